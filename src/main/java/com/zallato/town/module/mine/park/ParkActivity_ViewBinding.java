/*
 * Connects ParkActivity's annotated fields and click handler to the inflated layout, and releases
 * them again. The constructor looks up each view by id, failing with an exception that names the
 * field if a view is absent or of the wrong type. It also routes clicks on tv_query and
 * tv_park_list into onViewClicked. Only those two views keep a reference here, because unbind must
 * clear their listeners after nulling the activity's fields. Unbind works once; a second call
 * throws.
 */
package com.zallato.town.module.mine.park;

import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallato.town.R;
import com.zallato.town.pub.widget.CarInputView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 停车缴费
 */
public class ParkActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is what detects a second unbind.
     */
    private ParkActivity target;

    private View tvQueryView;
    private View tvParkListView;

    @UiThread
    public ParkActivity_ViewBinding(ParkActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ParkActivity_ViewBinding(final ParkActivity target, View source) {
        this.target = target;

        target.viewCarInput = Utils.findRequiredViewAsType(source, R.id.view_car_input, "field 'viewCarInput'", CarInputView.class);
        target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
        // Looked up once without a type because the view serves both a field and the click
        // handler; castView then checks it is a TextView.
        View view = Utils.findRequiredView(source, R.id.tv_query, "field 'tvQuery' and method 'onViewClicked'");
        target.tvQuery = Utils.castView(view, R.id.tv_query, "field 'tvQuery'", TextView.class);
        tvQueryView = view;
        // The debouncing listener ignores repeated clicks in quick succession, so a double tap
        // doesn't send two order queries.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.svContainer = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'svContainer'", NestedScrollView.class);
        target.keyboardView = Utils.findRequiredViewAsType(source, R.id.keyboardView, "field 'keyboardView'", KeyboardView.class);
        target.commonViewStatusBar = Utils.findRequiredView(source, R.id.common_view_status_bar, "field 'commonViewStatusBar'");
        target.commonIvToolbarLeft = Utils.findRequiredViewAsType(source, R.id.common_iv_toolbar_left, "field 'commonIvToolbarLeft'", ImageView.class);
        target.commonTvToolbarLeft = Utils.findRequiredViewAsType(source, R.id.common_tv_toolbar_left, "field 'commonTvToolbarLeft'", TextView.class);
        target.commonLlToolbarLeft = Utils.findRequiredViewAsType(source, R.id.common_ll_toolbar_left, "field 'commonLlToolbarLeft'", LinearLayout.class);
        target.commonTvToolBarTitle = Utils.findRequiredViewAsType(source, R.id.common_tv_tool_bar_title, "field 'commonTvToolBarTitle'", TextView.class);
        target.commonTvToolbarRight = Utils.findRequiredViewAsType(source, R.id.common_tv_toolbar_right, "field 'commonTvToolbarRight'", TextView.class);
        target.commonIvToolbarRight = Utils.findRequiredViewAsType(source, R.id.common_iv_toolbar_right, "field 'commonIvToolbarRight'", ImageView.class);
        target.commonLlToolbarRight = Utils.findRequiredViewAsType(source, R.id.common_ll_toolbar_right, "field 'commonLlToolbarRight'", LinearLayout.class);
        target.commonRlToolBar = Utils.findRequiredViewAsType(source, R.id.common_rl_tool_bar, "field 'commonRlToolBar'", RelativeLayout.class);
        target.commonToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'commonToolbar'", LinearLayout.class);
        target.layoutTag = Utils.findRequiredViewAsType(source, R.id.layout_tag, "field 'layoutTag'", TagFlowLayout.class);

        // tv_park_list has no field, only a click binding; its reference is kept solely so unbind
        // can detach the listener.
        view = Utils.findRequiredView(source, R.id.tv_park_list, "method 'onViewClicked'");
        tvParkListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ParkActivity target = this.target;
        // Guards against a second unbind, which would otherwise fail on the already-nulled view
        // references below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewCarInput = null;
        target.llHistory = null;
        target.tvQuery = null;
        target.svContainer = null;
        target.keyboardView = null;
        target.commonViewStatusBar = null;
        target.commonIvToolbarLeft = null;
        target.commonTvToolbarLeft = null;
        target.commonLlToolbarLeft = null;
        target.commonTvToolBarTitle = null;
        target.commonTvToolbarRight = null;
        target.commonIvToolbarRight = null;
        target.commonLlToolbarRight = null;
        target.commonRlToolBar = null;
        target.commonToolbar = null;
        target.layoutTag = null;
        // Removing the listeners stops the views from holding the activity through the anonymous
        // click handlers.
        tvQueryView.setOnClickListener(null);
        tvQueryView = null;

        tvParkListView.setOnClickListener(null);
        tvParkListView = null;
    }
}
