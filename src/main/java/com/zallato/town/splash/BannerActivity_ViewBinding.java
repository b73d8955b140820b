/*
 * Looks up the image view and the skip view under the given root and stores them into
 * BannerActivity's fields. It keeps its own references so that unbind can detach the listeners and
 * clear everything.
 */
package com.zallato.town.splash;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallato.town.R;

/**
 * Binds BannerActivity's views and routes taps on the image and the skip label to onViewClicked.
 */
public class BannerActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as already released.
     */
    private BannerActivity target;

    private View privateViewSkip;

    private View privateViewImg;

    @UiThread
    public BannerActivity_ViewBinding(BannerActivity target) {
        // Uses the window's decor view as the search root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BannerActivity_ViewBinding(final BannerActivity target, View source) {
        this.target = target;

        // findRequiredView fails with the given description if the id is absent, so both ids must
        // exist in the layout.
        View viewImg = Utils.findRequiredView(source, R.id.iv_img, "field 'ivImg' and method 'onViewClicked'");
        target.ivImg = Utils.castView(viewImg, R.id.iv_img, "field 'ivImg'", ImageView.class);
        this.privateViewImg = viewImg;
        // The debouncing listener suppresses rapid repeat taps before forwarding to onViewClicked.
        viewImg.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onViewClicked'");
        target.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
        this.privateViewSkip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        BannerActivity target = this.target;
        // A second unbind call throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

//只需要设定target和参数为null绑定注销即可
        target.ivImg = null;
        this.privateViewImg.setOnClickListener(null);
        this.privateViewImg = null;

        target.tvSkip = null;
        this.privateViewSkip.setOnClickListener(null);
        this.privateViewSkip = null;
    }
}
