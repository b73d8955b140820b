/*
 * Hosts a tabbed order list: five OrderFragment pages, each built for one order type, sit in a
 * view pager driven by a sliding tab strip. initData builds the matching fragment and title lists
 * and then calls setupViewPager. That method wires the adapter and the tab strip, opens the tab
 * held in selectedTab and stretches the tabs to fill the screen width. selectedTab comes from the
 * "type" intent extra read in initViews. The screen loads nothing itself, so its presenter,
 * adapter and request hook stay empty.
 */
package com.zallato.town.module.mine.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.zallato.town.R;
import com.zallato.town.pub.adapter.BasePagerAdapter;
import com.zallato.town.pub.base.BaseLoadRefreshActivity;
import com.zallato.town.pub.widget.SuperViewPager;
import com.zallato.town.pub.widget.TabEntity;
import com.cynetix.baselib.util.Utils;
import com.cynetix.core.base.presenter.BasePresenter;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends BaseLoadRefreshActivity {
    @BindView(R.id.common_view_status_bar)
    View commonViewStatusBar;
    @BindView(R.id.common_iv_toolbar_left)
    ImageView commonIvToolbarLeft;
    @BindView(R.id.common_tv_toolbar_left)
    TextView commonTvToolbarLeft;
    @BindView(R.id.common_ll_toolbar_left)
    LinearLayout commonLlToolbarLeft;
    @BindView(R.id.common_tv_tool_bar_title)
    TextView commonTvToolBarTitle;
    @BindView(R.id.common_tv_toolbar_right)
    TextView commonTvToolbarRight;
    @BindView(R.id.common_iv_toolbar_right)
    ImageView commonIvToolbarRight;
    @BindView(R.id.common_ll_toolbar_right)
    LinearLayout commonLlToolbarRight;
    @BindView(R.id.common_rl_tool_bar)
    RelativeLayout commonRlToolBar;
    @BindView(R.id.common_toolbar)
    LinearLayout commonToolbar;
    @BindView(R.id.layout_tab)
    SlidingTabLayout layoutTab;
    @BindView(R.id.view_pager)
    SuperViewPager viewPager;

    /**
     * Pages of the pager, kept index-aligned with titles: the fragment at index i is shown under
     * the title at index i.
     */
    private List<Fragment> fragments;
    private List<String> titles;
    /**
     * Created in setupViewPager over the fragment manager, the fragments and the titles.
     */
    private BasePagerAdapter pagerAdapter;
    /**
     * Needs fragments and titles already filled and selectedTab already set, since it reads all
     * three.
     */
    private void setupViewPager(){
        pagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(15);
        ArrayList<TabEntity> customTabEntities = new ArrayList<>();

        // One tab entity per title, all using the same selected-tab shape for both icon slots.
        for (int i = 0; i < titles.size(); i++) {
            TabEntity tabEntity = new TabEntity(titles.get(i), R.drawable.shape_tabselected, R.drawable.shape_tabselected);
            customTabEntities.add(tabEntity);
        }

        viewPager.setOffscreenPageLimit(10);
        // Binding the strip to the pager makes it take its tabs and titles from the pager adapter.
        layoutTab.setViewPager(viewPager);
        layoutTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tap on a tab moves the pager to the same index before the change hook runs.
                viewPager.setCurrentItem(position);
                onTabChanged(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        // The requested tab is opened without animation, and the strip is set to the same index so
        // the two agree.
        viewPager.setCurrentItem(selectedTab, false);
        layoutTab.setCurrentTab(selectedTab);
        onTabChanged(selectedTab);
        // Runs after the strip is bound to the pager, because the tab count comes from the strip.
        equalizeTabWidths();
    }

    /**
     * tab平分
     */
    private void equalizeTabWidths() {
        for (int i = 0; i < layoutTab.getTabCount(); i++) {
            View tabView = layoutTab.j(i);
            ViewGroup.LayoutParams params = tabView.getLayoutParams();
            // Each tab gets the same share of the screen width; with 5 tabs each is 1/5 of it.
            params.width = Utils.getScreenWidthByRatio(getActivity(), (float) 1 / (float) layoutTab.getTabCount());
            tabView.setLayoutParams(params);
        }
    }

    /**
     * Hook called on every tab change, including the first one in setupViewPager; it does nothing
     * for now.
     */
    private void onTabChanged(int position) {
    }

    /**
     * Index of the tab to open. It stays 0 when the intent has no extras, and becomes -1 when
     * extras exist but lack "type".
     */
    private int selectedTab;

    /**
     * The type argument is the tab index to open: 0 is all orders and 4 is refunds, following the
     * title order set in initData.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, OrderActivity.class);
        intent.putExtra("type", type);
        // A context that is not an Activity has no task to join, so Android needs NEW_TASK to
        // start an activity from it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setToolbarTitle("订单");
        fragments = new ArrayList<>();
        // The type codes here are passed unchanged to each fragment and then to the order query;
        // the empty code is the "all" tab.
        fragments.add(OrderFragment.newInstance(""));
        fragments.add(OrderFragment.newInstance("1"));
        fragments.add(OrderFragment.newInstance("3"));
        fragments.add(OrderFragment.newInstance("12"));
        fragments.add(OrderFragment.newInstance("6"));

        titles = new ArrayList<>();
        titles.add("全部");
        titles.add("待支付");
        titles.add("已支付");
        titles.add("待评价");
        titles.add("退款");

        // Lists must be complete before this call, because setupViewPager sizes the pager and tabs
        // from them.
        setupViewPager();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Called as the "type" that start() stored, so the caller decides the opening tab.
            selectedTab = getIntent().getIntExtra("type", - 1);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is needed here; each page fragment owns its own.
        return null;
    }

    @Override
    protected boolean shouldLoadOnCreate() {
        // The activity loads no list of its own, so it starts no load when created.
        return false;
    }

    @Override
    protected void requestData(String action, int pageNum) {

    }

    @Override
    protected BaseQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, ?> createAdapter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_header_tab3;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.common_all_white;
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return false;
    }
}
