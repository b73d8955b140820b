/*
 * Bottom-anchored comment editor that opens the soft keyboard on first show and hands the EditText
 * to a CommentSendListener when the send text is tapped. The caller reads or clears the text
 * itself; the dialog neither clears the field nor dismisses itself on send. onTouchEvent hides the
 * keyboard for a down-touch outside the window before the base Dialog handles that touch, which
 * closes the dialog because cancel-on-outside is enabled. Width and height are held until onCreate
 * applies them, 0 meaning wrap content.
 */
package com.zallato.town.pub.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zallato.town.R;
import com.zallato.town.pub.util.InputHelper;

import com.zallato.town.pub.dialog.CommentSendListener;

/**
 * 评论编辑对话框
 *
 */

public class CommentInputDialog extends Dialog {
    private EditText commentEdit;
    private TextView sendView;

    private int width;
    private int height;

    private CommentSendListener sendListener;

    public CommentInputDialog(Context context) {
        this(context, 0, 0);
    }

    public CommentInputDialog(Context context, int width, int height) {
        super(context, R.style.custom_dialog);
        ViewGroup root = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_comment_input, null);
        View contentView = root.findViewById(R.id.ll_comment_input);
        contentView.setVisibility(View.VISIBLE);
        commentEdit = root.findViewById(R.id.et_comment);
        sendView = root.findViewById(R.id.tv_send);
        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, tapping send does nothing, not even hiding the keyboard.
                if (sendListener != null) {
                    sendListener.onSend(commentEdit);
                    InputHelper.hideKeyboard(commentEdit);
                }
            }
        });

        setCanceledOnTouchOutside(true);
        setContentView(root);
        this.width = width;
        this.height = height;
    }

    public EditText getCommentEdit() {
        return commentEdit;
    }

    public void setSendListener(CommentSendListener sendListener) {
        this.sendListener = sendListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = width == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : width;
            params.height = height == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : height;
            params.gravity = Gravity.BOTTOM;
            getWindow().setAttributes(params);
        }
        // Focus must be on the field before showKeyboard so the keyboard targets it; this runs
        // once, when the dialog is first created.
        commentEdit.requestFocus();
        InputHelper.showKeyboard(commentEdit);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Dialog.onTouchEvent receives touches that no view inside the window consumed; the
        // keyboard is hidden here before super, which may cancel the dialog.
        if (isShowing() && isDismissTouch(getContext(), event)) {
            InputHelper.hideKeyboard(commentEdit);
        }
        return super.onTouchEvent(event);
    }

    public boolean isDismissTouch(Context ctx, MotionEvent event) {
        // Only the initial ACTION_DOWN counts, and a decor view must already exist.
        return (event.getAction() == MotionEvent.ACTION_DOWN && isTouchOutside(ctx, event) && getWindow().peekDecorView() != null);
    }

    private boolean isTouchOutside(Context ctx, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        int slop = ViewConfiguration.get(ctx).getScaledWindowTouchSlop();
        Window window = getWindow();
        if (window == null) {
            return true;
        }
        View decorView = getWindow().getDecorView();
        // Bounds are widened by the window touch slop: with slop 16 and a 1080 px wide decor, x =
        // -10 or 1090 counts as inside, while x = -17 or 1097 counts as outside.
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    private View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            cancel();
        }
    };

}
