/*
 * Connects HelpActivity to its layout: it fills the tab layout and view pager fields and sends
 * clicks on the online and phone service rows to onViewClicked. Lookups use the "required"
 * helpers, which throw when an id is missing or has the wrong type. unbind clears the fields,
 * detaches both listeners, and throws if called twice.
 */
package com.zallato.town.module.mine.more.help;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.zallato.town.R;

public class HelpActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private HelpActivity target;

    /**
     * These two rows have click handlers but no activity fields, so the view references are kept
     * here only to remove the listeners later.
     */
    private View viewServiceOnline;
    private View viewServicePhone;

    @UiThread
    public HelpActivity_ViewBinding(HelpActivity target) {
        // With no root given, the activity window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HelpActivity_ViewBinding(final HelpActivity target, View source) {
        this.target = target;

        View view;
        target.layoutTab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'layoutTab'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.ll_service_online, "method 'onViewClicked'");
        viewServiceOnline = view;
        // The debouncing listener ignores a click that arrives before the previous one was
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_service_phone, "method 'onViewClicked'");
        viewServicePhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HelpActivity target = this.target;
        // A second call throws instead of failing on the already nulled listener views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.layoutTab = null;
        target.viewPager = null;

        // Clearing listeners drops the views' references back to the activity.
        viewServiceOnline.setOnClickListener(null);
        viewServiceOnline = null;
        viewServicePhone.setOnClickListener(null);
        viewServicePhone = null;
    }
}
