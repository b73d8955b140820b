/*
 * Centered confirm dialog inflated from dialog_tip_2, with a title, tip text, and cancel and
 * confirm buttons; outside touches do not close it. Both buttons cancel the dialog until a caller
 * installs its own listeners through the setters. The constructor sets a -dp_30 vertical offset on
 * the window. onCreate runs on first show and applies the stored width and height, with 0 meaning
 * wrap content, and does not touch y.
 */
package com.zallato.town.pub.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.zallato.town.R;

/**
 * 提示信息对话框
 */

public class TipDialog extends Dialog {
    private Button cancelButton;
    private Button confirmButton;

    private TextView titleView;
    private TextView tipView;

    private int width;
    private int height;

    public TipDialog(Context context) {
        this(context, 0, 0);
    }

    public TipDialog(Context context, int width, int height) {
        super(context, R.style.custom_dialog);
        ViewGroup parent = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dialog_tip_2, null);
        cancelButton = parent.findViewById(R.id.cancel_btn);
        cancelButton.setOnClickListener(cancelListener);
        confirmButton = parent.findViewById(R.id.ok_btn);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        titleView = parent.findViewById(R.id.title);
        tipView = parent.findViewById(R.id.dialog_tip);

        setCanceledOnTouchOutside(false);

        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.gravity = Gravity.CENTER;
            // With CENTER gravity, y is an offset from the centered position; dp_30 is resolved to
            // whole pixels by getDimensionPixelOffset, which truncates.
            params.y=-context.getResources().getDimensionPixelOffset(R.dimen.dp_30);
            onWindowAttributesChanged(params);
        }
        setContentView(parent);
        this.width = width;
        this.height = height;
    }

    public void setButtonTexts(String cancelText, String okText) {
        // Both labels are set as given, so null or empty blanks a button;
        // ImageTipDialog.setButtonTexts instead skips empty values.
        confirmButton.setText(okText);
        cancelButton.setText(cancelText);
    }

    /**
     * Replaces the default cancel action; the new listener must call dismiss or cancel itself if
     * the dialog should close, and null leaves the button without an action.
     */
    public void setCancelListener(View.OnClickListener listener) {
        if (cancelButton != null) {
            cancelButton.setOnClickListener(listener);
        }
    }

    public void setCancelTag(Object tag) {
        if (cancelButton != null) {
            cancelButton.setTag(tag);
        }
    }

    public void setCancelVisibility(int visibility){
        // Only visibility changes here; the confirm button's layout is left as is, unlike
        // ImageTipDialog.setCancelVisibility.
        cancelButton.setVisibility(visibility);
    }

    public void setConfirmListener(View.OnClickListener listener) {
        if (confirmButton != null) {
            // Passing null puts back cancelListener, so the confirm button then just cancels the
            // dialog.
            confirmButton.setOnClickListener(listener == null ? cancelListener : listener);
        }
    }

    public void setConfirmTag(Object tag) {
        if (confirmButton != null) {
            confirmButton.setTag(tag);
        }
    }

    public void setTipSpannable(Spannable spannable) {
        if (tipView != null) {
            tipView.setText(spannable);
        }
    }

    public void setTipText(String text) {
        if (tipView != null) {
            tipView.setText(text);
        }
    }

    public void setTipGravity(int tipGravity) {
        if (tipView != null) {
            tipView.setGravity(tipGravity);
        }
    }

    public void setTitleText(String text) {
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    public void setTitleVisibility(int visibility) {
        if (titleView != null) {
            titleView.setVisibility(visibility);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = width == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : width;
            params.height = height == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : height;
            params.gravity = Gravity.CENTER;
            getWindow().setAttributes(params);
        }
    }

    private View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            cancel();
        }
    };

}
