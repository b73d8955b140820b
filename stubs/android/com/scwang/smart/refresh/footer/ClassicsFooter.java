// Stand-in for the refresh layout library's classic footer (not served here): a title row below
// the content that says pull up, release, loading, done.
package com.scwang.smart.refresh.footer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smart.refresh.classics.ClassicsAbstract;
import com.scwang.smart.refresh.layout.constant.RefreshState;

/**
 * Title-only footer: unlike the library's classic footer, it has no arrow or progress images and
 * never shows a failure or no-more-data text.
 */
public class ClassicsFooter extends ClassicsAbstract {

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicsFooter(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        titleText.setText("上拉加载更多");
    }

    @Nullable
    @Override
    protected CharSequence titleFor(@NonNull RefreshState state) {
        switch (state) {
            case None:
            case PullUpToLoad:
                return "上拉加载更多";
            case ReleaseToLoad:
                return "释放立即加载";
            case Loading:
                return "正在加载...";
            case LoadFinish:
                return "加载完成";
            default:
                return null;
        }
    }
}
