/*
 * A modal dialog with a title, a tip message and two buttons, built from the dialog_tip layout in
 * the constructor so that setters can be called before show(). Both buttons start out calling
 * cancel(). Callers replace their listeners, tags, texts and visibility through the setters. The
 * width and height passed to the constructor are only stored there and are applied in onCreate,
 * where zero means wrap content.
 */
package com.cynetix.core.widget;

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

import com.cynetix.core.R;

public class TipDialog extends Dialog {
    public TipDialog(Context context) {
        // Zero width and height become WRAP_CONTENT in onCreate.
        this(context,0,0);
    }

    private Button cancelButton;
    private Button okButton;
    private TextView titleView;
    private TextView tipView;

    private int dialogWidth;
    private int dialogHeight;
    public TipDialog(Context context, int width, int height) {
        super(context, R.style.custom_dialog);
        // 加载弹出窗体布局
        ViewGroup main = (ViewGroup) LayoutInflater.from(context).inflate(
                R.layout.dialog_tip, null);
        // 获取相应的按钮
        cancelButton = main.findViewById(R.id.cancel_btn);
        // The cancelListener field is initialised right after super() returns, before this body
        // runs, so it is already non-null here even though it is declared further down.
        cancelButton.setOnClickListener(cancelListener);
        okButton =  main.findViewById(R.id.ok_btn);
        // Until setOkListener is called, the OK button also just cancels the dialog, which
        // triggers any cancel listener set on the Dialog.
        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                TipDialog.this.cancel();
            }
        });
        titleView =  main.findViewById(R.id.title);
        tipView =  main.findViewById(R.id.dialog_tip);
        // 默认为false
        this.setCanceledOnTouchOutside(false);
        if (getWindow()!=null){
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            // The dialog is centred early; onCreate sets gravity again together with the size.
            onWindowAttributesChanged(layoutParams);
        }
        setContentView(main);
        this.dialogWidth = width;
        this.dialogHeight = height;


    }

    public void setButtonTexts(String cancelText, String okText) {
        // The cancel text comes first and the OK text second, the reverse of the on-screen naming
        // in the method body.
        okButton.setText(okText);
        cancelButton.setText(cancelText);
    }

    public void setCancelListener(View.OnClickListener l) {
        if (cancelButton != null) {
            // This replaces the default cancel behaviour entirely; passing null removes the
            // button's click action, unlike setOkListener.
            cancelButton.setOnClickListener(l);
        }
    }

    public void setCancelTag(Object tag) {
        if (cancelButton != null) {
            // A tag lets one listener shared by several dialogs tell clicks apart through
            // v.getTag().
            cancelButton.setTag(tag);
        }
    }

    public void setCancelVisibility(int visibility) {
        cancelButton.setVisibility(visibility);
    }


    public void setOkListener(View.OnClickListener l) {
        if (okButton != null) {
            // A null listener falls back to cancelListener, so the OK button still dismisses the
            // dialog instead of doing nothing.
            okButton.setOnClickListener(l == null ? cancelListener : l);
        }
    }

    public void setOkTag(Object tag) {
        if (okButton != null) {
            okButton.setTag(tag);
        }
    }

    public void setTipSpannable(Spannable spannable) {
        if (tipView != null) {
            // Unlike setTipText, this keeps any styling spans attached to the text.
            tipView.setText(spannable);
        }
    }

    public void setTipText(String content) {
        if (tipView != null) {
            tipView.setText(content);
        }
    }

    public void setTipGravity(int gravity){
        if(tipView != null){
            // This takes Gravity constants and aligns the message inside its own view, not the
            // dialog window.
            tipView.setGravity(gravity);
        }
    }

    public void setTitleText(String titleText) {
        if (titleView != null) {
            titleView.setText(titleText);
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
        if (getWindow()!=null){
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            // The values are in pixels. For example, a width of 0 gives WRAP_CONTENT and a width
            // of 600 gives a window 600 px wide; height follows the same rule.
            layoutParams.width = dialogWidth == 0 ? WindowManager.LayoutParams.WRAP_CONTENT :dialogWidth ;
            layoutParams.height = dialogHeight == 0 ? WindowManager.LayoutParams.WRAP_CONTENT :dialogHeight ;
            layoutParams.gravity = Gravity.CENTER;
            // The attributes must be written back for the size and gravity changes to reach the
            // window.
            getWindow().setAttributes(layoutParams);
        }
    }
    /**
     * Shared by the cancel button's default and by the OK button's null fallback in setOkListener.
     */
    private View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TipDialog.this.cancel();
        }
    };
}
