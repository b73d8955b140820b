/*
 * Binds the layout of VipOpenActivity. banner, indicator and llRead become plain fields, while
 * tv_code, iv_read, tv_read and tv_open also get debouncing click listeners that all call the
 * single onViewClicked, which tells them apart by id. Each clickable view is kept in its own field
 * so that unbind can detach its listener. The one-argument constructor binds against the window's
 * decor view.
 */
package com.zallato.town.module.splash.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallato.town.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

public class VipOpenActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; null means the bindings are already gone.
     */
    private VipOpenActivity target;

    /**
     * These four fields are kept only so unbind can remove the click listeners; the views without
     * listeners need no such field.
     */
    private View viewTvOpen;
    private View viewIvRead;
    private View viewTvCode;
    private View viewTvRead;

    @UiThread
    public VipOpenActivity_ViewBinding(VipOpenActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VipOpenActivity_ViewBinding(final VipOpenActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type, so a
        // layout change that drops one of these ids fails here at bind time.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
        view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
        target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
        viewTvCode = view;
        // DebouncingOnClickListener drops a click that follows the previous one too closely, so a
        // fast double tap does not run onViewClicked twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_read, "field 'ivRead' and method 'onViewClicked'");
        target.ivRead = Utils.castView(view, R.id.iv_read, "field 'ivRead'", ImageView.class);
        viewIvRead = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_read, "field 'tvRead' and method 'onViewClicked'");
        target.tvRead = Utils.castView(view, R.id.tv_read, "field 'tvRead'", TextView.class);
        viewTvRead = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // llRead is bound without a listener, so it has no click handling of its own here.
        target.llRead = Utils.findRequiredViewAsType(source, R.id.ll_read, "field 'llRead'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_open, "field 'tvOpen' and method 'onViewClicked'");
        target.tvOpen = Utils.castView(view, R.id.tv_open, "field 'tvOpen'", TextView.class);
        viewTvOpen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VipOpenActivity target = this.target;
        // A second unbind throws, because target is nulled before anything else.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
        target.indicator = null;
        target.tvCode = null;
        target.ivRead = null;
        target.tvRead = null;
        target.llRead = null;
        target.tvOpen = null;

        // The listeners are removed because each one captures target, so the views would otherwise
        // still reference the activity after unbind.
        viewTvCode.setOnClickListener(null);
        viewTvCode = null;
        viewIvRead.setOnClickListener(null);
        viewIvRead = null;
        viewTvRead.setOnClickListener(null);
        viewTvRead = null;
        viewTvOpen.setOnClickListener(null);
        viewTvOpen = null;
    }
}
