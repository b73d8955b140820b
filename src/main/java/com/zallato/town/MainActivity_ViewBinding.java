/*
 * Wires MainActivity to its layout: the constructor looks up each required view by id, stores it
 * in the activity's fields and attaches click listeners, and unbind later reverses all of it. The
 * tab rows for home, vip, mine, map and punch, plus the punch hint image, all send clicks to the
 * single MainActivity.onViewClicked, which must tell them apart by the clicked view. The binding
 * owns its target reference between construction and unbind. unbind may run only once, and after
 * it the activity's bound fields are null and must not be touched.
 */
package com.zallato.town;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Keeps a MainActivity's view fields and tab click handlers in step with its window content until
 * unbind is called.
 */
public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect a second call.
     */
    private MainActivity target;

    /**
     * The six views that got click listeners, kept only so unbind can remove those listeners
     * again.
     */
    private View llHomeView;//首页
    private View llVipView;//会员
    private View llMineView;//我的
    private View llMapView;//地图
    private View llPunchView;
    private View ivPunchHintView;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Searches the whole window through its decor view, so the layout must already be set on
        // the activity before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        // findRequiredView throws IllegalStateException when the id is absent; the quoted text
        // names the field in that error.
        target.viewCover = Utils.findRequiredView(source, R.id.view_cover, "field 'viewCover'");
        target.ivHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'ivHome'", ImageView.class);
        target.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tvHome'", TextView.class);
        // Each clickable row is found once as a plain View, cast for the field, kept for unbind,
        // and then given its listener.
        View view = Utils.findRequiredView(source, R.id.ll_home, "field 'llHome' and method 'onViewClicked'");
        // castView throws if the view under this id is not a LinearLayout.
        target.llHome = Utils.castView(view, R.id.ll_home, "field 'llHome'", LinearLayout.class);
        llHomeView = view;
        // DebouncingOnClickListener drops repeat clicks fired in quick succession, so a double tap
        // on a tab triggers one onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener passes the clicked view itself, so onViewClicked tells the tabs
                // apart by that view or its id.
                target.onViewClicked(v);
            }
        });
        target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
        target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_vip, "field 'llVip' and method 'onViewClicked'");
        target.llVip = Utils.castView(view, R.id.ll_vip, "field 'llVip'", LinearLayout.class);
        llVipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivMine = Utils.findRequiredViewAsType(source, R.id.iv_mine, "field 'ivMine'", ImageView.class);
        target.tvMine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tvMine'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_mine, "field 'llMine' and method 'onViewClicked'");
        target.llMine = Utils.castView(view, R.id.ll_mine, "field 'llMine'", LinearLayout.class);
        llMineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.commonFragmentContainer = Utils.findRequiredViewAsType(source, R.id.common_fragment_container, "field 'commonFragmentContainer'", FrameLayout.class);
        target.viewPop = Utils.findRequiredView(source, R.id.view_pop, "field 'viewPop'");
        target.flRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'flRoot'", FrameLayout.class);
        target.llCover4 = Utils.findRequiredViewAsType(source, R.id.ll_cover_4, "field 'llCover4'", LinearLayout.class);
        target.ivCover4 = Utils.findRequiredViewAsType(source, R.id.iv_cover_4, "field 'ivCover4'", ImageView.class);

        target.ivMap = Utils.findRequiredViewAsType(source, R.id.iv_map, "field 'ivMap'", ImageView.class);
        target.tvMap = Utils.findRequiredViewAsType(source, R.id.tv_map, "field 'tvMap'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_map, "field 'llMap' and method 'onViewClicked'");
        target.llMap = Utils.castView(view, R.id.ll_map, "field 'llMap'", LinearLayout.class);
        llMapView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.ivPunch = Utils.findRequiredViewAsType(source, R.id.iv_punch, "field 'ivPunch'", ImageView.class);
        target.tvPunch = Utils.findRequiredViewAsType(source, R.id.tv_punch, "field 'tvPunch'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_punch, "field 'llPunch' and method 'onViewClicked'");
        target.llPunch = Utils.castView(view, R.id.ll_punch, "field 'llPunch'", LinearLayout.class);
        llPunchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The punch hint is an ImageView rather than a row, yet it sends its clicks to the same
        // onViewClicked as the tabs.
        view = Utils.findRequiredView(source, R.id.iv_punch_hint, "field 'ivPunchHint' and method 'onViewClicked'");
        target.ivPunchHint = Utils.castView(view, R.id.iv_punch_hint, "field 'ivPunchHint'", ImageView.class);
        ivPunchHintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // view1 through view5 are bound as fields only and get no listener.
        target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", LinearLayout.class);
        target.view2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'view2'", LinearLayout.class);
        target.view3 = Utils.findRequiredViewAsType(source, R.id.view3, "field 'view3'", LinearLayout.class);
        target.view4 = Utils.findRequiredViewAsType(source, R.id.view4, "field 'view4'", LinearLayout.class);
        target.view5 = Utils.findRequiredViewAsType(source, R.id.view5, "field 'view5'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is cleared before any work, so a second
        // call fails at once with IllegalStateException.
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from keeping these views after unbind.
        target.viewCover = null;
        target.ivHome = null;
        target.tvHome = null;
        target.llHome = null;
        target.ivVip = null;
        target.tvVip = null;
        target.llVip = null;
        target.ivMine = null;
        target.tvMine = null;
        target.llMine = null;
        target.commonFragmentContainer = null;
        target.viewPop = null;
        target.flRoot = null;
        target.llCover4 = null;
        target.ivCover4 = null;

        target.ivMap = null;
        target.tvMap = null;
        target.llMap = null;
        target.ivPunch = null;
        target.tvPunch = null;
        target.llPunch = null;
        target.ivPunchHint = null;

        target.view1 = null;
        target.view2 = null;
        target.view3 = null;
        target.view4 = null;
        target.view5 = null;

        // The listeners capture the activity, so they are removed as well; otherwise the views
        // would keep referring to it.
        llHomeView.setOnClickListener(null);
        llHomeView = null;
        llVipView.setOnClickListener(null);
        llVipView = null;
        llMineView.setOnClickListener(null);
        llMineView = null;
        llMapView.setOnClickListener(null);
        llMapView = null;
        llPunchView.setOnClickListener(null);
        llPunchView = null;
        ivPunchHintView.setOnClickListener(null);
        ivPunchHintView = null;
    }
}
