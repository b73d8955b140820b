/*
 * Drives a home screen made of a collapsing header (user card, menu grid, two advert carousels,
 * notice marquee) above a tabbed pager of child feeds. initView wires listeners, fills the menu
 * grid and user card from GlobalData, registers on the EventBus and calls loadHomeData. That
 * method fires presenter requests whose replies come back through the HomeView methods here. The
 * theme reply rebuilds the tab set, inserting a topic tab at position 1 only when a topic exists.
 * User data is shared through GlobalData and a UserPoJo EventBus post, which this fragment also
 * receives to redraw its header.
 */
package com.zallato.town.module.home;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.svideo.base.widget.MarqueeText;
import com.aliyun.svideo.recorder.activity.AlivcSvideoRecordActivity;
import com.aliyun.svideo.recorder.bean.AlivcRecordInputParam;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zallato.town.MainActivity;
import com.zallato.town.R;
import com.zallato.town.module.base.web.WebActivity;
import com.zallato.town.module.home.assemble.AssembleActivity;
import com.zallato.town.module.home.child.HomeChildFragment;
import com.zallato.town.module.home.search.SearchActivity;
import com.zallato.town.module.home.strategy.StrategyActivity;
import com.zallato.town.module.mine.more.info.MineInfoActivity;
import com.zallato.town.module.splash.vip.renew.RenewActivity;
import com.zallato.town.pub.adapter.BasePagerAdapter;
import com.zallato.town.pub.adapter.HomeBannerAdapter;
import com.zallato.town.pub.adapter.MenuAdapter;
import com.zallato.town.pub.base.BaseLoadRefreshFragment;
import com.zallato.town.pub.http.impl.home.pojo.AppConfigPoJo;
import com.zallato.town.pub.http.impl.home.pojo.AppMenuPoJo;
import com.zallato.town.pub.http.impl.home.pojo.ReportPoJo;
import com.zallato.town.pub.http.impl.login.pojo.UserPoJo;
import com.zallato.town.pub.http.impl.member66.pojo.AdvertPoJo;
import com.zallato.town.pub.http.impl.ticket.pojo.TravelCardPoJo;
import com.zallato.town.pub.http.impl.topic.pojo.TopicPoJo;
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.util.GlobalData;
import com.zallato.town.pub.widget.TabEntity;
import com.cynetix.baselib.util.ImageLoader;
import com.cynetix.baselib.util.Utils;
import com.cynetix.core.constant.Environment;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import de.hdodenhof.circleimageview.CircleImageView;

