// Stand-in for the refresh layout library's classic header/footer base (not served here): a row
// with a title (id ID_TEXT_TITLE) that says what the pull does in the current state.
package com.scwang.smart.refresh.classics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.util.SmartUtil;

public abstract class ClassicsAbstract extends LinearLayout {

    /** Id of the title view. */
    public static final int ID_TEXT_TITLE = View.generateViewId();

    protected final TextView titleText;

    public ClassicsAbstract(Context context) {
        this(context, null);
    }

    public ClassicsAbstract(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicsAbstract(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setMinimumHeight(SmartUtil.dp2px(60));
        titleText = new TextView(context);
        titleText.setId(ID_TEXT_TITLE);
        addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** The title for state, or null to keep the current one. */
    @Nullable
    protected abstract CharSequence titleFor(@NonNull RefreshState state);

    /** The layout's state changed: the title follows it. */
    public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        CharSequence title = titleFor(newState);
        if (title != null) {
            titleText.setText(title);
        }
    }

    @NonNull
    public View getView() {
        return this;
    }
}
