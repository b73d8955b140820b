/*
 * Centered confirm dialog inflated from dialog_tip_1, with a title, tip text, an optional image
 * and cancel and confirm buttons; outside touches do not close it. Both buttons cancel the dialog
 * until a caller replaces their listeners, and setConfirmListener(null) restores that default for
 * the confirm button. Callers set texts, visibilities and listeners through the setters, then show
 * it. onCreate runs on first show and applies the stored width and height (0 meaning wrap content)
 * plus a vertical offset chosen by whether the image is visible, so setImageVisibility must be
 * called before the first show to affect that offset.
 */
package com.zallato.town.pub.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallato.town.R;

/**
 * 提示信息对话框
 */

public class ImageTipDialog extends Dialog {
    private Button cancelButton;
    private Button confirmButton;
    private ImageView imageView;

    private TextView titleView;
    private TextView tipView;

    private int width;
    private int height;

    public ImageTipDialog(Context context) {
        this(context, 0, 0);
    }

    public ImageTipDialog(Context context, int width, int height) {
        super(context, R.style.custom_dialog);
        ViewGroup parent = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dialog_tip_1, null);
        cancelButton = (Button)parent.findViewById(R.id.cancel_btn);
        cancelButton.setOnClickListener(cancelListener);
        confirmButton = (Button)parent.findViewById(R.id.ok_btn);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        titleView = parent.findViewById(R.id.title);
        tipView = parent.findViewById(R.id.dialog_tip);
        imageView = parent.findViewById(R.id.iv_img);

        setCanceledOnTouchOutside(false);

        // Gravity is set here before the content is attached; onCreate sets it again together with
        // the size and offset.
        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.gravity = Gravity.CENTER;
            onWindowAttributesChanged(params);
        }
        setContentView(parent);
        this.width = width;
        this.height = height;
    }

    /**
     * Unlike setButtonTexts, this writes every text as given, so a null or empty string blanks
     * that button or the tip.
     */
    public void setDialogContent(boolean showCancel, String confirmButtonText, String cancelButtonText, String dialogText) {
        if (showCancel) {
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            cancelButton.setVisibility(View.GONE);
        }

        confirmButton.setText(confirmButtonText);
        cancelButton.setText(cancelButtonText);
        tipView.setText(dialogText);

    }

    public void setButtonTexts(String cancelText, String okText) {
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }
        if (!TextUtils.isEmpty(okText)) {
            confirmButton.setText(okText);
        }
    }

    /**
     * Replaces the default cancel action, so the given listener must close the dialog itself if
     * that is wanted; null leaves the button with no action.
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
        cancelButton.setVisibility(visibility);
        // Hiding the cancel button fixes the confirm button at dp_150 with weight 0 instead of
        // sharing the row; showing cancel again later does not revert this.
        if(visibility== View.GONE){
            LinearLayout.LayoutParams params=(LinearLayout.LayoutParams)confirmButton.getLayoutParams();
            params.width = this.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_150);
            params.weight=0;
        }
    }

    public void  setImageVisibility(int visibility){
        imageView.setVisibility(visibility);
    }

    public void setConfirmListener(View.OnClickListener listener) {
        if (confirmButton != null) {
            confirmButton.setOnClickListener(listener == null ? cancelListener : listener);
        }
    }

    /**
     * The tag is stored on the confirm button, so a listener can read it back from the clicked
     * view with getTag.
     */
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

            // Only View.VISIBLE selects dp_80; INVISIBLE and GONE both select dp_20.
            if(imageView.getVisibility()==View.VISIBLE){
                params.y=-getContext().getResources().getDimensionPixelOffset(R.dimen.dp_80);
            }
            else{
                params.y=-getContext().getResources().getDimensionPixelOffset(R.dimen.dp_20);
            }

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
