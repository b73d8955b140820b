/*
 * Finds the total-balance TextView for SongziDetailActivity and clears it on unbind, which throws
 * if the binding was already cleared.
 */
package com.zallato.town.module.vip.songzi.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallato.town.R;

public class SongziDetailActivity_ViewBinding implements Unbinder {
    private SongziDetailActivity target;

    @UiThread
    public SongziDetailActivity_ViewBinding(SongziDetailActivity target) {
        // Searches from the decor view; a missing tv_sum or one that is not a TextView throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SongziDetailActivity_ViewBinding(SongziDetailActivity target, View source) {
        this.target = target;

        // 总余额
        target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tvSum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SongziDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the activity first makes any second unbind fail the check above.
        this.target = null;

        // 总余额
        target.tvSum = null;
    }
}
