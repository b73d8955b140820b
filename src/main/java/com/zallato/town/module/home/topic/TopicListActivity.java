/*
 * Shows two pages of topics in a swipeable pager with a sliding tab bar above it. Each page is a
 * TopicListFragment: type 0 sits under the first title and type 1 under the second. start() passes
 * an int "type" extra. initViews copies that extra into initialTab before it delegates to the base
 * class. initData then builds the fragments, the adapter and the tabs, and uses initialTab to pick
 * the starting page. That choice only works if initViews has stored the value before initData
 * reads it.
 */
package com.zallato.town.module.home.topic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.zallato.town.R;
import com.zallato.town.module.mine.punch.PunchView;
import com.zallato.town.pub.adapter.BasePagerAdapter;
import com.zallato.town.pub.base.BaseActivity;
import com.zallato.town.pub.widget.SuperViewPager;
import com.zallato.town.pub.widget.TabEntity;
import com.cynetix.core.base.presenter.BasePresenter;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题列表
 */
public class TopicListActivity extends BaseActivity{

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK when ctx is not an Activity, because Android requires it when an
     * activity is started from such a context. Passing type 1 opens the second tab, and passing 0
     * opens the first.
     */
    public static void start(Context ctx, int type) {
        Intent intent = new Intent(ctx, TopicListActivity.class);
        intent.putExtra("type", type);
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }

    /**
     * Set by initViews from the "type" extra. It is -1 when extras exist but lack "type", and it
     * stays at Java's default 0 when there are no extras, which selects the first tab.
     */
    private int initialTab;

    private BasePagerAdapter pagerAdapter;
    private List<Fragment> fragments;
    private List<String> tabTitles;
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
    @BindView(R.id.common_tv_tool_bar_title)
    TextView commonTvToolBarTitle;
    @BindView(R.id.common_tv_toolbar_left)
    TextView commonTvToolbarLeft;
    @BindView(R.id.common_tv_toolbar_right)
    TextView commonTvToolbarRight;
    @BindView(R.id.common_view_status_bar)
    View commonViewStatusBar;
    @BindView(R.id.layout_tab)
    SlidingTabLayout layoutTab;
    @BindView(R.id.view_pager)
    SuperViewPager viewPager;

    @Override
    protected BasePresenter<PunchView> createPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields below through TopicListActivity_ViewBinding, so it must run
        // before initData touches viewPager or layoutTab.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_list;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setToolbarTitle("话题");
        // The fragment list and the title list are paired index by index by the adapter, so a page
        // added to one list needs a title at the same position in the other.
        fragments = new ArrayList<>();
        fragments.add(TopicListFragment.newInstance(0));
        fragments.add(TopicListFragment.newInstance(1));
        tabTitles = new ArrayList<>();
        tabTitles.add("关注话题");
        tabTitles.add("推荐话题");
        pagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(15);
        ArrayList tabEntities = new ArrayList<>();
        for (int i = 0; i < tabTitles.size(); i++) {
            tabEntities.add(new TabEntity(tabTitles.get(i), R.drawable.shape_tabselected, R.drawable.shape_tabselected));
        }
        // This second call replaces the limit of 15 set above, so 10 is the value in effect.
        viewPager.setOffscreenPageLimit(10);
        // Links the tab bar to the pager so that the tab labels come from the adapter's page
        // titles and follow swipes.
        layoutTab.setViewPager(viewPager);
        layoutTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tapping a tab moves the pager to the same index, while tapping the tab that is
                // already selected does nothing.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Only 0 and 1 are matched. The -1 default, or any other value, skips both cases and
        // leaves the pager on its current page. Both pager and tab bar are set so they agree, and
        // false jumps without a scroll animation.
        switch (initialTab) {
            case 0:
                viewPager.setCurrentItem(0, false);
                layoutTab.setCurrentTab(0);
                break;
            case 1:
                viewPager.setCurrentItem(1, false);
                layoutTab.setCurrentTab(1);
                break;
        }

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // The check on extras guards only getExtras(); when there are extras but no "type"
            // key, the -1 default applies.
            initialTab = getIntent().getIntExtra("type", -1);

        }
        // The extra is read first, so initialTab is already set by the time the base class
        // continues its own setup.
        super.initViews(savedInstanceState);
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
