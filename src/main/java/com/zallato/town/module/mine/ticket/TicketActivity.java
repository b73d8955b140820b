/*
 * Hosts the ticket screen: a toolbar with an exchange-code action above two TicketFragment pages,
 * unused and used/expired, linked to a SlidingTabLayout. The activity loads nothing itself:
 * createAdapter and createPresenter return null, shouldLoadOnCreate is false and requestData is
 * empty, so each fragment fetches its own list. launch stores the starting tab in the type extra,
 * and initViews copies it into initialTab. initData then opens that page and bolds its title
 * through selectTab.
 */
package com.zallato.town.module.mine.ticket;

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

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.zallato.town.R;
import com.zallato.town.module.mine.ticket.exchange.ExchangeCodeActivity;
import com.zallato.town.pub.adapter.BasePagerAdapter;
import com.zallato.town.pub.base.BaseLoadRefreshActivity;
import com.zallato.town.pub.widget.SuperViewPager;
import com.zallato.town.pub.widget.TabEntity;
import com.cynetix.core.base.presenter.BasePresenter;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * description:   门票
 */
public class TicketActivity extends BaseLoadRefreshActivity {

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

  private BasePagerAdapter pagerAdapter;
  /**
   * 初始选中的tab
   */
  private int initialTab;
  // 数据源
  private List<Fragment> fragments;
  private List<String> titles;

  /**
   * status is the index of the tab to open first, 0 or 1; other values leave the pager on its
   * default page.
   */
  public static void launch(Context context, int status) {
    Intent intent = new Intent(context, TicketActivity.class);
    intent.putExtra("type", status);
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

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
  protected void requestData(String s, int i) {

  }

  @Override
  protected BasePresenter createPresenter() {
    return null;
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
  protected void initData(@Nullable Bundle savedInstanceState) {
    this.setToolbarTitle("门票");
    this.setToolbarRightText("兑换码");
    this.setToolbarRightClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // 兑换码
        ExchangeCodeActivity.start(getActivity(), 0);

      }
    });

    // fragments and titles are parallel by index: index 0 is TicketFragment type 0 with 未使用, and
    // index 1 is type 1 with 已使用/已过期.
    this.fragments = new ArrayList();
    this.fragments.add(TicketFragment.newInstance(0));
    this.fragments.add(TicketFragment.newInstance(1));
    this.titles = new ArrayList();
    this.titles.add("未使用");
    this.titles.add("已使用/已过期");

    this.pagerAdapter = new BasePagerAdapter(this.getSupportFragmentManager(), this.fragments, this.titles);
    this.viewPager.setAdapter(this.pagerAdapter);
    // 设置预加载页数
    this.viewPager.setOffscreenPageLimit(15);

    ArrayList tabEntities = new ArrayList<>();
    for (int i = 0; i < this.titles.size(); i++) {
      tabEntities.add(new TabEntity(this.titles.get(i),
          R.drawable.shape_tabselected, R.drawable.shape_tabselected));
    }
    // 设置预加载页数
    this.viewPager.setOffscreenPageLimit(10);
    // 设置tab
    this.layoutTab.setViewPager(this.viewPager);
    // This runs after setViewPager, so the tab title views exist when selectTab reads them. Case 0
    // also sets the tab strip's current tab, while case 1 moves only the pager. Any other value,
    // such as -1 from a missing type key, matches no case and leaves no title bold.
    switch (initialTab) {
      case 0:
        this.viewPager.setCurrentItem(0, false);
        this.layoutTab.setCurrentTab(0);
        selectTab(0);
        break;
      case 1:
        this.viewPager.setCurrentItem(1, false);
        selectTab(1);
        break;
    }
    // A tap bolds the chosen title and jumps the pager to that page without smooth scrolling;
    // reselecting a tab does nothing.
    layoutTab.setOnTabSelectListener(new OnTabSelectListener() {
      @Override
      public void onTabSelect(int position) {
        selectTab(position);
        viewPager.setCurrentItem(position, false);
      }

      @Override
      public void onTabReselect(int position) {

      }
    });

  }

  /**
   * Walks every tab title, making the one at position bold and resetting the rest to normal, so
   * exactly one title is bold when position is in range and none when it is not.
   */
  private void selectTab(int position) {
    //修改tab的字体粗细
    for (int i = 0; i < layoutTab.getTabCount(); i++) {
      TextView tv = layoutTab.getTitleView(i);
      if (position == i) {
        //选中的tab加粗
        tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
      } else {
        //其余的恢复正常
        tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
      }
    }
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {
    super.initViews(savedInstanceState);
    // This runs after super.initViews; if extras are absent, initialTab keeps its default 0, and
    // with extras but no type key it becomes -1.
    if ((this.getIntent() != null) && (this.getIntent().getExtras() != null)) {
      this.initialTab = this.getIntent().getIntExtra("type", -1);
    }
  }

}
