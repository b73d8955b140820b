/*
 * Builds a centered confirm dialog from dialog_loading_confirm, keeps its tip, cancel and confirm
 * views, and sizes its window when it is first created. The confirm handler reads confirmListener
 * at click time, so setConfirmListener works before or after the dialog is shown.
 * setCancelListener instead replaces the cancel button's handler outright. Touches outside do not
 * close it.
 */
package com.zallato.town.pub.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.zallato.town.R;

/**
 * A confirm dialog for an action that then loads (cancel an order, ask a refund): a tip, a
 * cancel and a confirm button. Confirm closes the dialog and runs the confirm listener; cancel
 * only closes it.
 */
public class LoadingDialog extends Dialog {
    private TextView tipView;
    private Button cancelButton;
    private Button confirmButton;
    /**
     * Read on each confirm click; while null, confirm only dismisses.
     */
    private View.OnClickListener confirmListener;
    /**
     * Window size in pixels from the constructor; 0 in either means wrap the content, and it is
     * applied only in onCreate.
     */
    private int width;
    private int height;

    public LoadingDialog(Context context) {
        // Passes 0 by 0, so both sides wrap their content.
        this(context, 0, 0);
    }

    public LoadingDialog(Context context, int width, int height) {
        super(context, R.style.custom_dialog);
        // Inflated with no parent, so the root's own size attributes are not applied; the window
        // size set in onCreate decides instead.
        ViewGroup parent = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dialog_loading_confirm, null);
        tipView = parent.findViewById(R.id.dialog_tip);
        cancelButton = parent.findViewById(R.id.cancel_btn);
        confirmButton = parent.findViewById(R.id.ok_btn);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses cancel rather than dismiss, so an OnCancelListener set on the Dialog itself
                // is told as well.
                cancel();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closed first, so the loading that the listener starts is not hidden behind it.
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
            }
        });
        setCanceledOnTouchOutside(false);
        setContentView(parent);
        this.width = width;
        this.height = height;
    }

    public void setTipText(String text) {
        tipView.setText(text);
    }

    /**
     * A null or empty text leaves that button's label as it is.
     */
    public void setButtonTexts(String cancelText, String okText) {
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }
        if (!TextUtils.isEmpty(okText)) {
            confirmButton.setText(okText);
        }
    }

    public void setConfirmListener(View.OnClickListener listener) {
        this.confirmListener = listener;
    }

    /**
     * Replaces the constructor's cancel handler. The dialog is cancelled before the listener runs,
     * so the listener sees it already closing.
     */
    public void setCancelListener(final View.OnClickListener listener) {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // Example: new LoadingDialog(ctx, 600, 0) gives a 600 px wide window whose height
            // wraps its content.
            params.width = width == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : width;
            params.height = height == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : height;
            params.gravity = Gravity.CENTER;
            getWindow().setAttributes(params);
        }
    }
}