import com.zallato.town.module.home.EventMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment3 extends BaseLoadRefreshFragment<HomePresenter> implements HomeView {

    /**
     * Shown in the marquee when the report request succeeds but returns no report.
     */
    private static final String WELCOME_TEXT = "欢迎来到青禾乐园";
    // 公告详情页链接, 按环境区分
    private static final String NOTICE_URL = Environment.getInstance().isDebugOrBeta() ? "http://st-pmd-daily.portal.example#/noticedetail" : "https://st-pmd.portal.example#/noticedetail";
    /**
     * Recreated by updateTopic each time the tab set changes.
     */
    private BasePagerAdapter pagerAdapter;
    /**
     * Child feeds in tab order; index i must match pager page i and tabTitles index i, because
     * selectTabFragment casts fragments.get(i) for the selected page.
     */
    private List<Fragment> fragments;
    private List<String>tabTitles;
    /**
     * Last offset from the app bar listener: 0 when fully expanded, negative as it collapses; read
     * by refreshChildOnScroll.
     */
    private int verticalOffset;
    /**
     * Feed of the selected page, set by selectTabFragment; null until the first tab set is built.
     */
    private HomeChildFragment currentFragment;
    /**
     * Last report shown, kept so showPublicReport rewrites the marquee only when the report id
     * changes.
     */
    private ReportPoJo report;

    @BindView(R.id.common_view_status_bar)
    View commonViewStatusBar;
    @BindView(R.id.common_tv_tool_bar_title)
    TextView commonTvToolBarTitle;
    @BindView(R.id.common_layout_swipe_refresh)
    SmartRefreshLayout commonLayoutSwipeRefresh;
    @BindView(R.id.layout_tab)
    SlidingTabLayout layoutTab;
    @BindView(R.id.app_bars)
    AppBarLayout appBars;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.fab)
    ImageView fab;

    /**
     * Replaced on every advert reply with request flag 7.
     */
    protected HomeBannerAdapter bannerAdapter;
    /**
     * Replaced on every advert reply with request flag 11.
     */
    protected HomeBannerAdapter banner2Adapter;
    private MenuAdapter menuAdapter;
    /**
     * Topic shown as tab 1; null means no topic tab exists and every later tab sits one index
     * lower.
     */
    private TopicPoJo topic;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;

    @BindView(R.id.iv_search)
    ImageView ivSearch;

    @BindView(R.id.tv_refresh_hint)
    TextView tvRefreshHint;

    public static boolean isVisible = false;
    /**
     * Set by updateScrollProgress from the app bar offset, capped at the pixel size of 500dp.
     */
    private float scrollProgress;
    /**
     * True while the floating button is at translation 0; showFab and hideFab check and flip it so
     * repeated calls do not restart the animation.
     */
    private boolean isFabShown = true;
    @BindView(R.id.ll_banner)
    LinearLayout llBanner;
    @BindView(R.id.iv_header)
    CircleImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_identity)
    TextView tvIdentity;
    @BindView(R.id.tv_invite)
    TextView tvInvite;
    @BindView(R.id.fl_head)
    FrameLayout flHead;
    @BindView(R.id.tl_banner)
    Toolbar tlBanner;
    @BindView(R.id.iv_menu_bg)
    ImageView ivMenuBg;
    @BindView(R.id.recycler_view_menu)
    RecyclerView recyclerViewMenu;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.indicator2)
    CircleIndicator indicator2;
    @BindView(R.id.banner2)
    Banner banner2;
    @BindView(R.id.cl_top)
    ConstraintLayout clTop;
    @BindView(R.id.guideline_bottom_2)
    Guideline guidelineBottom2;
    @BindView(R.id.guideline_top_2)
    Guideline guidelineTop2;
    @BindView(R.id.guideline_left_2)
    Guideline guidelineLeft2;
    @BindView(R.id.guideline_right_2)
    Guideline guidelineRight2;
    @BindView(R.id.guideline_top_1)
    Guideline guidelineTop1;
    @BindView(R.id.guideline_bottom_1)
    Guideline guidelineBottom1;
    @BindView(R.id.guideline_left_1)
    Guideline guidelineLeft1;
    @BindView(R.id.guideline_right_1)
    Guideline guidelineRight1;
    @BindView(R.id.cl_2)
    ConstraintLayout cl2;
    @BindView(R.id.fl_banner)
    FrameLayout flBanner;
    @BindView(R.id.tv_strategy)
    TextView tvStrategy;
    @BindView(R.id.tv_banner)
    MarqueeText tvBanner;
    @BindView(R.id.tv_home_title)
    TextView tvHomeTitle;
    @BindView(R.id.ll_indicator)
    LinearLayout llIndicator;
    @BindView(R.id.tv_year_card)
    TextView tvYearCard;
    @BindView(R.id.view_status)
    View viewStatus;
    @BindView(R.id.cl_banner2)
    ConstraintLayout clBanner2;
    @BindView(R.id.view_cover)
    View viewCover;
    @BindView(R.id.iv_vip_66)
    ImageView ivVip66;
    @BindView(R.id.iv_plus)
    ImageView ivPlus;

    /**
     * Returns early before views are bound. Example: offset -150 with a scroll range of 600 gives
     * 150 / 600 * 3000 = 750, then Utils.min keeps 750 or the 500dp pixel size, whichever is
     * smaller.
     */
    private void updateScrollProgress(int i) {
        if (appBars == null) {
            return;
        }

        int f = (int) (Math.abs(i) * 1.0f / appBars.getTotalScrollRange() * 3000);
        this.scrollProgress = Utils.min(f, Utils.dp2px(getHostActivity(), 500));
    }

    /**
     * Replaces the adapter's own list in place and redraws the whole grid; menuAdapter must
     * already exist, which initView ensures.
     */
    private void setMenuData(List<AppMenuPoJo> list) {
        menuAdapter.getData().clear();
        menuAdapter.getData().addAll(list);
        menuAdapter.notifyDataSetChanged();
    }

    /**
     * Requests the theme, app configs (argument 0), user info with an empty first argument, the
     * menus and the public report, without waiting on any of them.
     */
    private void loadHomeData() {
        presenter.loadMainTheme();
        presenter.loadAppConfigs(0);
        presenter.loadUserInfo("", false);
        presenter.loadAppMenus();
        presenter.loadPublicReport();
    }

    /**
     * Records the page's child as current and, when a topic tab exists, swaps tab 1's icon.
     * Example: selecting page 1 loads getThemeIconClickUrl into tab 1; selecting page 3 loads
     * getThemeIconUrl back into tab 1.
     */
    private void selectTabFragment(int i) {
        View tabView = layoutTab.j(i);
        TextView tabTit = (TextView) layoutTab.getTitleView(i);
        if (topic != null) {
            if (i == 1) {
                // 选中话题标签时显示选中图标
                ImageView iv = tabView.findViewById(R.id.iv_img);
                ImageLoader.loadSimple(getHostActivity(), topic.getThemeIconClickUrl(), iv);
            } else {
                // 未选中时话题标签恢复普通图标
                ImageView iv = (ImageView) layoutTab.j(1).findViewById(R.id.iv_img);
                ImageLoader.loadSimple(getHostActivity(), topic.getThemeIconUrl(), iv);
            }
        }
        // The cast by position only works while fragments stays in step with the pager pages.
        currentFragment = (HomeChildFragment) fragments.get(i);
    }

    /**
     * Rebuilds the pager only when the topic really changes. Both null with tabs already built
     * returns; equal ids return; a new topic, a removed topic, or a first call with fragments
     * still null all rebuild. Example: first call with a null topic builds five tabs.
     */
    private void updateTopic(TopicPoJo topic) {
        if (this.topic == null && topic == null && fragments != null) {
            return;
        }
        if (this.topic != null && topic != null && TextUtils.equals(this.topic.getId(), topic.getId())) {
            return;
        }
        this.topic = topic;
        // New lists each time, so a fresh BasePagerAdapter is set rather than mutating the old
        // one.
        this.fragments = new ArrayList<>();
        // Arguments run 0, then 5 with the topic id when present, then 4, 1, 2, 3; the titles
        // below are added in the same order so both lists describe the same tab at each index.
        fragments.add(HomeChildFragment.newInstance(0));
        if (topic != null) {
            fragments.add(HomeChildFragment.newInstanceWithTheme(5, topic.getId()));
        }
        fragments.add(HomeChildFragment.newInstance(4));
        fragments.add(HomeChildFragment.newInstance(1));
        fragments.add(HomeChildFragment.newInstance(2));
        fragments.add(HomeChildFragment.newInstance(3));
        // Same conditional insert as the fragments: six titles with a topic, five without.
        this.tabTitles = new ArrayList<>();
        tabTitles.add("推荐");
        if (topic != null) {
            tabTitles.add("话题");
        }
        tabTitles.add("玩乐");
        tabTitles.add("美食");
        tabTitles.add("酒店");
        tabTitles.add("文娱");
        pagerAdapter = new BasePagerAdapter(getChildFragmentManager(), fragments, tabTitles);
        // Setting a new adapter replaces the old pages with the freshly created child fragments.
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(15);
        ArrayList<TabEntity> tabEntityList = new ArrayList<>();

        for (int i = 0; i < tabTitles.size(); i++) {
            tabEntityList.add(new TabEntity(tabTitles.get(i), R.drawable.shape_tabselected, R.drawable.shape_tabselected));
        }
        viewPager.setOffscreenPageLimit(10);
        // Bound after setAdapter so the tab strip reads its titles from the new adapter.
        layoutTab.setViewPager(viewPager);
        // On each page change, records the current fragment and sets the underline height to 0 for
        // the topic tab, which shows an icon instead, and to 3 for every other tab.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                selectTabFragment(i);
                if (1 == i && HomeFragment3.this.topic != null) {
                    layoutTab.setIndicatorHeight(0);
                } else {
                    layoutTab.setIndicatorHeight(3);
                }
            }
            @Override
            public void onPageScrolled(int i, float positionOffset, int positionOffsetPixels) {}
            @Override
            public void onPageScrollStateChanged(int i) {}
        });
        // Each tab is 0.2 of the screen width, so five tabs span the full width.
        for (int i = 0; i < layoutTab.getTabCount(); i++) {
            View tabView = layoutTab.j(i);
            ViewGroup.LayoutParams lp = tabView.getLayoutParams();
            // Width from screen ratio, e.g. 1080 px wide gives 216 px per tab.
            lp.width = Utils.getScreenWidthByRatio(getHostActivity(), 0.2f);
            tabView.setLayoutParams(lp);
            TextView tabTit = (TextView) layoutTab.getTitleView(i);
            // Matched by title text, not index, because this tab moves from index 1 to 2 when a
            // topic tab is inserted; it gets a visible tag label.
            if ("玩乐".equals(tabTit.getText().toString())) {
                TextView tv = tabView.findViewById(R.id.tv_tag);
                tv.setVisibility(View.VISIBLE);
                tv.setText("购票");
            }
            // With a topic, tab 1 hides its text while keeping its space (INVISIBLE) and shows the
            // normal icon; without one, tab 1 is a plain text tab and its title is made visible
            // again.
            if (i == 1) {
                if (this.topic != null) {
                    ImageView iv = tabView.findViewById(R.id.iv_img);
                    tabTit.setVisibility(View.INVISIBLE);
                    ImageLoader.loadSimple(getHostActivity(), this.topic.getThemeIconUrl(), iv);
                } else {
                    tabTit.setVisibility(View.VISIBLE);
                }
            }
        }

        // 默认选中第一个
        selectTabFragment(0);

    }

    /**
     * 刷新用户信息
     */
    private void refreshUserInfo(UserPoJo user) {
        // Resets to non-member defaults first, then overrides for members. With a null user only
        // the year card, strategy text and badge are reset; avatar, name, identity and invite text
        // keep their earlier values.
        tvYearCard.setVisibility(View.GONE);
        tvStrategy.setText(BusinessUtil.boldStrategyText("仅需66元成为家庭年费会员，每次可携带4人出入镇，全年不限次数..." + "  " + "查看攻略"));
        ivVip66.setVisibility(View.GONE);
        if (user != null) {
            ImageLoader.loadWithPlaceholder(getHostActivity(), user.getHeadImg(), ivHeader, R.drawable.ic_default_head);
            tvName.setText(user.getNickName());
            // Only the value 1 counts as member: member strategy text, share wording on the invite
            // button, member identity and a visible badge. Any other value takes the ordinary
            // branch.
            if (user.getIs66() == 1) {
                tvStrategy.setText(BusinessUtil.boldStrategyText("入镇请出示一码通，每次可携带4人(1.2米以下不占用名额……)" + " " + "查看攻略"));
                tvInvite.setText("分享好友");
                tvIdentity.setText("66家庭会员");
                ivVip66.setVisibility(View.VISIBLE);
            } else {
                tvInvite.setText("立即办理");
                tvIdentity.setText("普通镇民");
            }
            if (user.getAnnualTicketDTOList() != null) {
                user.getAnnualTicketDTOList().size();
            }
        }
        // Redraws the menu grid on every user refresh.
        menuAdapter.notifyDataSetChanged();
    }

    @Override
    protected void requestData(String keyword, final int tag) {
        // Pull-to-refresh path: reloads home data plus both advert slots, whose flags 7 and 11
        // pick the carousel in showAdverts.
        loadHomeData();
        presenter.loadAdverts(7); //首页大广告
        presenter.loadAdverts(11); //首页大广告第二个
        // Posts an EventMessage built with 1; this fragment's own EventMessage handler acts only
        // on index 8.
        EventBus.getDefault().post(new EventMessage<>(1));
    }

    @Override
    public void showAppMenus(boolean success, String msg, List<AppMenuPoJo> list) {
        // A null list leaves the cached and shown menus as they are; any non-null list, even
        // empty, replaces both. success is not consulted.
        if (list != null) {
            GlobalData.getInstance().setAppMenus(list);
            setMenuData(list);
        }
    }

    /**
     * 获取layout布局id，为fragment指定一个布局
     *
     * @return
     */
    @Override
    public int getLayoutRes() {
        return R.layout.fragment_home3;
    }

    @Override
    protected boolean shouldShowLoadingOnCreate() {
        return true;
    }



    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    public void showTravelCards(boolean success, String msg, List<TravelCardPoJo> list, int requestFlag, AppMenuPoJo appMenuPoJo) {
        // onStart2 closes loading before each terminal path. Example: flag 7 with cards calls
        // loadTravelCards(8, item) and leaves loading open; when the flag 8 reply has cards it
        // falls to the last branch and opens the item's third config value as a deep link.
        if (!success) {
            onStart2();
            showToast2(msg);
            return;
        }
        // Null or empty list shows the placeholder toast whatever the flag.
        if (list == null || list.size() == 0) {
            onStart2();
            showToast2("敬请期待");
        } else {
            if (9 == requestFlag) {
                onStart2();
                BusinessUtil.handleDeepLink(getHostActivity(),appMenuPoJo.getConfigValueThree());
            } else if (7 == requestFlag) {
                presenter.loadTravelCards(8, appMenuPoJo);
            } else {
                onStart2();
                BusinessUtil.handleDeepLink(getHostActivity(),appMenuPoJo.getConfigValueThree());
            }
        }
    }

    /**
     * Slides the button right by its width plus right margin, taking it past the right edge, over
     * 500 ms with accelerating motion; acts only while isFabShown is true, then sets it false.
     */
    public void showFab() {
        if (isFabShown) {
            isFabShown = false;
            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) fab.getLayoutParams();
            fab.animate().translationX(fab.getWidth() + lp.rightMargin).setDuration(500)
                    .setInterpolator(new AccelerateInterpolator(2));
        }
    }

    /**
     * Slides back to translation 0 over 500 ms with decelerating motion; acts only while
     * isFabShown is false, then sets it true.
     */
    public void hideFab() {
        if (!isFabShown) {
            isFabShown = true;
            fab.animate().translationX(0).setDuration(500)
                    .setInterpolator(new DecelerateInterpolator(2));
        }
    }

    @Override
    public void showPublicReport(boolean success, String msg, ReportPoJo reportPoJo) {
        // Failures are ignored, so the current marquee text stays.
        if (!success) {
            return;
        }
        // Null report clears the stored one and shows WELCOME_TEXT. A report is applied only when
        // nothing is stored or its id differs, so a reply with the same id leaves the views
        // untouched.
        if (reportPoJo == null) {
            this.report = null;
            llBanner.setVisibility(View.VISIBLE);
            tvBanner.setText(WELCOME_TEXT);
            tvHomeTitle.setVisibility(View.GONE);
        } else if (this.report == null || !TextUtils.equals(this.report.getId(), reportPoJo.getId())) {
            this.report = reportPoJo;
            llBanner.setVisibility(View.VISIBLE);
            tvBanner.setText(reportPoJo.getReportName());
            tvHomeTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Scrolls the current feed to the top only once the app bar has moved at least 20 px from
     * expanded: offset -10 returns early, offset -40 scrolls.
     */
    public void refreshChildOnScroll() {
        if (Math.abs(verticalOffset) < 20) {
            return;
        }
        if (currentFragment != null) {
            currentFragment.scrollToTop();
        }
    }



    public void startRecord() {
        // Opens the recorder with input params built from the builder's defaults.
        AlivcRecordInputParam recordInputParam =
                new AlivcRecordInputParam.Builder().build();
        AlivcSvideoRecordActivity.startRecord(getHostActivity(), recordInputParam);
    }

    /**
     * 显示广告轮播
     */
    @Override
    public void showAdverts(boolean success, String msg, List<AdvertPoJo> list, int requestFlag) {
        // Called first so loading closes on every outcome, including the failure toast.
        onStart2();
        if (!success) {
            showToast2(msg);
            return;
        }
        // Flag 7 drives the first carousel, flag 11 the second; other flags change nothing after
        // the loading close.
        if (7 == requestFlag) {
            // 隐藏所有轮播点
            indicator.setVisibility(View.INVISIBLE);

            // Indicator hidden first and shown only for more than one ad; the same test sets the
            // adapter's second argument. Example: one ad gives an invisible indicator and
            // HomeBannerAdapter(list, false).
            if (list != null && list.size() > 0) {
                if (list.size() > 1) {
                    indicator.setVisibility(View.VISIBLE);
                }
                bannerAdapter = new HomeBannerAdapter(list, list.size() > 1);
            } else {
                // Empty or null list still installs an empty adapter so old slides are dropped,
                // while the first carousel stays in the layout.
                bannerAdapter = new HomeBannerAdapter(new ArrayList<>(), false);
            }

            bannerAdapter.setBannerClickListener(new HomeBannerAdapter.OnBannerClickListener<AdvertPoJo>() {
                @Override
                public void OnBannerClick(AdvertPoJo data, int position) {
                    // Clicks follow only non-empty links.
                    if (data != null && !TextUtils.isEmpty(data.getLinkUrl())) {
                        BusinessUtil.handleDeepLink(HomeFragment3.this.getHostActivity(), data.getLinkUrl());
                    }
                }
            });
            banner.setAdapter(bannerAdapter);
            // 5000 ms between slides.
            banner.setDelayTime(5000);
            banner.start();
        } else if (11 == requestFlag) {
            indicator2.setVisibility(View.INVISIBLE);
            if (list != null && list.size() > 0) {
                clBanner2.setVisibility(View.VISIBLE);
                if (list.size() > 1) {
                    indicator2.setVisibility(View.VISIBLE);
                }
                banner2Adapter = new HomeBannerAdapter(list, list.size() > 1);
            } else {
                // Unlike the first carousel, the second one's container is hidden entirely when
                // there are no ads.
                clBanner2.setVisibility(View.GONE);
                banner2Adapter = new HomeBannerAdapter(new ArrayList<>(), false);
            }
            banner2Adapter.setBannerClickListener(new HomeBannerAdapter.OnBannerClickListener<AdvertPoJo>() {
                @Override
                public void OnBannerClick(AdvertPoJo data, int position) {
                    if (data != null && !TextUtils.isEmpty(data.getLinkUrl())) {
                        BusinessUtil.handleDeepLink(HomeFragment3.this.getHostActivity(), data.getLinkUrl());
                    }
                }
            });

            banner2.setAdapter(banner2Adapter);
            banner2.setDelayTime(5000);
            banner2.start();
        }


    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {

        // Order matters: menuAdapter is created before refreshUserInfo, which notifies it, and
        // EventBus registration comes before loadHomeData so the UserPoJo posted from
        // onUserInfoLoaded reaches this fragment.
        setToolbarTitle("青禾乐园");
        // The status spacer takes the status bar height when present in the layout.
        if (viewStatus != null) {
            ViewGroup.LayoutParams lp = viewStatus.getLayoutParams();
            lp.height = Utils.getStatusBarHeight(getHostActivity());
            viewStatus.setLayoutParams(lp);
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) clTop.getLayoutParams();
        // Top margin is the dp_50 dimension plus the status bar height; e.g. 150 px plus 72 px
        // gives 222 px.
        lp.topMargin = getResources().getDimensionPixelOffset(R.dimen.dp_50) + Utils.getStatusBarHeight(getHostActivity());
        clTop.setLayoutParams(lp);

        // Each carousel is tied to its own indicator, which showAdverts shows or hides by ad
        // count.
        banner.setCustomIndicator(indicator);
        banner2.setCustomIndicator(indicator2);
        tvBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击跳转到公告详情
                WebActivity.startWebUrl(getHostActivity(), NOTICE_URL, "");
            }
        });
        // Inherited toolbar title and status bar view start fully transparent.
        toolbarTitle.setAlpha(0f);
        statusBarView.setAlpha(0.f);
        // Every offset change is stored for refreshChildOnScroll and turned into scrollProgress.
        appBars.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                HomeFragment3.this.verticalOffset = verticalOffset;
                updateScrollProgress(verticalOffset);
            }
        });

        // Four menu items per row.
        recyclerViewMenu.setLayoutManager(new GridLayoutManager(getHostActivity(), 4));
        // Starts with null data; setMenuData fills its list.
        menuAdapter = new MenuAdapter(null, getHostActivity());
        recyclerViewMenu.setAdapter(menuAdapter);
        //显示首页菜单
        List<AppMenuPoJo> appMenuList = GlobalData.getInstance().getAppMenus();
        if (appMenuList != null) {
            setMenuData(appMenuList);
        }

        menuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int index) {
                // Each menu item opens its third config value as a deep link.
                AppMenuPoJo appMenuItem = (AppMenuPoJo) menuAdapter.getData().get(index);
                BusinessUtil.handleDeepLink(getHostActivity(),appMenuItem.getConfigValueThree());
            }
        });

        refreshUserInfo(GlobalData.getInstance().getUser());

        EventBus.getDefault().register(this);

        loadHomeData();

    }

    @Override
    public void showMainTheme(boolean success, String msg, TopicPoJo topicPoJo) {
        // updateTopic runs even on failure: a null topic drops any topic tab, and on the first
        // call still builds the five base tabs.
        onStart2();
        updateTopic(topicPoJo);
        if (!success) {
            showToast2(msg);
        }
    }

    @Override
    public void onUserInfoLoaded(boolean success, String msg, UserPoJo userPoJo) {
        // 先关闭loading
        onStart2();
        if (!success) {
            onError2(msg);
        } else {
            UserPoJo user = GlobalData.getInstance().getUser();
            if (user != null) {
                try {
                    user.copyProperties(userPoJo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                GlobalData.getInstance().setUser(user);
                EventBus.getDefault().post(user);
            } else {
                GlobalData.getInstance().setUser(userPoJo);
                EventBus.getDefault().post(userPoJo);
            }
        }
    }

    @Override
    public void showCustomerUrl(boolean success, String msg, String str) {
        // Reply to the fab click; an empty URL does nothing.
        onStart2();
        if (!success) {
            showToast2(msg);
        } else {
            if (!TextUtils.isEmpty(str)) {
                BusinessUtil.showCustomerService(getHostActivity(), str);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserPoJo userPoJo) {
        // Drops the event when no activity is attached, since refreshUserInfo loads images with
        // the host activity.
        if (getActivity() == null) {
            return;
        }
        // 更新用户信息
        refreshUserInfo(userPoJo);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Requires the host to be MainActivity; reloads only when its current tab is 0.
        if (((MainActivity) getHostActivity()).getCurrentTab() == 0) {
            // 当前为首页标签时刷新首页数据
            loadHomeData();
        }
    }

    @OnClick({R.id.tv_strategy, R.id.fl_head, R.id.iv_search, R.id.tv_invite, R.id.fab, R.id.iv_plus})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // onFinish runs before requesting the URL; showCustomerUrl handles the reply.
            case R.id.fab:
                onFinish();
                presenter.loadCustomerUrl();
                break;
            case R.id.fl_head:
                MineInfoActivity.start(getHostActivity(), 0);
                break;
            case R.id.iv_search:
                SearchActivity.start(getHostActivity());
                break;
            // Member users open the share screen, others the renewal screen; a null user does
            // nothing.
            case R.id.tv_invite:
                //是否成为66会员
                UserPoJo user = GlobalData.getInstance().getUser();
                if (user != null) {
                    if (user.getIs66() == 1){
                        //分享推广
                        AssembleActivity.start(getHostActivity(), 0);
                    } else {
                        //办理66家庭会员
                        RenewActivity.start(getHostActivity(),0);
                    }
                }
                break;
            case R.id.tv_strategy:
                //查看攻略
                StrategyActivity.start(getHostActivity(), 0);
                break;
            // Opens the video recorder via startRecord.
            case R.id.iv_plus:
                startRecord();
                break;
        }
    }

    @Override
    public void showAppConfigs(boolean success, String msg, List<AppConfigPoJo> list) {
        // Only the first config's fourth value is used; the background is hidden when it is
        // missing or empty. Failure toasts and leaves the background as it was.
        onStart2();
        if (!success) {
            showToast2(msg);
        } else {
            // 菜单背景取第一条配置
            if (list != null && list.size() > 0 && !TextUtils.isEmpty(list.get(0).getConfigValueFour())) {
                ivMenuBg.setVisibility(View.VISIBLE);
                ImageLoader.loadSimple(getHostActivity(), list.get(0).getConfigValueFour(), ivMenuBg);
            } else {
                ivMenuBg.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage message) {
        if (getActivity() == null) {
            return;
        }
        // Acts only on index 8 with data 0. The data is unboxed to int, so it must be an Integer:
        // null would throw NullPointerException and another type ClassCastException.
        if (8 == message.getIndex()) {
            int index = (int) message.getData();
            switch (index) {
                case 0:
                    loadHomeData();
                    break;
            }
        }
    }

    @Override
    protected BaseQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, ?> createAdapter (){
        return null;
    }

}
