/*
 * Shows a centered tip dialog built from R.layout.dialog_reserve_tip, with a title, a tip text, an
 * OK button and a close icon. The constructor inflates the layout, sets both buttons to cancel the
 * dialog and stores the requested size. onCreate applies that size to the window when the dialog
 * is created. The setters can change the title, tip text, button text, tag and OK listener at any
 * time after construction.
 */
package com.zallato.town.pub.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.tablayout.widget.MsgView;
import com.zallato.town.R;

public class ReserveTipDialog extends Dialog {

    /**
     * OK button; a click cancels the dialog until setOkBtnListener swaps its listener.
     */
    private MsgView okBtn;
    private ImageView cancelBtn;
    private TextView mTitle;
    private TextView mTip;

    /**
     * Requested window size in pixels; 0 in either means wrap content, as applied in onCreate.
     */
    private int width, height;

    public ReserveTipDialog(Context context) {
        this(context, 0, 0);
    }

    public ReserveTipDialog(Context context, int width, int height) {
        super(context, R.style.custom_dialog);
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dialog_reserve_tip, null);
        okBtn = (MsgView) viewGroup.findViewById(R.id.ok_btn);
        cancelBtn = (ImageView) viewGroup.findViewById(R.id.iv_cancel);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        mTitle = viewGroup.findViewById(R.id.title);
        mTip = viewGroup.findViewById(R.id.dialog_tip);
        // Only the buttons close the dialog; a touch outside the window does not.
        setCanceledOnTouchOutside(false);
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            this.onWindowAttributesChanged(params);
        }
        setContentView(viewGroup);
        // Stored here but only read in onCreate, which runs later when the dialog is created.
        this.width = width;
        this.height = height;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Example: new ReserveTipDialog(ctx, 600, 0) gives a 600 px wide window whose height
            // wraps its content.
            params.width = width == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : width;
            params.height = height == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : height;
            params.gravity = Gravity.CENTER;
            getWindow().setAttributes(params);
        }
    }

    public void setBtnText(String content) {
        okBtn.setText(content);
    }

    /**
     * A null listener restores defaultListener, so the button keeps cancelling. A non-null
     * listener replaces cancelling entirely, and the dialog stays open unless that listener closes
     * it.
     */
    public void setOkBtnListener(View.OnClickListener listener) {
        if (okBtn != null) {
            okBtn.setOnClickListener(listener == null ? defaultListener : listener);
        }
    }

    public void setOkBtnTag(Object tag) {
        if (okBtn != null) {
            okBtn.setTag(tag);
        }
    }

    public void setTip(String tip) {
        if (mTip != null) {
            mTip.setText(tip);
        }
    }

    public void setTipGravity(int gravity) {
        if (mTip != null) {
            mTip.setGravity(gravity);
        }
    }

    /**
     * This overload takes a String, so a call with a String argument picks it over
     * Dialog.setTitle(CharSequence) and writes into the layout's own title view, not the window
     * title.
     */
    public void setTitle(String title) {
        if (mTitle != null) {
            mTitle.setText(title);
        }
    }

    public void setTitleVisibility(int visibility) {
        if (mTitle != null) {
            mTitle.setVisibility(visibility);
        }
    }

    public void setTip(Spannable tip) {
        if (mTip != null) {
            mTip.setText(tip);
        }
    }

    /**
     * Fallback for setOkBtnListener(null); it cancels the dialog just like the listener set in the
     * constructor.
     */
    private View.OnClickListener defaultListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            cancel();
        }
    };

}
