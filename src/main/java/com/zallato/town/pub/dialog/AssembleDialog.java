/*
 * Shows a bottom-anchored sheet inflated from dialog_assemble, with three option rows and a cancel
 * text. The constructor wires only the cancel action. Callers fetch the three LinearLayouts
 * through the getters and attach their own click handling. The width and height given to the
 * constructor are kept until onCreate, which runs when the dialog is first shown and applies them
 * to the window, with 0 meaning wrap content.
 */
package com.zallato.town.pub.dialog;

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

/**
 * @description 分享item
 */

public class AssembleDialog extends Dialog {

    private LinearLayout addLayout;
    private LinearLayout shareFriendLayout;
    private LinearLayout shareFriendCircleLayout;
    private TextView cancelView;

    private int width;
    private int height;

    public AssembleDialog(Context context) {
        this(context, 0, 0);
    }

    public AssembleDialog(Context context, int width, int height) {
        super(context, R.style.bottom_dialog);
        ViewGroup parent = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dialog_assemble, null);
        setCanceledOnTouchOutside(true);
        // The content view must be set before the findViewById calls below, because they search
        // the dialog's window and would return null otherwise.
        setContentView(parent);
        this.width = width;
        this.height = height;
        addLayout = (LinearLayout) this.findViewById(R.id.ll_add);
        shareFriendLayout = (LinearLayout) this.findViewById(R.id.ll_share_friend);
        shareFriendCircleLayout = (LinearLayout) this.findViewById(R.id.ll_share_friend_circle);

        cancelView = (TextView) this.findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(cancelListener);

    }

    public LinearLayout getAddLayout() {
        return addLayout;
    }

    public LinearLayout getShareFriendCircleLayout() {
        return shareFriendCircleLayout;
    }

    public LinearLayout getShareFriendLayout() {
        return shareFriendLayout;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // Only 0 maps to WRAP_CONTENT; any other value is passed on as pixels, so width 720
            // gives a 720 px wide window and -1 passes through as MATCH_PARENT.
            params.width = width == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : width;
            params.height = height == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : height;
            params.gravity = Gravity.BOTTOM;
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
