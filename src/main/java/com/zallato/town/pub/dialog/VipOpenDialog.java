/*
 * Builds a centered exchange-code dialog from dialog_vip_open and exposes its code field, hint and
 * rule views, so the screen can fill and wire them. Confirm passes the code field to whichever
 * CommentSendListener is set at click time and does not close the dialog. A failed exchange can
 * then show its message in the hint and leave the code for editing. The close icon cancels it;
 * outside touches do not.
 */
package com.zallato.town.pub.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zallato.town.R;

/**
 * Opens a membership with an exchange code: a code field, a hint line for the server's answer, a
 * link to the exchange rules and a confirm button that hands the field to the listener. Closing
 * is left to the screen (on success) or the close button.
 */
public class VipOpenDialog extends Dialog {
    private EditText codeEdit;
    private TextView hintView;
    private TextView ruleView;
    /**
     * Read on each confirm click; while null, confirm does nothing.
     */
    private CommentSendListener listener;
    private int width;
    private int height;

    public VipOpenDialog(Context context, int width, int height) {
        super(context, R.style.custom_dialog);
        View parent = LayoutInflater.from(context).inflate(R.layout.dialog_vip_open, null);
        codeEdit = parent.findViewById(R.id.et_code);
        hintView = parent.findViewById(R.id.tv_hint);
        ruleView = parent.findViewById(R.id.tv_rule);
        parent.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener gets the EditText, not its text, so it reads, trims or clears
                    // the input itself.
                    listener.onSend(codeEdit);
                }
            }
        });
        parent.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses cancel, so an OnCancelListener set on the dialog runs too.
                cancel();
            }
        });
        setCanceledOnTouchOutside(false);
        setContentView(parent);
        this.width = width;
        this.height = height;
    }

    public void setListener(CommentSendListener listener) {
        this.listener = listener;
    }

    public EditText getCodeEdit() {
        return codeEdit;
    }

    public TextView getHintView() {
        return hintView;
    }

    public TextView getRuleView() {
        return ruleView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // Either size at 0 means wrap content. With width 800 and height 0, the window is 800
            // px wide and as tall as its layout.
            params.width = width == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : width;
            params.height = height == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : height;
            params.gravity = Gravity.CENTER;
            getWindow().setAttributes(params);
        }
    }
}
