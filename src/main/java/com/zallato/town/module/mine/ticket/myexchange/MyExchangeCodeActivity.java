/*
 * Shows the user's exchange codes in two tabs, unused and used or expired, each a
 * MyExchangeCodeFragment made with index 0 or 1. initData builds the fragments and titles as
 * parallel lists and puts them in a pager. It then links the sliding tab layout to the pager and
 * opens the tab chosen by the "type" extra. Tab taps and page swipes both go through
 * updateTabStyles, so the current tab title is bold and the rest normal. The activity has no
 * presenter and requests no data itself.
 */
package com.zallato.town.module.mine.ticket.myexchange;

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
import com.zallato.town.R;
import com.zallato.town.pub.adapter.BasePagerAdapter;
import com.zallato.town.pub.base.BaseLoadRefreshActivity;
import com.zallato.town.pub.widget.SuperViewPager;
import com.zallato.town.pub.widget.TabEntity;
import com.cynetix.core.base.presenter.BasePresenter;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的兑换码
 */

public class MyExchangeCodeActivity extends BaseLoadRefreshActivity {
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
     * From the "type" extra: 0 or 1 selects a tab, while -1 or any other value leaves the pager on
     * its default page. It stays 0 when the intent has no extras.
     */
    private int tabType;
    /**
     * fragments and titles share indexes: entry i of each makes page i, so both lists must change
     * together.
     */
    private List<Fragment> fragments;
    private List<String> titles;
    private BasePagerAdapter pagerAdapter;

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setToolbarTitle("我的兑换码");
        fragments = new ArrayList<>();
        fragments.add(MyExchangeCodeFragment.newInstance(0));
        fragments.add(MyExchangeCodeFragment.newInstance(1));
        titles = new ArrayList<>();
        titles.add("未使用");
        titles.add("已使用/已过期");
        pagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(15);
        ArrayList tabEntities = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            tabEntities.add(new TabEntity(titles.get(i), R.drawable.shape_tabselected, R.drawable.shape_tabselected));
        }
        viewPager.setOffscreenPageLimit(10);
        // Links the tabs to the pager after its adapter is set, so the tabs are built from the two
        // titles.
        layoutTab.setViewPager(viewPager);
        // Picks the opening page without animation and bolds its title. For example, 1 shows the
        // used or expired list with the second title bold.
        switch (tabType){
            case 0:{
                viewPager.setCurrentItem(0, false);
                layoutTab.setCurrentTab(0);
                updateTabStyles(0);
            }break;
            case 1: {
                viewPager.setCurrentItem(1, false);
                updateTabStyles(1);
            } break;
            default:{
            }
        }
        // Tapping a tab restyles the titles and moves the pager without animation; tapping the tab
        // already selected does nothing.
        layoutTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                updateTabStyles(position);
                viewPager.setCurrentItem(position, false);
            }
            @Override
            public void onTabReselect(int position) {
            }
        });
        // Keeps the bold title in step when the user swipes instead of tapping.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabStyles(position);
            }
        });
    }

    /**
     * Walks every tab title, setting bold on the one at position and normal on the rest. With two
     * tabs and position 1, title 0 is normal and title 1 bold. A position outside the range leaves
     * every title normal.
     */
    private void updateTabStyles(int position) {
            for (int i = 0; i < layoutTab.getTabCount(); i++) {
                TextView view = layoutTab.getTitleView(i);
                if(position==i){
                    view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }else {
                    view.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }
    }

    /**
     * tabType goes into the "type" extra and picks the opening tab. FLAG_ACTIVITY_NEW_TASK is
     * added from a non-Activity context, which Android requires there.
     */
    public static void start(Context context,int tabType) {
        Intent starter = new Intent(context, MyExchangeCodeActivity.class);
        starter.putExtra("type",tabType);
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        if (getIntent() != null && getIntent().getExtras() != null) {
            tabType = getIntent().getIntExtra("type",-1);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: this screen sends no requests of its own.
        return null;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.common_all_white;
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return false;
    }

    @Override
    protected BaseQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, ?> createAdapter() {
        // No list adapter is used; the pages come from the pager instead.
        return null;
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain the toolbar views, layout_tab and view_pager, since each is
        // bound as a required view.
        return R.layout.layout_header_tab;
    }

    @Override
    protected void requestData(String nextPageToken, int loadType) {

    }

    /**
     * Nothing loads on create, and with requestData empty this activity never fetches data itself.
     */
    @Override
    protected boolean shouldLoadOnCreate() {
        return false;
    }

}
