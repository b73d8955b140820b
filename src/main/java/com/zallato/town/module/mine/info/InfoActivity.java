/*
 * Opening a tab takes three steps. The tab index is read from the intent before the base setup
 * runs. initData then builds two aligned lists, fragments and titles, and setupViewPager binds
 * them to the pager and the tab strip. Clicking a tab moves the pager, and swiping the pager
 * restyles the tabs, so the bold title follows either path. The base class's own loading and
 * pull-to-refresh are switched off, so this screen never requests data itself.
 */
package com.zallato.town.module.mine.info;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zallato.town.R;
import com.zallato.town.module.mine.info.comment.CommentInfoFragment;
import com.zallato.town.module.mine.info.letter.LetterFragment;
import com.zallato.town.module.mine.info.system.SystemInfoFragment;
import com.zallato.town.pub.adapter.BasePagerAdapter;
import com.zallato.town.pub.base.BaseLoadRefreshActivity;
import com.zallato.town.pub.widget.SuperViewPager;
import com.zallato.town.pub.widget.TabEntity;
import com.cynetix.baselib.util.Utils;
import com.cynetix.core.base.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages screen: one tab each for replies, likes, private letters and system messages,
 * each tab backed by its own fragment, which loads its own list.
 */
public class InfoActivity extends BaseLoadRefreshActivity {
    /**
     * These values are pager positions. They must match the order in which initData adds fragments
     * and titles.
     */
    public static final int TAB_REPLY = 0;
    public static final int TAB_PRAISE = 1;
    public static final int TAB_LETTER = 2;
    public static final int TAB_SYSTEM = 3;

    @BindView(R.id.layout_tab)
    SlidingTabLayout layoutTab;
    @BindView(R.id.view_pager)
    SuperViewPager viewPager;

    private List<Fragment> fragments;
    private List<String> titles;
    private BasePagerAdapter pagerAdapter;
    private int selectedTab;

    /**
     * tab is the tab to open at, TAB_REPLY to TAB_SYSTEM.
     */
    public static void launch(Context context, int tab) {
        Intent intent = new Intent(context, InfoActivity.class);
        intent.putExtra("type", tab);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (getIntent() != null) {
            // A missing extra gives TAB_REPLY. A value outside 0 to 3, such as 7, is kept here and
            // only reset to TAB_REPLY later in setupViewPager.
            selectedTab = getIntent().getIntExtra("type", TAB_REPLY);
        }
        super.initViews(savedInstanceState);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setToolbarTitle("消息");
        // Tab i shows titles.get(i) over fragments.get(i); the two lists stay aligned.
        fragments = new ArrayList<>();
        // The same fragment class backs both the reply and the like tabs. They differ only by the
        // argument 0 or 1, which equal TAB_REPLY and TAB_PRAISE.
        fragments.add(CommentInfoFragment.newInstance(0));
        fragments.add(CommentInfoFragment.newInstance(1));
        fragments.add(LetterFragment.newInstance(TAB_LETTER));
        fragments.add(SystemInfoFragment.newInstance(TAB_SYSTEM));

        titles = new ArrayList<>();
        titles.add("回复");
        titles.add("点赞");
        titles.add("私信");
        titles.add("系统消息");

        setupViewPager();
    }

    private void setupViewPager() {
        // The adapter receives both lists, so adding a tab means adding to fragments and titles at
        // the same index.
        pagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the tab count, so all four fragments are kept once created. Swiping
        // back does not rebuild a fragment or reload its list.
        viewPager.setOffscreenPageLimit(titles.size());
        ArrayList<TabEntity> tabEntities = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            tabEntities.add(new TabEntity(titles.get(i), R.drawable.shape_tabselected, R.drawable.shape_tabselected));
        }
        layoutTab.setViewPager(viewPager);
        // A tab click moves the pager and restyles at once. onPageSelected may then restyle again,
        // which is harmless.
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
        // This listener covers swipes, where no tab click happens. setViewPager keeps the strip's
        // indicator in step, but the bold style needs this call.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabStyle(position);
            }
        });
        // The intent value is clamped here, just before first use, so any out-of-range tab opens
        // the reply tab.
        if (selectedTab < 0 || selectedTab >= titles.size()) {
            selectedTab = TAB_REPLY;
        }
        // Passing false jumps straight to the tab instead of scrolling through the earlier ones.
        viewPager.setCurrentItem(selectedTab, false);
        layoutTab.setCurrentTab(selectedTab);
        // Called directly because setting the pager to its current page, such as tab 0 at start,
        // fires no onPageSelected, so no title would be bold.
        updateTabStyle(selectedTab);
        // The tabs share the screen width equally.
        for (int i = 0; i < layoutTab.getTabCount(); i++) {
            View tabView = layoutTab.j(i);
            ViewGroup.LayoutParams params = tabView.getLayoutParams();
            // The ratio is 1 divided by the tab count, so with four tabs each tab gets a
            // quarter-screen ratio.
            params.width = Utils.getScreenWidthByRatio(getActivity(), 1f / layoutTab.getTabCount());
            tabView.setLayoutParams(params);
        }
    }

    /**
     * The selected tab's title is bold.
     */
    private void updateTabStyle(int position) {
        for (int i = 0; i < layoutTab.getTabCount(); i++) {
            TextView title = layoutTab.getTitleView(i);
            // A missing title view is skipped, not styled.
            if (title != null) {
                title.setTypeface(Typeface.defaultFromStyle(i == position ? Typeface.BOLD : Typeface.NORMAL));
            }
        }
    }

    /**
     * No presenter here; each tab's fragment has its own.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected boolean shouldLoadOnCreate() {
        // Nothing loads on create, and refresh is disabled. requestData is therefore left empty,
        // because the base class has nothing to fetch for this screen.
        return false;
    }

    @Override
    protected boolean isRefreshEnabled() {
        // The tabs refresh their own lists.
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
