/*
 * Shows another member's profile page: a collapsing header with background, avatar, name,
 * membership styling, sex icon, bio and visit and praise counts, above two tabbed PunchFragment
 * pages for the same member. Loading is a chain of presenter calls. requestData records a read,
 * onReadCountResult then asks for member info, onMemberInfoResult asks for the counts, and
 * onHomePageCountResult writes them out; each step is started from the previous callback whether
 * or not that call succeeded. The app bar offset fades the toolbar and slides the background
 * image. Pulling the refresh header scales that image up, and releasing a pull of more than a
 * quarter of the header height reruns the chain and posts an EventBus event. The member id comes
 * from the launching Intent and is shared by the presenter calls, the fragments and the chat
 * button.
 */
package com.zallato.town.module.mine.homepage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import app.holder.ValueHolder;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.zallato.town.R;
import com.zallato.town.module.mine.chat.ChatActivity;
import com.zallato.town.module.mine.homepage.punch.PunchFragment;
import com.zallato.town.pub.adapter.BasePagerAdapter;
import com.zallato.town.pub.base.BaseLoadRefreshActivity;
import com.zallato.town.pub.http.impl.login.pojo.UserPoJo;
import com.zallato.town.pub.http.impl.mine.pojo.HomePageCntPoJo;
import com.zallato.town.pub.widget.SuperViewPager;
import com.zallato.town.pub.widget.TabEntity;
import com.cynetix.baselib.util.ImageLoader;
import com.cynetix.baselib.util.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户主页
 */
public class HomePageActivity extends BaseLoadRefreshActivity<HomePagePresenter> implements HomePageView {

    /**
     * Tab strip over viewPager; it takes its titles and page count from the pager adapter once
     * setViewPager is called.
     */
    @BindView(R.id.layout_tab)
    SlidingTabLayout layoutTab;

    private BasePagerAdapter pagerAdapter;
    /**
     * Pages and their titles are kept index-aligned: fragments[i] is shown under tabTitles[i].
     */
    private List<Fragment> fragments;
    private List<String> tabTitles;
    /**
     * Member whose page this is, read from the "memberId" extra in initViews. It stays null when
     * the Intent has no extras, and is passed as is to every presenter call, both fragments and
     * the chat screen.
     */
    private String memberId;


