/*
 * Shows one paged, pull-to-refresh home list whose content depends on the integer type read from
 * the fragment arguments in onAttach. Type 0 loads InfomationPoJo entries, 1 and 3 load shops, 2
 * hotels, 4 play facilities, and 5 loads marks for a theme under a two-tab topic header.
 * requestData sends each page request to the presenter, which answers through the HomeChildView
 * callbacks, and setData maps information entries to adapter item types before handing them to the
 * base class. Row taps open a detail screen chosen by type and entry fields, and praise taps go
 * through the presenter and come back in onEvaluationPraise or onMarkPraise. Changes made on other
 * screens reach the list through onActivityResult or through EventBus events, subscribed in
 * initView and dropped in onDestroyView.
 */
package com.zallato.town.module.home.child;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zallato.town.R;
import com.zallato.town.module.base.web.WebActivity;
import com.zallato.town.module.home.HomeFragment3;
import com.zallato.town.module.home.article.ArticleActivity;
import com.zallato.town.module.home.comment.detail.CommentDetailActivity;
import com.zallato.town.module.home.food.FoodShopActivity;
import com.zallato.town.module.home.hotel.HotelActivity;
import com.zallato.town.module.home.play.PlayActivity;
import com.zallato.town.module.home.punch.detail.PunchDetailActivity;
import com.zallato.town.module.home.topic.TopicListActivity;
import com.zallato.town.module.home.topic.detail.TopicDetailActivity;
import com.zallato.town.pub.adapter.HomeChildAdapter;
import com.zallato.town.pub.adapter.TopicPagerAdapter;
import com.zallato.town.pub.base.BaseLoadRefreshFragment;
import com.zallato.town.pub.bean.TopicTwoBean;
import com.zallato.town.pub.http.impl.evaluate.pojo.EvaluatePoJo;
import com.zallato.town.pub.http.impl.home.pojo.InfomationPoJo;
import com.zallato.town.pub.http.impl.home.pojo.PlayFacilityPoJo;
import com.zallato.town.pub.http.impl.home.pojo.ShopPoJo;
import com.zallato.town.pub.http.impl.hotel.pojo.HotelPoJo;
import com.zallato.town.pub.http.impl.login.pojo.UserPoJo;
import com.zallato.town.pub.http.impl.punch.pojo.MarkDetailPoJo;
import com.zallato.town.pub.http.impl.topic.pojo.TopicDetailPoJo;
import com.zallato.town.pub.http.impl.topic.pojo.TopicPoJo;
import com.zallato.town.pub.listener.FabScrollListener;
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.util.GlobalData;
import com.zallato.town.pub.widget.StaggeredDividerItemDecoration;

