/*
 * Hosts a two-tab pager of coupon list fragments and picks the tab titles by launch type. The
 * static launch helpers pack type, couponType, couponId and tabPos into the intent, and initViews
 * reads them back. initData then builds both fragments. For type 0 it sets fixed titles at once;
 * for type 1 it first fetches the usable and unusable counts. initViewPager runs only after titles
 * is filled, and it wires the tab strip and the pager so that both a tap and a swipe bold the
 * chosen title.
 */
package com.zallato.town.module.mine.coupon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.town.R;
import com.zallato.town.pub.adapter.BasePagerAdapter;
import com.zallato.town.pub.base.BaseLoadRefreshActivity;
import com.zallato.town.pub.http.impl.ticket.QueryMemberCardAmtRequest;
import com.zallato.town.pub.http.impl.ticket.pojo.CouponAmtPoJo;
import com.zallato.town.pub.widget.SuperViewPager;
import com.zallato.town.pub.widget.TabEntity;
import com.cynetix.core.base.presenter.BasePresenter;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 优惠券
 *
 */
public class CouponActivity extends BaseLoadRefreshActivity {
    @BindView(R.id.common_iv_toolbar_left)
    ImageView commonIvToolbarLeft;
    @BindView(R.id.common_iv_toolbar_right)
    ImageView commonIvToolbarRight;
    @BindView(R.id.common_ll_toolbar_left)
    LinearLayout commonLlToolbarLeft;
    @BindView(R.id.common_ll_toolbar_right)
    LinearLayout commonLlToolbarRight;
    @BindView(R.id.common_rl_tool_bar)
    RelativeLayout commonRlToolBar;
    @BindView(R.id.common_toolbar)
    LinearLayout commonToolbar;
    @BindView(R.id.common_tv_toolbar_left)
    TextView commonTvToolbarLeft;
    @BindView(R.id.common_tv_toolbar_right)
    TextView commonTvToolbarRight;
    @BindView(R.id.common_view_status_bar)
    View commonViewStatusBar;
    @BindView(R.id.common_tv_tool_bar_title)
    TextView commonTvToolBarTitle;

    @BindView(R.id.layout_tab)
    SlidingTabLayout layoutTab;
    @BindView(R.id.view_pager)
    SuperViewPager viewPager;

    private BasePagerAdapter pagerAdapter;
    private List<Fragment> fragments;
    private List<String> titles;

    /**
     * Launch mode: 0 uses fixed titles and 1 fetches counts first. It stays 0 when the intent has
     * no extras at all, and becomes -1 when extras exist without this key.
     */
    private int type;
    private String couponType;
    private String couponId;
    /**
     * Index of the tab to open first; 0 unless launchWithTab supplied one.
     */
    private int tabPos;

    @Override
    protected int getStatusBarColor() {
        return R.color.common_all_white;
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return false;
    }

    /**
     * Must run only after titles holds one entry per fragment, because the adapter and the tab
     * strip both size themselves from these lists.
     */
    private void initViewPager() {
        pagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(15);
        ArrayList<TabEntity> mTabEntities = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            TabEntity tabEntity = new TabEntity(titles.get(i), R.drawable.shape_tabselected, R.drawable.shape_tabselected);
            mTabEntities.add(tabEntity);
        }