    /**
     * Pull ratio (moveDistance / headerHeight) from the previous onHeaderMoving call. The release
     * check reads this older value, so a release is judged by how far the header had been pulled
     * on the frame before it.
     */
    private float lastOffsetRatio;
    /**
     * Static, so every instance of this screen shares the flag. It is cleared when a screen sets up
     * its views and when the pull distance drops back to zero or below.
     */
    public static boolean isEventPosted;
    /**
     * Pixel height from the dp_265 dimension, set in initData and used in onHeaderMoving as the
     * divisor for both the scale and the pull ratio.
     */
    private int headerHeight;
    /**
     * Background that scales with the pull and translates with the app bar; it is swapped for
     * ivRealBg whenever the scale is back to 1.
     */
    @BindView(R.id.iv_bg_header)
    ImageView ivBgHeader;
    @BindView(R.id.header)
    ClassicsHeader header;
    /**
     * Unscaled copy of the background, given the same image as ivBgHeader in onMemberInfoResult
     * and shown while no pull is in progress.
     */
    @BindView(R.id.iv_real_bg)
    ImageView ivRealBg;
    @BindView(R.id.iv_header)
    CircleImageView ivHeader;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.iv_identity)
    ImageView ivIdentity;
    @BindView(R.id.ll_mine_info)
    LinearLayout llMineInfo;
    @BindView(R.id.iv_vip_logo)
    ImageView ivVipLogo;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.tv_visit_num)
    TextView tvVisitNum;
    @BindView(R.id.tv_praise_num)
    TextView tvPraiseNum;
    @BindView(R.id.view_bottom)
    View viewBottom;
    @BindView(R.id.view_status)
    View viewStatus;
    @BindView(R.id.tl_banner)
    Toolbar tlBanner;
    @BindView(R.id.app_bars)
    AppBarLayout appBars;
    @BindView(R.id.view_pager)
    SuperViewPager viewPager;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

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
    @BindView(R.id.common_rl_tool_bar)
    RelativeLayout commonRlToolBar;
    @BindView(R.id.common_toolbar)
    LinearLayout commonToolbar;
    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    @BindView(R.id.tv_chat)
    TextView tvChat;
    @BindView(R.id.fl_info)
    FrameLayout flInfo;

    /**
     * Resting vertical translation of ivBgHeader. Nothing in this class changes it from 0, so the
     * background moves by exactly the app bar offset.
     */
    private int bgTranslateBase = 0;

    /**
     * Receives the AppBarLayout offset, which is 0 when expanded and negative as the bar
     * collapses. The toolbar alpha is computed from the absolute offset against a 40 dp distance,
     * and the background is shifted by the raw offset, e.g. an offset of -120 moves ivBgHeader up
     * 120 px.
     */
    private void updateHeaderOffset(int offset) {
        // unbind sets appBars to null, so an offset callback arriving after that returns here
        // instead of touching released views.
        if (appBars == null) return;
        //偏移量
        float offsetRatio = Utils.getAlphaByScroll(Math.abs(offset), Utils.dp2px(getActivity(), 40.0F));
        setToolbarAlpha(offsetRatio);
        ivBgHeader.setTranslationY((float) bgTranslateBase + (float) offset);
    }

    /**
     * Opens the page for memberId; a null context is ignored without any error.
     */
    public static void start(Context context, String memberId) {
        if (context == null) {
            return;
        }
        Intent starter = new Intent(context, HomePageActivity.class);
        starter.putExtra("memberId", memberId);
        // Android throws when an Activity is started from a non-Activity context without
        // FLAG_ACTIVITY_NEW_TASK, which is why the flag is only needed in this case.
        if (!(context instanceof Activity)) {
            //如果传递进来的 context 不是 Activity 则设置 FLAG_ACTIVITY_NEW_TASK
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    /**
     * Hooks read by the base activity: no loading indicator, load on creation, this layout, and a
     * white status bar that is not translucent.
     */
    @Override
    protected boolean shouldShowLoading() {
        return false;
    }

    @Override
    protected boolean shouldLoadOnCreate() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_page;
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
    protected void initViews(Bundle savedInstanceState) {
        // memberId is read before super.initViews, so it is already set when the base setup runs.
        if (getIntent() != null && getIntent().getExtras() != null) {
            memberId = getIntent().getStringExtra("memberId");
        }
        super.initViews(savedInstanceState);
    }

    @Override
    protected HomePagePresenter createPresenter() {
        return new HomePagePresenter();
    }

    /**
     * Returns null, so the base class gets no list adapter for this screen.
     */
    @Override
    protected BaseQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, ?> createAdapter() {
        return null;
    }

    /**
     * Start of the load chain. type and startPage are ignored: every call, including the one
     * posted after a released pull, first records a read for memberId, and the result arrives in
     * onReadCountResult.
     */
    @Override
    protected void requestData(String type, int startPage) {
        presenter.addMemberReadCount(memberId);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setToolbarTitle("ta的主页");
        // Both spacer views are sized to the status bar height so header and toolbar content start
        // below it; only viewStatus is null-checked.
        if (viewStatus != null) {
            ViewGroup.LayoutParams params = viewStatus.getLayoutParams();
            params.height = Utils.getStatusBarHeight(getActivity());
            viewStatus.setLayoutParams(params);
        }
        ViewGroup.LayoutParams viewParam = viewStatusBar.getLayoutParams();
        viewParam.height = Utils.getStatusBarHeight(getActivity());
        viewStatusBar.setLayoutParams(viewParam);


        // Must be set before any header move can be delivered, since onHeaderMoving divides by it.
        headerHeight = getResources().getDimensionPixelOffset(R.dimen.dp_265);
        // The flag is static and another instance may have left it set, so it is cleared here to
        // let this screen's first released pull post.
        isEventPosted = false;

        // Every app bar offset change goes to updateHeaderOffset.
        appBars.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
               updateHeaderOffset(offset);
            }
        });

        refreshLayout.w(false);
        refreshLayout.o(0);
        // Load-more closes itself after 2000 ms and refresh finishes at once with success; the
        // actual reload is started from onHeaderMoving instead.
        refreshLayout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(2000);
            }


            @Override
            public void onHeaderReleased(RefreshHeader header, int newState, int percent) {
                super.onHeaderReleased(header, newState, percent);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(true);
            }


            // Runs for every header move, both while dragging and after release. The method's own
            // headerHeight parameter shadows the field, so the dp_265 height is reached as
            // HomePageActivity.this.headerHeight.
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int moveDistance, int maxDragHeight, int headerHeight) {
                // pulling down enlarges the background image
                float scale = Math.max(1f, ((float) moveDistance) * 2 / HomePageActivity.this.headerHeight + 1);
                // Example with headerHeight 800 px: moveDistance 200 gives 200 * 2 / 800 + 1 =
                // 1.5. Math.max keeps the scale at 1 for zero or negative distances.
                ViewCompat.setScaleX(ivBgHeader, scale);
                ViewCompat.setScaleY(ivBgHeader, scale);

                // The same distance as a fraction of headerHeight, 200 / 800 = 0.25 in that
                // example; it is kept as lastOffsetRatio for the next call.
                float offsetRatio = moveDistance * 1.0f / HomePageActivity.this.headerHeight;
                // At scale 1 the still ivRealBg is shown and the scaled copy hidden; any real pull
                // swaps them.
                if (scale <= 1) {
                    ivBgHeader.setVisibility(View.INVISIBLE);
                    ivRealBg.setVisibility(View.VISIBLE);
                } else {
                    ivBgHeader.setVisibility(View.VISIBLE);
                    ivRealBg.setVisibility(View.INVISIBLE);
                }

                // Fires once per pull, and only when three things hold: the header is no longer
                // being dragged, the previous frame's ratio was strictly above 0.25 (e.g. 240 /
                // 800 = 0.3; exactly 0.25 does not count), and no event is pending. The static
                // flag then blocks repeats until the header is back at 0.
                if (!isEventPosted && !isDragging && lastOffsetRatio > 0.25d) {
                    isEventPosted = true;
                    // new Handler() binds to the calling thread's Looper, here the UI thread that
                    // delivers header moves; the work runs 100 ms later.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The screen may have closed during the delay, so nothing runs when
                            // isAlive() is false.
                            if (!isAlive()) {
                                return;
                            }
                            // Reruns the whole load chain, then posts a ValueHolder carrying 22 on
                            // the default EventBus for its subscribers.
                            requestData("default", getStartPage());
                            EventBus.getDefault().post(new ValueHolder<>(22));
                        }
                    }, 100);
                }
                // A distance of 0 or less means the header is back at rest, which re-arms the
                // trigger for the next pull.
                if (moveDistance <= 0) {
                    isEventPosted = false;
                }
                lastOffsetRatio = offsetRatio;
            }
        });


        // Two PunchFragment pages for the same member, created with 1 and 2. Their order must
        // match tabTitles because the pager adapter pairs the two lists by index.
        fragments = new ArrayList<Fragment>();
        fragments.add(PunchFragment.newInstance(1, memberId));
        fragments.add(PunchFragment.newInstance(2, memberId));

        tabTitles = new ArrayList<String>();
        tabTitles.add("打卡");
        tabTitles.add("喜欢");
        pagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), fragments, tabTitles);

        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(15);
        ArrayList<TabEntity> mTabEntities = new ArrayList<>();
        for (int i = 0; i < tabTitles.size(); i++) {
            mTabEntities.add(new TabEntity(tabTitles.get(i), R.drawable.shape_tabselected, R.drawable.shape_tabselected));
        }
        viewPager.setOffscreenPageLimit(10);
        // SlidingTabLayout reads titles and page count from the pager's adapter, so this call has
        // to come after setAdapter.
        layoutTab.setViewPager(viewPager);
        // A tap moves the pager and calls onPageSelected; reselecting the current tab does
        // nothing.
        layoutTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
                onPageSelected(position);
            }
        });
        // Called for the first tab directly, since a tap is what triggers onTabSelect and none has
        // happened yet.
        onPageSelected(0);


    }


    /**
     * Second step: moves on to loading member info whatever the read-count result, passing an
     * empty first argument and memberId.
     */
    @Override
    public void onReadCountResult(boolean success, String message) {
        presenter.loadMemberInfo("", memberId);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind looks up every bound id in the window's decor view and throws if one is
        // missing, so the layout must already be in the window at this point.
        ButterKnife.bind(this);
    }

    /**
     * Only tv_chat is wired to this handler; it opens a chat with the member shown.
     */
    @OnClick({R.id.tv_chat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_chat:
                ChatActivity.start(getActivity(), memberId);
                break;
        }
    }

    @Override
    public void onMemberInfoResult(boolean success, String message, UserPoJo userPoJo) {
        // Third step: the count request goes out before success is checked, so counts load even
        // when member info fails. A failure only shows its message, and a null userPoJo on success
        // leaves the header untouched.
        presenter.loadHomePageCount(memberId);
        if (!success) {
            showToastMessage(message);
            return;
        }
        if (userPoJo != null) {
            // Reset first because the branches below only turn ivVip on; a repeat load that
            // reaches no badge branch then keeps it hidden.
            ivVipLogo.setVisibility(View.VISIBLE);
            ivVip.setVisibility(View.GONE);

            ImageLoader.loadWithPlaceholder(getActivity(), userPoJo.getHeadImg(), ivHeader, R.drawable.ic_default_head);
            tvName.setText(userPoJo.getNickName());

            // Level 1 or below takes the common styling and hides the VIP logo. Above that, the
            // flags are checked in order, justIs66 before justIsVIP before isVip2, and the first
            // one equal to 1 wins.
            if (userPoJo.getMemberLevel() <= 1) {
                commonToolbar.setBackgroundColor(Color.parseColor("#D89E5F"));

                ivBgHeader.setImageResource(R.drawable.ic_ss_identity_common);
                ivRealBg.setImageResource(R.drawable.ic_ss_identity_common);

                ivIdentity.setImageResource(R.drawable.ic_ss_vip_icon_common);
                ivVipLogo.setVisibility(View.GONE);

            } else {
                if (userPoJo.getJustIs66() == 1) {
                    commonToolbar.setBackgroundColor(Color.parseColor("#9DA1A6"));

                    // "V2".equals does not throw on null, so a missing memberVersion falls to the
                    // other image set.
                    if ("V2".equals(userPoJo.getMemberVersion())) {
                        ivBgHeader.setImageResource(R.drawable.ic_ss_identity_baiyin);
                        ivRealBg.setImageResource(R.drawable.ic_ss_identity_baiyin);

                        ivIdentity.setImageResource(R.drawable.ic_ss_vip_icon_baiyin);
                        ivVipLogo.setImageResource(R.drawable.ic_ss_vip_logo_baiyin);
                    } else {
                        ivBgHeader.setImageResource(R.drawable.ic_ss_identity_66);
                        ivRealBg.setImageResource(R.drawable.ic_ss_identity_66);

                        ivIdentity.setImageResource(R.drawable.ic_ss_vip_icon_0);
                        ivVipLogo.setImageResource(R.drawable.ic_ss_vip_logo_0);

                    }
                } else {
                    // If none of the three flags is 1, the toolbar color and images stay as they
                    // were, and ivVipLogo is left visible from the reset above.
                    if (userPoJo.getJustIsVIP() == 1) {
                        commonToolbar.setBackgroundColor(Color.parseColor("#302E30"));
                        if ("V2".equals(userPoJo.getMemberVersion())) {
                            ivBgHeader.setImageResource(R.drawable.ic_ss_identity_vip_huangjin);
                            ivRealBg.setImageResource(R.drawable.ic_ss_identity_vip_huangjin);

                            ivIdentity.setImageResource(R.drawable.ic_ss_vip_icon_huangjin);
                            ivVipLogo.setImageResource(R.drawable.ic_ss_vip_logo_huangjin);
                        } else {
                            ivBgHeader.setImageResource(R.drawable.ic_ss_identity_vip_1);
                            ivRealBg.setImageResource(R.drawable.ic_ss_identity_vip_1);

                            ivIdentity.setImageResource(R.drawable.ic_ss_vip_icon_1);
                            ivVipLogo.setImageResource(R.drawable.ic_ss_vip_logo_1);
                        }
                        // Only this tier and the isVip2 tier show the header badge ivVip, each
                        // with its own image.
                        ivVip.setVisibility(View.VISIBLE);
                        ivVip.setImageResource(R.drawable.ic_ss_vip_header_1);
                    } else if (userPoJo.getIsVip2() == 1) {
                        commonToolbar.setBackgroundColor(Color.parseColor("#23272C"));
                        if ("V2".equals(userPoJo.getMemberVersion())) {
                            ivBgHeader.setImageResource(R.drawable.ic_ss_identity_vip_vip);
                            ivRealBg.setImageResource(R.drawable.ic_ss_identity_vip_vip);

                            ivIdentity.setImageResource(R.drawable.ic_ss_vip_icon_vip);
                            ivVipLogo.setImageResource(R.drawable.ic_ss_vip_logo_vip);
                        } else {
                            ivBgHeader.setImageResource(R.drawable.ic_ss_identity_vip_2);
                            ivRealBg.setImageResource(R.drawable.ic_ss_identity_vip_2);

                            ivIdentity.setImageResource(R.drawable.ic_ss_vip_icon_2);
                            ivVipLogo.setImageResource(R.drawable.ic_ss_vip_logo_2);
                        }

                        ivVip.setVisibility(View.VISIBLE);
                        ivVip.setImageResource(R.drawable.ic_ss_vip_header_2);

                    }
                }

            }



            // Sex 0 or 3 hides the icon, 1 shows the male icon, and any other value shows the
            // female one.
            if (userPoJo.getSex() == 0 || userPoJo.getSex() == 3) {
                ivSex.setVisibility(View.GONE);
            } else {
                ivSex.setVisibility(View.VISIBLE);
                if (userPoJo.getSex() == 1) {
                    ivSex.setImageResource(R.drawable.ic_ss_sex_man);
                } else {
                    ivSex.setImageResource(R.drawable.ic_ss_sex_woman);
                }
            }
            String introduce = userPoJo.getDescription();
            // TextUtils.isEmpty covers both null and "", so a missing bio shows the 暂无
            // placeholder.
            if (TextUtils.isEmpty(introduce)) {
                introduce = "暂无";
            }
            tvIntroduce.setText(String.format("个人简介：%s", introduce));


        }

    }

    @Override
    public void onHomePageCountResult(boolean success, String message, HomePageCntPoJo homePageCntPoJo) {
        // Last step: onStart2 runs before the success check, so it is called on failure too.
        // Counts are written only when the call succeeded and returned data.
        onStart2();
        if (!success) {
            showToastMessage(message);
            return;
        }
        if (homePageCntPoJo != null) {
            tvVisitNum.setText(String.valueOf(homePageCntPoJo.getReadCnt()));
            tvPraiseNum.setText(String.valueOf(homePageCntPoJo.getPraiseCnt()));
        }
    }

    private void onPageSelected(int position) {
    }

}
