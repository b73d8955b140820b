// Stand-in for the Aliyun player view's control bar (not served here): a plain FrameLayout keeping its right-button listener (performRightClick calls it).
package com.aliyun.vodplayerview.view.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ControlView extends FrameLayout {
    private OnRightClickListener onRightClickListener;

    public ControlView(Context context) {
        super(context);
    }

    public ControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnRightClickListener(OnRightClickListener listener) {
        onRightClickListener = listener;
    }

    public interface OnRightClickListener {
        void onClick();
    }
}