import app.holder.ValueHolder;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import com.zallato.town.pub.listener.FabVisibilityCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class HomeChildFragment extends BaseLoadRefreshFragment<HomeChildPresenter> implements HomeChildView {

    /**
     * List category, taken from the "type" argument in onAttach and left at 0 when there are no
     * arguments. It drives requestData, setData, getLayoutRes, initView and click routing, so it
     * must be set before the view is built.
     */
    private int type;
    /**
     * Theme id from newInstanceWithTheme. It is null for fragments made with newInstance and is
     * read only by the type 5 request.
     */
    private String themeId;

    @Override
    protected boolean shouldShowLoadingOnCreate() {
        return false;
    }

    @Override
    protected boolean shouldLoadOnCreate() {
        return true;
    }

    @Override
    protected boolean shouldShowEmptyView() {
        return false;
    }

    @Override
    protected BaseQuickAdapter<MultiItemEntity, ?> createAdapter() {
        // Starts with a null list; pages arrive later through setData.
        return new HomeChildAdapter(null, getHostActivity(), GlobalData.getInstance().getUser());
    }

    @Override
    protected boolean shouldLoadOnCreateDefault() {
        // Only the type 0 list answers true here; every other type answers false.
        return type == 0;
    }

    @Override
    protected void requestData(String currentTheme, int pageNum) {
        // Each type maps to one presenter call with the same page number and page size. Types 1
        // and 3 share loadShopList and differ only in the code string passed last.
        switch (type) {
            case 0: {
                presenter.loadInfomationList(currentTheme, pageNum, getPageSize());
            }
            break;
            case 1: {
                presenter.loadShopList(currentTheme, pageNum, getPageSize(), "001");
            }
            break;
            case 2: {
                presenter.loadHotelList(currentTheme, pageNum, getPageSize());
            }
            break;
            case 3: {
                presenter.loadShopList(currentTheme, pageNum, getPageSize(), "002");
            }
            break;
            case 4: {
                presenter.loadPlayFacilityList(currentTheme, pageNum, getPageSize());
            }
            break;
            case 5: {
                // themeId is null here unless the fragment was made with newInstanceWithTheme.
                presenter.loadMarkByTheme(currentTheme, pageNum, getPageSize(), themeId);
            }
            break;
            default:
                // An unknown type issues no request and only calls onStart2.
                onStart2();
                break;
        }
    }

    @Override
    protected void setData(boolean isRefresh, List<? extends MultiItemEntity> data) {
        // Item types are rewritten only for type 0 lists, before the base class adds the page, so
        // the adapter sees the mapped type.
        if (data != null) {
            switch (type) {
                case 0: {
                    for (MultiItemEntity entity : data) {
                        InfomationPoJo pojo = (InfomationPoJo) entity;
                        // infoType 1 gives item type 0, 2 gives 1 and 5 gives 8; 3, 4 or any other
                        // value gives 2. The item child click handler relies on item types 0 and 1
                        // to choose which praise call to make.
                        switch (pojo.getInfoType()) {
                            case 1:
                                pojo.setItemType(0);
                                break;
                            case 2:
                                pojo.setItemType(1);
                                break;
                            case 5:
                                pojo.setItemType(8);
                                break;
                            case 4:
                            case 3:
                            default:
                                pojo.setItemType(2);
                                break;
                        }
                    }
                }
            }
        }
        // Null data skips the mapping but is still passed to the base class.
        super.setData(isRefresh, data);
    }

    @Override
    public int getLayoutRes() {
        // Type 5 gets its own layout; every other type shares layout_list2.
        if (type == 5) {
            return R.layout.layout_list3;
        } else {
            return R.layout.layout_list2;
        }
    }

    @Override
    protected HomeChildPresenter createPresenter() {
        return new HomeChildPresenter();
    }

    @Override
    public void onEvaluationPraise(boolean success, String msg, String status, InfomationPoJo infomationPoJo, int position) {
        // onStart2 runs first on both the success and the failure path.
        onStart2();
        if (!success) {
            onError2(msg);
            return;
        }
        // Status "1" counts as praised and adds one. Any other status removes one, clamped at
        // zero, so a count of 0 stays 0.
        if ("1".equals(status)) {
            infomationPoJo.setPraiseCnt(infomationPoJo.getPraiseCnt() + 1);
        } else {
            infomationPoJo.setPraiseCnt(Math.max(infomationPoJo.getPraiseCnt() - 1, 0));
        }
        infomationPoJo.setSupportStatus(status);
        // Views are looked up by adapter position and either may be null, for example when the row
        // is not laid out; then only the model values change here.
        ImageView img = (ImageView) adapter.getViewByPosition(position, R.id.iv_praise);
        TextView text = (TextView) adapter.getViewByPosition(position, R.id.tv_praise_num);
        if (text != null) {
            text.setText(String.valueOf(infomationPoJo.getPraiseCnt()));
            text.setSelected("1".equals(status));
        }
        if (img != null) {
            img.setSelected("1".equals(status));
        }
    }


    /**
     * Same praise flow as onEvaluationPraise. In addition, the signed-in user's extraPraiseAllCnt
     * moves by the same step, the user is stored back in GlobalData, and it is posted on EventBus
     * so UserPoJo subscribers can refresh.
     */
    @Override
    public void onMarkPraise(boolean success, String msg, String status, InfomationPoJo infomationPoJo, int position) {
        onStart2();
        if (!success) {
            onError2(msg);
            return;
        }
        if ("1".equals(status)) {
            infomationPoJo.setPraiseCnt(infomationPoJo.getPraiseCnt() + 1);
            UserPoJo userPoJo = GlobalData.getInstance().getUser();
            if (userPoJo != null) {
                userPoJo.setExtraPraiseAllCnt(userPoJo.getExtraPraiseAllCnt() + 1);
                GlobalData.getInstance().setUser(userPoJo);
                EventBus.getDefault().post(userPoJo);
            }
        } else {
            infomationPoJo.setPraiseCnt(Math.max(infomationPoJo.getPraiseCnt() - 1, 0));
            UserPoJo userPoJo = GlobalData.getInstance().getUser();
            if (userPoJo != null) {
                // Clamped at zero like the entry count, so a user total of 0 stays 0 after an
                // unpraise.
                userPoJo.setExtraPraiseAllCnt(Math.max(userPoJo.getExtraPraiseAllCnt() - 1, 0));
                GlobalData.getInstance().setUser(userPoJo);
                EventBus.getDefault().post(userPoJo);
            }
        }
        infomationPoJo.setSupportStatus(status);
        ImageView img = (ImageView) adapter.getViewByPosition(position, R.id.iv_praise);
        TextView text = (TextView) adapter.getViewByPosition(position, R.id.tv_praise_num);
        if (text != null) {
            text.setText(String.valueOf(infomationPoJo.getPraiseCnt()));
            text.setSelected("1".equals(status));
        }
        if (img != null) {
            img.setSelected("1".equals(status));
        }
    }

    /**
     * Header views used only by type 5; they stay null for other types.
     */
    private View headerView;
    private TextView topicTab1;
    private TextView topicTab2;
    private ViewPager topicPager1;
    private ViewPager topicPager2;
    private TextView queryAllView;
    /**
     * Index of the current topic tab, 0 or 1, handed to TopicListActivity by the query-all link.
     */
    private int selectedTopicTab;
    private TopicPagerAdapter topicAdapter1;
    private TopicPagerAdapter topicAdapter2;
    /**
     * Topic pairs per pager page for tab 0 and tab 1. Null means that tab has never loaded
     * successfully, and selectTopicTab uses this as its load guard.
     */
    private List<TopicTwoBean> topicList1;
    private List<TopicTwoBean> topicList2;

    @Override
    public void initView() {
        // Type 0 uses a two-column staggered grid with a 2dp divider. GAP_HANDLING_NONE stops the
        // layout manager from moving items between columns to fill gaps.
        if (type == 0) {
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new StaggeredDividerItemDecoration(getHostActivity(),
                    getResources().getDimensionPixelOffset(R.dimen.dp_2), 2));
            recyclerView.setAdapter(adapter);
        } else if (type == 5) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
            recyclerView.setAdapter(adapter);
            // The header is inflated with no parent and added through the adapter, so it scrolls
            // as the first row of the list.
            headerView = LayoutInflater.from(getHostActivity()).inflate(R.layout.layout_home_topic_header, null);

            adapter.addHeaderView(headerView);
            topicTab1 = headerView.findViewById(R.id.tv_topic_1);
            topicTab2 = headerView.findViewById(R.id.tv_topic_2);
            topicPager1 = headerView.findViewById(R.id.view_pager_topic_1);
            topicPager2 = headerView.findViewById(R.id.view_pager_topic_2);
            // A limit of 100 keeps up to 100 pages on each side of the current one alive, so
            // swiping through topic pages does not recreate them.
            topicPager1.setOffscreenPageLimit(100);
            topicPager2.setOffscreenPageLimit(100);
            queryAllView = headerView.findViewById(R.id.tv_query_all);
            queryAllView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TopicListActivity.start(getHostActivity(), selectedTopicTab);
                }
            });
            topicTab1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTopicTab(0);
                }
            });
            topicTab2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTopicTab(1);
                }
            });
            // Tab 1 is the starting tab, and selecting it also loads its topics the first time.
            selectTopicTab(1);
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
            recyclerView.setAdapter(adapter);
        }
        // Routing reads the row from this fragment's adapter by position and casts it to the model
        // class for the current type, so a type's list must hold only that class.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NotNull BaseQuickAdapter adapter, @NotNull View view, int position) {
                switch (type) {
                    case 0: {
                        InfomationPoJo infomationPoJo = (InfomationPoJo) HomeChildFragment.this.adapter.getData().get(position);
                        switch (infomationPoJo.getInfoType()) {
                            // Info types 1, 2, 4 and 5 open fixed screens by busineseId, and 3
                            // hands linkUrl to BusinessUtil. Any other info type opens linkUrl in
                            // a web page, but only when linkUrl is not empty.
                            case 1:
                                // Unlike the other launches, this one passes this fragment and the
                                // row position.
                                PunchDetailActivity.startFromFragment(HomeChildFragment.this, infomationPoJo.getBusineseId(), position);
                                break;
                            case 2:
                                CommentDetailActivity.startWithEvaluateId(getHostActivity(), infomationPoJo.getBusineseId());
                                break;
                            case 3:
                                BusinessUtil.handleDeepLink(getHostActivity(), infomationPoJo.getLinkUrl());
                                break;
                            case 4:
                                ArticleActivity.start(getHostActivity(), infomationPoJo.getBusineseId());
                                break;
                            case 5:
                                TopicDetailActivity.start(getHostActivity(), infomationPoJo.getBusineseId());
                                break;
                            default:
                                if (!TextUtils.isEmpty(infomationPoJo.getLinkUrl())) {
                                    WebActivity.startWebUrl(getHostActivity(), infomationPoJo.getLinkUrl(), "");
                                }
                                break;
                        }
                    }
                    break;
                    case 1: {
                        ShopPoJo pojo = (ShopPoJo) HomeChildFragment.this.adapter.getData().get(position);
                        // Shops and play facilities open through openDetailByBussFmt; the last
                        // flag is true only for play facilities.
                        openDetailByBussFmt(pojo.getBussFmt(), pojo.getId(), false);
                    }
                    break;
                    case 2: {
                        HotelPoJo pojo = (HotelPoJo) HomeChildFragment.this.adapter.getData().get(position);
                        HotelActivity.startHotelActivity(getHostActivity(), pojo.getId());
                    }
                    break;
                    case 3: {
                        ShopPoJo pojo = (ShopPoJo) HomeChildFragment.this.adapter.getData().get(position);
                        openDetailByBussFmt(pojo.getBussFmt(), pojo.getId(), false);
                    }
                    break;
                    case 4: {
                        PlayFacilityPoJo pojo = (PlayFacilityPoJo) HomeChildFragment.this.adapter.getData().get(position);
                        openDetailByBussFmt(pojo.getBussFmt(), pojo.getId(), true);
                    }
                    break;
                    case 5: {
                        MarkDetailPoJo dataPojo = (MarkDetailPoJo) HomeChildFragment.this.adapter.getData().get(position);
                        PunchDetailActivity.start(getHostActivity(), dataPojo.getId());
                    }
                    break;
                }
            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                //  1-打卡,2-评价
                if (view.getId() == R.id.ll_praise) {
                    // The praise view's row is handled as an InfomationPoJo. Item type 0 (infoType
                    // 1) goes to markPraise, item type 1 (infoType 2) goes to addEvaluationPraise,
                    // and other item types are ignored. The request carries the toggled status,
                    // and the count only changes when the presenter reports back.
                    InfomationPoJo dataPojo = (InfomationPoJo) HomeChildFragment.this.adapter.getData().get(position);
                    if (dataPojo.getItemType() == 0) {
                        presenter.markPraise(dataPojo, BusinessUtil.toggleStatus(dataPojo.getSupportStatus()), position);
                    } else if (dataPojo.getItemType() == 1) {
                        presenter.addEvaluationPraise(dataPojo, null, BusinessUtil.toggleStatus(dataPojo.getSupportStatus()), position);
                    }
                }
            }
        });
        // Registered here and unregistered in onDestroyView.
        EventBus.getDefault().register(this);
        // Scroll visibility changes are forwarded only when the parent fragment is a
        // HomeFragment3.
        recyclerView.addOnScrollListener(new FabScrollListener(new FabVisibilityCallback() {
            @Override
            public void onHide() {
                if (getParentFragment() != null && getParentFragment() instanceof HomeFragment3) {
                    ((HomeFragment3) getParentFragment()).showFab();
                }
            }

            @Override
            public void onShow() {
                if (getParentFragment() != null && getParentFragment() instanceof HomeFragment3) {
                    ((HomeFragment3) getParentFragment()).hideFab();
                }
            }
        }));
    }

    /**
     * Does nothing before the list exists. Otherwise it jumps to the first row, then 100 ms later
     * flings upward at a large velocity so the fling runs after the jump; any exception from the
     * fling is printed and ignored.
     */
    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
            // new Handler() binds to the calling thread's looper, so this method must be called
            // from a looper thread such as the main thread.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    try {
                        recyclerView.fling(0, -100000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 100);
        }
    }


    /**
     * Sets only type, so themeId stays null; a type 5 fragment made this way requests marks with a
     * null theme.
     */
    public static HomeChildFragment newInstance(int type) {
        HomeChildFragment addressFragment = new HomeChildFragment();
        Bundle args = new Bundle();
        // 参数是传递过来的
        args.putInt("type", type);
        addressFragment.setArguments(args);
        return addressFragment;
    }

    /**
     * Used when a type 5 list needs a theme id for loadMarkByTheme.
     */
    public static HomeChildFragment newInstanceWithTheme(int type, String themeId) {
        HomeChildFragment addressFragment = new HomeChildFragment();
        Bundle args = new Bundle();
        // 参数是传递过来的
        args.putInt("type", type);
        args.putString("themeId", themeId);
        addressFragment.setArguments(args);
        return addressFragment;
    }

    /**
     * Records the tab, shows only that tab's pager, and requests its topics while its list is
     * still null. After one successful load, later switches reuse the list without a request.
     */
    private void selectTopicTab(int tabIdx) {
        selectedTopicTab = tabIdx;
        if (tabIdx == 0) {
            topicTab1.setSelected(false);
            topicTab2.setSelected(true);
            topicPager1.setVisibility(View.VISIBLE);
            topicPager2.setVisibility(View.GONE);
            if (topicList1 == null) {
                presenter.loadThemeList(0, false);
            }
        } else {
            topicTab1.setSelected(true);
            topicTab2.setSelected(false);
            topicPager1.setVisibility(View.GONE);
            topicPager2.setVisibility(View.VISIBLE);
            if (topicList2 == null) {
                presenter.loadThemeList(1, false);
            }
        }
    }


    @Override
    public void onThemeList(boolean success, String msg, List<TopicPoJo> topics, int tabIdx, boolean isInit) {
        this.onStart2();
        if (success) {
            if (tabIdx == 0) {
                if (topicList1 == null) {
                    topicList1 = new ArrayList<>();
                }
                topicList1.clear();
                if (topics != null) {
                    for (int i = 0; i < topics.size(); i += 2) {
                        TopicPoJo topic1 = topics.get(i);
                        TopicPoJo topic2 = null;
                        if (topics.size() > i + 1) {
                            topic2 = topics.get(i + 1);
                        }
                        topicList1.add(new TopicTwoBean(topic1, topic2));
                    }
                }
                if (topicPager1 != null)
                    topicPager1.setAdapter(new TopicPagerAdapter(topicList1));
            } else {
                if (topicList2 == null) {
                    topicList2 = new ArrayList<>();
                }
                topicList2.clear();
                if (topics != null) {
                    for (int i = 0; i < topics.size(); i += 2) {
                        TopicPoJo topic1 = topics.get(i);
                        TopicPoJo topic2 = null;
                        if (topics.size() > i + 1) {
                            topic2 = topics.get(i + 1);
                        }
                        topicList2.add(new TopicTwoBean(topic1, topic2));
                    }
                }
                if (topicPager2 != null)
                    topicPager2.setAdapter(new TopicPagerAdapter(topicList2));
            }
        } else {
            // On failure the stored list is left as it was. A tab that never loaded stays null and
            // is requested again the next time it is selected.
            showToast2(msg);
        }
    }


    private void openDetailByBussFmt(String bussFmt, String id, boolean isActivity) {
        // bussFmt "6" opens PlayActivity with the caller's flag, and any other value opens
        // FoodShopActivity. The FoodShopActivity argument is 0 for type 1 lists and 1 for all
        // others, so a type 4 facility with bussFmt "2" opens FoodShopActivity with 1.
        switch (bussFmt) {
            case "6": {
                PlayActivity.start(getHostActivity(), id, isActivity, null);
            }
            break;
            case "1":
            case "2":
            case "3":
            case "4":
            case "5":
            default: {
                FoodShopActivity.start(getHostActivity(), id, type == 1 ? 0 : 1);
            }
            break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 100 with result data. RESULT_OK removes the row at the
        // returned position, and result code 111 copies praise status and total from the returned
        // MarkDetailPoJo.
        if (requestCode == 100 && data != null) {
            if (resultCode == Activity.RESULT_OK) {
                // 获取传递的参数
                int position = data.getIntExtra("position", -1);

                // 在这里处理逻辑（例如移除列表数据）
                if (position >= 0 && position < adapter.getData().size()) {
                    // The bounds check guards against the -1 default and against a list that
                    // shrank while the other screen was open.
                    adapter.remove(position);
                }
            } else if (resultCode == 111) {
                // 获取传递的参数
                int position = data.getIntExtra("position", -1);
                // 获取传递的 Bundle 中的自定义对象
                MarkDetailPoJo markDetailPoJo = (MarkDetailPoJo) data.getSerializableExtra("markDetailPoJo");
                // Nothing changes when the row's status is empty or the statuses already match, so
                // a matching status with a different total is left as is.
                if (position >= 0 && position < adapter.getData().size() && markDetailPoJo != null) {
                    MultiItemEntity entity = (MultiItemEntity) adapter.getData().get(position);
                    if (entity instanceof InfomationPoJo) {
                        InfomationPoJo infomationPoJo = (InfomationPoJo) entity;
                        if (!TextUtils.isEmpty(infomationPoJo.getSupportStatus())) {
                            if (!infomationPoJo.getSupportStatus().equals(markDetailPoJo.getSupportStatus())) {
                                infomationPoJo.setSupportStatus(markDetailPoJo.getSupportStatus());
                                infomationPoJo.setPraiseCnt(markDetailPoJo.getPraiseAll());
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Arguments are read here because onAttach runs before the fragment creates its view, so
        // type and themeId are set when getLayoutRes and initView run.
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
            themeId = bundle.getString("themeId");
        }
    }

    @Override
    public void onDestroyView() {
        // EventBus rejects registering the same subscriber twice, so unregistering here lets
        // initView register again when the view is recreated.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Runs on the main thread and is ignored when the fragment has no activity. The event's index
     * picks the action, and for index 18 the event's count picks the sub-action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ValueHolder<Object> myEventBus) {
        if (!isActivityAttached()) return;
        if (1 == myEventBus.getIndex()) {
            // shouldLoadOnCreate always returns true, so this reload runs only when dataLoaded is
            // set. It requests the start page with the "default" theme and, for type 5, reloads
            // both topic tabs.
            if (dataLoaded || !shouldLoadOnCreate()) {
                requestData("default", getStartPage());
                if (type == 5) {
                    presenter.loadThemeList(0, false);
                    presenter.loadThemeList(1, false);
                }
            }
        } else if (23 == myEventBus.getIndex()) {
            // For index 23, type 5 reloads tab 0 topics with isInit true, and type 0 syncs one row
            // from the TopicDetailPoJo carried in the event.
            if (type == 5) {
                presenter.loadThemeList(0, true);
            }
            if (type == 0) {
                // 话题详情
                TopicPoJo topicPoJo = (TopicDetailPoJo) myEventBus.getData();
                for (int i = 0; i < adapter.getData().size(); i++) {
                    MultiItemEntity entity = (MultiItemEntity) adapter.getData().get(i);
                    if (entity instanceof InfomationPoJo) {
                        InfomationPoJo infomationPoJo = (InfomationPoJo) entity;
                        if (TextUtils.equals(infomationPoJo.getBusineseId(), topicPoJo.getId())) {
                            // The row count is compared with the mark count plus the base focus
                            // count, so 12 marks and 30 focus give 42. The list redraws only when
                            // the two differ, and the loop stops at the first row with a matching
                            // busineseId.
                            if (infomationPoJo.getPraiseCnt() != topicPoJo.getThemeMarkCnt() + topicPoJo.getThemeBaseFocusCnt()) {
                                infomationPoJo.setPraiseCnt(topicPoJo.getThemeMarkCnt() + topicPoJo.getThemeBaseFocusCnt());
                                adapter.notifyDataSetChanged();
                            }
                            break;
                        }
                    }

                }
            }
        } else if (18 == myEventBus.getIndex()) {
            Object eventData = myEventBus.getData();
            MarkDetailPoJo markDetailPoJo = eventData instanceof MarkDetailPoJo ? (MarkDetailPoJo) eventData : null;
            // Counts 19 and 20 need a MarkDetailPoJo and return without one. Count 21 carries an
            // EvaluatePoJo instead, so it passes this check.
            if (markDetailPoJo == null && 21 != myEventBus.getCount()) {
                return;
            }
            if (19 == myEventBus.getCount()) {
                // 删除
                for (int i = 0; i < adapter.getData().size(); i++) {
                    MultiItemEntity entity = (MultiItemEntity) adapter.getData().get(i);
                    if (entity instanceof InfomationPoJo) {
                        InfomationPoJo infomationPoJo = (InfomationPoJo) entity;
                        if (TextUtils.equals(infomationPoJo.getBusineseId(), markDetailPoJo.getId())) {
                            // Only the first row with a matching busineseId is removed, then the
                            // handler returns.
                            adapter.remove(i);
                            return;
                        }
                    }
                }
            } else if (20 == myEventBus.getCount()) {
                // 点赞
                for (int i = 0; i < adapter.getData().size(); i++) {
                    MultiItemEntity entity = (MultiItemEntity) adapter.getData().get(i);
                    if (entity instanceof InfomationPoJo) {
                        InfomationPoJo infomationPoJo = (InfomationPoJo) entity;
                        if (TextUtils.equals(infomationPoJo.getBusineseId(), markDetailPoJo.getId())) {
                            // Same rule as the result code 111 path: an empty row status or an
                            // equal status leaves the row untouched.
                            if (!TextUtils.isEmpty(infomationPoJo.getSupportStatus())) {
                                if (!infomationPoJo.getSupportStatus().equals(markDetailPoJo.getSupportStatus())) {
                                    infomationPoJo.setSupportStatus(markDetailPoJo.getSupportStatus());
                                    infomationPoJo.setPraiseCnt(markDetailPoJo.getPraiseAll());
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            break;
                        }
                    }
                }
            } else if (21 == myEventBus.getCount()) {
                EvaluatePoJo evaluatePoJo = (EvaluatePoJo) myEventBus.getData();
                if (evaluatePoJo == null) {
                    return;
                }
                for (int i = 0; i < adapter.getData().size(); i++) {
                    MultiItemEntity entity = (MultiItemEntity) adapter.getData().get(i);
                    if (entity instanceof InfomationPoJo) {
                        InfomationPoJo infomationPoJo = (InfomationPoJo) entity;
                        // Evaluation rows are matched on the entry id, not on busineseId as in the
                        // mark events.
                        if (TextUtils.equals(infomationPoJo.getId(), evaluatePoJo.getId())) {
                            boolean changeStatus = false;
                            if (!TextUtils.isEmpty(infomationPoJo.getSupportStatus())) {
                                if (!infomationPoJo.getSupportStatus().equals(evaluatePoJo.getSupportStatus())) {
                                    changeStatus = true;
                                }
                            }
                            // A status change only counts when the row had a non-empty status, but
                            // a different comment count alone also triggers the sync. The sync
                            // then overwrites status, praise count and comment count together.
                            if (changeStatus || infomationPoJo.getCommentCnt() != evaluatePoJo.getCommentNum()) {
                                infomationPoJo.setSupportStatus(evaluatePoJo.getSupportStatus());
                                infomationPoJo.setPraiseCnt(evaluatePoJo.getSupportNum());
                                infomationPoJo.setCommentCnt(evaluatePoJo.getCommentNum());
                                adapter.notifyDataSetChanged();
                            }
                            break;
                        }
                    }
                }
            }

        }
    }
}
