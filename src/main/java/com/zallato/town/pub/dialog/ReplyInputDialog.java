/*
 * Bottom-anchored reply editor inflated from layout_comment_input2, with a hint line set through
 * setReplyHint. Tapping send passes the EditText to the CommentSendListener and hides the
 * keyboard; with no listener the tap does nothing. onCreate applies the stored size (0 meaning
 * wrap content), focuses the field and opens the keyboard, so the keyboard appears when the dialog
 * is first shown. A down-touch outside the window hides the keyboard before the base class handles
 * the touch, which closes the dialog because cancel-on-outside is enabled.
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

public class ReplyInputDialog extends Dialog {
    private EditText commentEdit;
    private TextView sendView;
    private TextView replyHintView;

    private int width;
    private int height;

    private CommentSendListener sendListener;

    public ReplyInputDialog(Context context) {
        this(context, 0, 0);
    }

    public ReplyInputDialog(Context context, int width, int height) {
        super(context, R.style.custom_dialog);
        ViewGroup root = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_comment_input2, null);
        View contentView = root.findViewById(R.id.ll_comment_input);
        contentView.setVisibility(View.VISIBLE);
        commentEdit = root.findViewById(R.id.et_comment);
        sendView = root.findViewById(R.id.tv_send);
        replyHintView = root.findViewById(R.id.tv_reply_hint);
        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sendListener != null) {
                    // The dialog neither clears the text nor dismisses itself after sending; the
                    // listener decides both.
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

    public void setReplyHint(String text) {
        // Can be called before or after show, since the hint view exists from the constructor on.
        replyHintView.setText(text);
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
        commentEdit.requestFocus();
        InputHelper.showKeyboard(commentEdit);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Runs for touches no child view consumed; the keyboard is hidden before super cancels the
        // dialog.
        if (isShowing() && isDismissTouch(getContext(), event)) {
            InputHelper.hideKeyboard(commentEdit);
        }
        return super.onTouchEvent(event);
    }

    public boolean isDismissTouch(Context ctx, MotionEvent event) {
        // All three conditions must hold, so a move or up event outside never matches.
        return (event.getAction() == MotionEvent.ACTION_DOWN && isTouchOutside(ctx, event) && getWindow().peekDecorView() != null);
    }

    private boolean isTouchOutside(Context ctx, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        int slop = ViewConfiguration.get(ctx).getScaledWindowTouchSlop();
        Window window = getWindow();
        if (window == null) {
            // Without a window there are no bounds to test, so the touch counts as outside.
            return true;
        }
        View decorView = getWindow().getDecorView();
        // With slop 16 and a decor 600 px high, y = 610 is still inside and y = 617 is outside.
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
