/*
 * Hosts two TicketCardFragment pages under a sliding tab bar, one created with status "1" and one
 * with "2,3". initData builds the fragment and title lists in matching order and then calls
 * setupViewPager, which links pager and tabs and selects the first tab. Tab selection moves the
 * pager and bolds only the chosen title. The activity loads no list of its own, since each
 * fragment requests its own pages.
 */
package com.zallato.town.module.vip.card;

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

import app.base.AdapterListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.flyco.tablayout.SlidingTabLayout;
import com.zallato.town.R;
import com.zallato.town.pub.adapter.BasePagerAdapter;
import com.zallato.town.pub.base.BaseLoadRefreshActivity;
import com.zallato.town.pub.base.BasePayCheckPresenter;
import com.zallato.town.pub.widget.SuperViewPager;
import com.zallato.town.pub.widget.TabEntity;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class TicketCardListActivity extends BaseLoadRefreshActivity implements AdapterListener {

  private BasePagerAdapter pagerAdapter;
  /**
   * Parallel with titles: the fragment at index i is shown under the title at index i, so both
   * lists must keep the same order and length.
   */
  private List<Fragment> fragments;
  private List<String> titles;
  private String type;
  @BindView(R.id.common_iv_toolbar_left) ImageView commonIvToolbarLeft;
  @BindView(R.id.layout_tab) SlidingTabLayout layoutTab;
  @BindView(R.id.view_pager) SuperViewPager viewPager;
  @BindView(R.id.common_view_status_bar) View commonViewStatusBar;
  @BindView(R.id.common_tv_toolbar_left) TextView commonTvToolbarLeft;
  @BindView(R.id.common_ll_toolbar_left) LinearLayout commonLlToolbarLeft;
  @BindView(R.id.common_tv_tool_bar_title) TextView commonTvToolBarTitle;
  @BindView(R.id.common_tv_toolbar_right) TextView commonTvToolbarRight;
  @BindView(R.id.common_iv_toolbar_right) ImageView commonIvToolbarRight;
  @BindView(R.id.common_ll_toolbar_right) LinearLayout commonLlToolbarRight;
  @BindView(R.id.common_rl_tool_bar) RelativeLayout commonRlToolBar;
  @BindView(R.id.common_toolbar) LinearLayout commonToolbar;

  @Override protected int getStatusBarColor() {
    return R.color.color_f9;
  }

  @Override protected boolean isStatusBarTranslucent() {
    return false;
  }

  /**
   * Requires fragments and titles to be filled first, since both are handed to the pager adapter
   * and the titles decide the tab count.
   */
  private void setupViewPager() {
    pagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), fragments, titles);
    viewPager.setAdapter(pagerAdapter);
    viewPager.setOffscreenPageLimit(15);
    ArrayList tabList = new ArrayList();
    for (int testNum = 0; testNum < titles.size(); testNum += 1) {
      tabList.add(new TabEntity(titles.get(testNum), R.drawable.shape_tabselected,
          R.drawable.shape_tabselected));
    }
    // The limit ends at 10. With only two pages, any limit of 1 or more keeps both fragments
    // alive, so switching tabs doesn't reload either list.
    viewPager.setOffscreenPageLimit(10);
    layoutTab.setViewPager(viewPager);
    // Reselecting the current tab does nothing; selecting another one moves the pager and restyles
    // every title.
    layoutTab.setOnTabSelectListener(new OnTabSelectListener() {
      @Override public void onTabReselect(int position) {

      }

      @Override public void onTabSelect(int position) {
        viewPager.setCurrentItem(position);
        updateTabStyle(position);
      }
    });
    // Jumps to page 0 without animation and sets the tab bar and title styles to match, so the
    // screen opens on the first list.
    viewPager.setCurrentItem(0, false);
    layoutTab.setCurrentTab(0);
    updateTabStyle(0);
  }

  /**
   * 刷新选中tab的样式
   */
  private void updateTabStyle(int currentTab) {
    // Visits every tab, not just the new one, so the title that was bold before goes back to
    // normal.
    for (int j = 0; j < layoutTab.getTabCount(); j += 1) {
      TextView tabTitleView = layoutTab.getTitleView(j);

      if (currentTab == j) {
        tabTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
      } else {
        tabTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
      }
    }
  }

  /**
   * Builds the Intent with the given type as an extra; the caller may pass any Context.
   */
  public static void start(Context context, String type) {
    Intent i = new Intent(context, TicketCardListActivity.class);
    // Starting an activity from a non-Activity context such as an application context needs
    // FLAG_ACTIVITY_NEW_TASK.
    if (!(context instanceof Activity)) {
      i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    i.putExtra("type", type);
    context.startActivity(i);
  }

  @Override protected BasePayCheckPresenter createPresenter() {
    return new BasePayCheckPresenter();
  }

  /**
   * Empty because the list data is fetched inside each TicketCardFragment.
   */
  @Override protected void requestData(String action, int page) {

  }

  @Override protected int getLayoutId() {
    return R.layout.layout_header_tab2;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Binds the annotated fields after super.onCreate, so the layout's views can be found by id.
    ButterKnife.bind(this);
  }

  @Override protected void initViews(Bundle savedInstanceState) {
    // The type extra is read before super.initViews runs, so whatever that base method triggers
    // already sees it.
    if (getIntent() != null && getIntent().getExtras() != null) {
      type = getIntent().getStringExtra("type");
    }
    super.initViews(savedInstanceState);
  }

  @Override protected void initData(@Nullable Bundle savedInstanceState) {
    // Both lists are filled before setupViewPager, which depends on them.
    setToolbarTitle("卡包");
    fragments = new ArrayList<>();
    fragments.add(TicketCardFragment.newInstance("1"));
    fragments.add(TicketCardFragment.newInstance("2,3"));
    titles = new ArrayList<>();
    titles.add("可使用");
    titles.add("已使用/已过期");
    setupViewPager();
  }

  /**
   * No adapter for the activity itself; together with shouldLoadOnCreate returning false, it never
   * starts a load of its own.
   */
  @Nullable @Override protected BaseQuickAdapter<MultiItemEntity, ?> createAdapter() {
    return null;
  }

  @Override protected boolean shouldLoadOnCreate() {
    return false;
  }
}
