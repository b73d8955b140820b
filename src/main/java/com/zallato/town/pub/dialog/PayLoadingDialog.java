package com.zallato.town.pub.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zallato.town.R;

/**
 * Shown while a payment's result is being asked for: a spinner and a message. It cannot be
 * cancelled by the user; the screen dismisses it when the result is in.
 */
public class PayLoadingDialog extends Dialog {
    private TextView messageView;

    public PayLoadingDialog(Context context) {
        this(context, "支付结果查询中...");
    }

    public PayLoadingDialog(Context context, String message) {
        super(context, R.style.custom_dialog);
        View parent = LayoutInflater.from(context).inflate(R.layout.dialog_pay_loading, null);
        messageView = parent.findViewById(R.id.tv_message);
        messageView.setText(message);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(parent);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            getWindow().setAttributes(params);
        }
    }
}