        // This later call replaces the 15 set above, so the limit in force is 10; with only two
        // pages, both stay created either way.
        viewPager.setOffscreenPageLimit(10);
        layoutTab.setViewPager(viewPager);
        // A tap moves the pager and restyles the titles at once; reselecting the current tab does
        // nothing.
        layoutTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
                updateTabStyle(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Swipes do not pass through the tab listener, so the pager listener restyles the titles
        // on its own.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabStyle(position);
            }
        });

        // Opens on tabPos without a scroll animation and syncs the strip to the same tab.
        // updateTabStyle is called directly so the bold title is right even when tabPos is already
        // the current page and no page-change event comes.
        viewPager.setCurrentItem(tabPos, false);
        layoutTab.setCurrentTab(tabPos);
        updateTabStyle(tabPos);
    }

    /**
     * Bolds only the title at position and resets every other title to normal; for example,
     * position 1 of two tabs leaves tab 0 normal and tab 1 bold.
     */
    private void updateTabStyle(int position) {
        TextView titleTv;
        for (int i = 0; i < layoutTab.getTabCount(); i++) {
            titleTv = layoutTab.getTitleView(i);
            if (position == i) {
                titleTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                titleTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }

    /**
     * Starts for a result with request code 100 and also passes couponId, which both fragments use
     * to mark that coupon as selected in their lists.
     */
    public static void launchForResult(Activity activity, int type, String couponType, String couponId) {
        Intent intent = new Intent(activity, CouponActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("couponType", couponType);
        intent.putExtra("couponId", couponId);
        activity.startActivityForResult(intent, 100);
    }

    /**
     * No couponId is passed, so nothing is pre-selected. A non-activity context cannot start for a
     * result and needs FLAG_ACTIVITY_NEW_TASK to start an activity, so it gets a plain start; an
     * Activity gets startActivityForResult with code 100.
     */
    public static void launch(Context context, int type, String couponType) {
        Intent intent = new Intent(context, CouponActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("couponType", couponType);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            ((Activity) context).startActivityForResult(intent, 100);
        }
    }

    /**
     * Sends the same extras plus tabPos, but always as a plain start with no result, even from an
     * Activity; the new-task flag is added only for non-activity contexts.
     */
    public static void launchWithTab(Context context, int type, String couponType, int tabPos) {
        Intent intent = new Intent(context, CouponActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("couponType", couponType);
        intent.putExtra("tabPos", tabPos);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The activity shows no list of its own: it has no adapter, no automatic load and an empty
     * requestData, because all list loading happens inside the fragments.
     */
    @Override
    protected BaseQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, ?> createAdapter() {
        return null;
    }

    @Override
    protected boolean shouldLoadOnCreate() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_header_tab;
    }

    @Override
    protected void requestData(String action, int pageSize) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Relies on type, couponType and couponId having already been read from the intent by
     * initViews. The activity's type is passed as each fragment's flag, and the 0 or 1 after it
     * becomes the fragment's type, which picks usable or unusable coupons. For any type other than
     * 0 or 1, no titles are added and no pager is built.
     */
    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setToolbarTitle("\u4f18\u60e0\u5238");

        fragments = new ArrayList<>();
        fragments.add(CouponFragment.newInstanceWithCoupon(type, 0, couponType, couponId));
        fragments.add(CouponFragment.newInstanceWithCoupon(type, 1, couponType, couponId));
        titles = new ArrayList<>();

        if (type == 0) {
            titles.add("\u672a\u4f7f\u7528");
            titles.add("\u5df2\u4f7f\u7528/\u5df2\u8fc7\u671f");
            initViewPager();
        } else if (type == 1) {
            onStart2();
            new QueryMemberCardAmtRequest(couponType)
                    .enqueue(new MyCallback<CouponAmtPoJo>() {

                        // On failure initViewPager is never called, so no tabs appear; only
                        // onError2 receives the message.
                        @Override
                        public void onError(int httpCode, boolean isNetError, String desc) {
                            // The reply can arrive after the screen has closed, and this guard
                            // stops any view work on a finishing or destroyed activity.
                            if (isFinishing() || isDestroyed()) {
                                return;
                            }
                            onStart2();
                            onError2(desc);
                        }

                        @Override
                        public void onSuccess(CouponAmtPoJo couponAmtPoJo, String s) {
                            if (isFinishing() || isDestroyed()) {
                                return;
                            }
                            onStart2();
                            // A null body still yields two titles with counts of 0, so
                            // initViewPager always gets exactly two titles to match the two
                            // fragments.
                            if (couponAmtPoJo != null) {
                                titles.add(String.format("\u53ef\u7528\u4f18\u60e0\u5238(%s)", couponAmtPoJo.getUsefulCards()));
                                titles.add(String.format("\u4e0d\u53ef\u7528\u4f18\u60e0\u5238(%s)", couponAmtPoJo.getUnUsefulCards()));
                            } else {
                                titles.add(String.format("\u53ef\u7528\u4f18\u60e0\u5238(%s)", 0));
                                titles.add(String.format("\u4e0d\u53ef\u7528\u4f18\u60e0\u5238(%s)", 0));
                            }
                            initViewPager();
                        }
                    });
        }
    }

    /**
     * Extras are read only when the intent carries a bundle; otherwise every field keeps its Java
     * default, so type is 0 and tabPos is 0.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        if (getIntent() != null && getIntent().getExtras() != null) {
            type = getIntent().getIntExtra("type", -1);
            couponType = getIntent().getStringExtra("couponType");
            couponId = getIntent().getStringExtra("couponId");
            tabPos = getIntent().getIntExtra("tabPos", 0);
        }
    }

}
