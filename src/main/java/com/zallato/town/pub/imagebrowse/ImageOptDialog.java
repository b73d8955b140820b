/*
 * Bottom-anchored option dialog built from dialog_image_opt. The constructor inflates the layout,
 * wires the cancel text to cancel() and stores a requested size. onCreate later applies that size
 * and bottom gravity to the window. Callers reach the ll_add container through getLlAdd to attach
 * their own behaviour.
 */
package com.zallato.town.pub.imagebrowse;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallato.town.R;

public class ImageOptDialog extends Dialog{

    private LinearLayout llAdd;
    private TextView tvCancel;
    private int width;
    private int height;

    public ImageOptDialog(Context context) {
        this(context,0,0);
    }

    /**
     * A width or height of 0 means wrap content. The values are only stored here and are applied
     * in onCreate, once the dialog window exists.
     */
    public ImageOptDialog(Context context, int width, int height) {
        super(context, R.style.bottom_dialog);
        ViewGroup dialagView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dialog_image_opt, null);
        setCanceledOnTouchOutside(true);
        setContentView(dialagView);
        this.width = width;
        this.height = height;
        llAdd = (LinearLayout) findViewById(R.id.ll_add);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(cancelListener);
    }

    public LinearLayout getLlAdd() {
        return llAdd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() == null) {
            return;
        }

        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // Example: new ImageOptDialog(ctx, 600, 0) gives a window 600 px wide whose height wraps
        // its content.
        attrs.width = width==0?ViewGroup.LayoutParams.WRAP_CONTENT:width;
        attrs.height = height==0?ViewGroup.LayoutParams.WRAP_CONTENT:height;
        attrs.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(attrs);
    }

    private View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            cancel();
        }
    };
}
