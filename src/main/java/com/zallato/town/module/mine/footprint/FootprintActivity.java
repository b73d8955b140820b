/*
 * Hosts two FootprintFragment pages, page types 0 and 1, under a sliding tab bar and keeps the
 * tabs and the pager in step. start puts the wanted tab into the "type" extra, and initViews reads
 * it into tabType before the base setup runs. initData then builds the pages and titles, links the
 * pager to the tabs and opens the chosen page. The activity's own list request does nothing and it
 * does not load on create, so all loading happens in the fragments.
 */
package com.zallato.town.module.mine.footprint;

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
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.flyco.tablayout.SlidingTabLayout;
import com.zallato.town.R;
import com.zallato.town.pub.adapter.BasePagerAdapter;
import com.zallato.town.pub.adapter.FootprintAdapter;
import com.zallato.town.pub.base.BaseLoadRefreshActivity;
import com.zallato.town.pub.widget.SuperViewPager;
import com.zallato.town.pub.widget.TabEntity;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class FootprintActivity extends BaseLoadRefreshActivity<FootprintPresenter> implements FootprintView {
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
    @BindView(R.id.common_tv_tool_bar_title)
    TextView commonTvToolBarTitle;
    @BindView(R.id.common_tv_toolbar_right)
    TextView commonTvToolbarRight;
    @BindView(R.id.common_view_status_bar)
    View commonViewStatusBar;
    @BindView(R.id.layout_tab)
    SlidingTabLayout layoutTab;
    @BindView(R.id.view_pager)
    SuperViewPager viewPager;

    /**
     * Tab to open first, taken from the "type" extra as 0 or 1. Any other value, such as the -1
     * read when extras exist without "type", matches no case and leaves the pager on page 0.
     */
    private int tabType;

    private BasePagerAdapter pagerAdapter;
    private List<String> titles;
    private List<Fragment> fragments;

    /**
     * Makes the title at pos bold and every other title normal, so it must run after each tab
     * change to keep one bold title. For example, pos 1 of two tabs bolds index 1 and un-bolds
     * index 0.
     */
    private void updateTabStyle(int pos) {
        for (int i = 0; i < layoutTab.getTabCount(); i++) {
            TextView tabview = layoutTab.getTitleView(i);
            if (pos == i) {
                tabview.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                tabview.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_header_tab;
    }


    public static void start(Context context, int type) {
        Intent starter = new Intent(context, FootprintActivity.class);
        starter.putExtra("type", type);
        // A context that is not an Activity has no task to join, so startActivity from it needs
        // this flag.
        if(!(context instanceof Activity))  {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    @Override
    protected BaseQuickAdapter<MultiItemEntity, ?> createAdapter() {
        return new FootprintAdapter(null, getActivity());
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setToolbarTitle("游玩足迹");
        // fragments and titles are matched by index in the pager adapter, so the two lists must
        // grow together; index 0 holds the page of type 0.
        fragments = new ArrayList<>();
        fragments.add(FootprintFragment.newInstance(0));
        fragments.add(FootprintFragment.newInstance(1));
        titles = new ArrayList<>();
        titles.add("我的足迹");
        titles.add("亲友足迹");
        pagerAdapter  = new BasePagerAdapter(getSupportFragmentManager(), fragments,titles);
        //实现viewPager和tablayout的联动
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(15);
        ArrayList<TabEntity> tabEntities = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            tabEntities.add(new TabEntity(titles.get(i),R.drawable.shape_tabselected,R.drawable.shape_tabselected));
        }
        viewPager.setOffscreenPageLimit(10);
        // The tab bar takes its tabs and titles from the pager's adapter, so the adapter must be
        // set before this call.
        layoutTab.setViewPager(viewPager);
        layoutTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Jumps to the requested page without animation and bolds its title. The page-change
        // listener is only added below, so this first jump does not reach it.
        switch (tabType) {
            case 0:
                viewPager.setCurrentItem(0,false);
                layoutTab.setCurrentTab(0);
                updateTabStyle(0);
                break;
            case 1:
                viewPager.setCurrentItem(1,false);
                updateTabStyle(1);
                break;
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // After a swipe, the tab indicator and the bold title follow the newly selected
                // page.
                layoutTab.setCurrentTab(position);
                updateTabStyle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // A tab tap bolds the tapped title and switches the page without animation.
        layoutTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                updateTabStyle(position);
                viewPager.setCurrentItem(position,false);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @Override
    protected FootprintPresenter createPresenter() {
        return new FootprintPresenter();
    }

    @Override
    protected boolean shouldLoadOnCreate() {
        // The activity shows no list of its own, and its requestData is empty, so nothing is
        // fetched here.
        return false;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // tabType is read before the base initViews call, so it is already set when the base setup
        // runs.
        if(getIntent() != null && getIntent().getExtras() != null) {
            tabType = getIntent().getIntExtra("type", -1);
        }
        super.initViews(savedInstanceState);
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return false;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.common_all_white;
    }

    @Override
    protected void requestData(String action, int startPage) {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding uses the window's views, so it follows the base onCreate, where the layout from
        // getLayoutId is expected to be in place.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
