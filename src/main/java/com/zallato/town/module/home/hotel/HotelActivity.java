/*
 * Shows one hotel's banner, name, score, room list, comment tags and two sample comments, plus a
 * web page and a check-in/check-out date picker. A refresh loads the data as a chain: requestData
 * fetches the hotel detail, showHotelDetail then queries rooms for the chosen dates, showHouseList
 * loads the comment score titles, and onScoreTitleResult loads the comment list. Each step starts
 * only after the previous callback arrives, and the chain ends early when no hotel detail has been
 * stored. The two date fields are shared by the labels, the date dialog, the room query and the
 * room screens opened from here. Praise results and event-bus updates change comment rows in
 * place.
 */
package com.zallato.town.module.home.hotel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zallato.town.R;
import com.zallato.town.module.home.comment.CommentActivity;
import com.zallato.town.module.home.comment.detail.CommentDetailActivity;
import com.zallato.town.module.home.hotel.home.HotelHomeActivity;
import com.zallato.town.module.home.hotel.reserve.HotelReserveActivity;
import com.zallato.town.module.map.MapActivity;
import com.zallato.town.module.mine.homepage.HomePageActivity;
import com.zallato.town.pub.adapter.CommentAdapter;
import com.zallato.town.pub.adapter.HotelHomeAdapter;
import com.zallato.town.pub.adapter.HotelServiceAdapter;
import com.zallato.town.pub.base.BaseBannerLoadRefreshActivity;
import com.zallato.town.pub.constant.Constants;
import com.zallato.town.pub.http.impl.evaluate.pojo.EvaluatePoJo;
import com.zallato.town.pub.http.impl.evaluate.pojo.ScoreTitlePoJo;
import com.zallato.town.pub.http.impl.evaluate.pojo.TitleScorePoJo;
import com.zallato.town.pub.http.impl.hotel.pojo.HotelDetailPoJo;
import com.zallato.town.pub.http.impl.hotel.pojo.HousePoJo;
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.util.DateUtil;
import com.zallato.town.pub.widget.RatingBar;
import com.zallato.town.pub.widget.date.DateScopeDialog;
import com.cynetix.baselib.util.Utils;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.indicator.Indicator;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import app.holder.ValueHolder;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * 酒店信息主页
 */
public class HotelActivity extends BaseBannerLoadRefreshActivity<HotelPresenter> implements HotelView {
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, since Calendar counts Sunday as 1, so the first
     * entry is Sunday.
     */
    public static final String[] WEEK_NAMES = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.common_iv_toolbar_left)
    ImageView commonIvToolbarLeft;
    @BindView(R.id.common_iv_toolbar_right)
    ImageView commonIvToolbarRight;
    @BindView(R.id.common_layout_swipe_refresh)
    SmartRefreshLayout commonLayoutSwipeRefresh;
    @BindView(R.id.common_ll_toolbar_left)
    LinearLayout commonLlToolbarLeft;
    @BindView(R.id.common_ll_toolbar_right)
    LinearLayout commonLlToolbarRight;
    @BindView(R.id.common_recycler_view)
    RecyclerView commonRecyclerView;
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
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.ll_date_select)
    LinearLayout llDateSelect;
    @BindView(R.id.tv_date_start)
    TextView tvDateStart;
    @BindView(R.id.tv_date_end)
    TextView tvDateEnd;
    @BindView(R.id.cv_comment)
    CardView cvComment;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.tv_total_duration)
    TextView tvTotalDuration;
    @BindView(R.id.recycler_view_home)
    RecyclerView recyclerViewHome;
    @BindView(R.id.cv_home)
    CardView cvHome;
    @BindView(R.id.tag_comment)
    TagFlowLayout tagComment;
    @BindView(R.id.tv_date_start_week)
    TextView tvDateStartWeek;
    @BindView(R.id.tv_date_end_week)
    TextView tvDateEndWeek;
    @BindView(R.id.sv_container)
    NestedScrollView svContainer;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rating_bar)
    RatingBar ratingBar;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.common_web_view)
    WebView webView;


    /**
     * Created once, on the first onResume, and reused for every later date pick.
     */
    private DateScopeDialog dateScopeDialog;
    /**
     * Defaults to today in initViews and is replaced by the calendar the date dialog returns.
     */
    private Calendar checkInDate;
    private Calendar checkOutDate;
    /**
     * Added to the comment adapter at most once, and its click opens the full comment list.
     */
    View footerView;
    private TagAdapter tagAdapter;
    /**
     * This same list instance is given to tagAdapter, so later updates change its contents instead
     * of assigning a new list.
     */
    private List<ScoreTitlePoJo> scoreTitles;

    private HotelServiceAdapter serviceAdapter;
    private HotelHomeAdapter homeAdapter;


    /**
     * Read from the "hotelId" extra and sent with every request this screen makes.
     */
    private String hotelId;
    /**
     * Stays null until a hotel detail load succeeds, and the phone, map, footer and later load
     * steps each check it first.
     */
    private HotelDetailPoJo hotelDetail;

    /**
     * Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, so the
     * flag is added only in that case.
     */
    public static void startHotelActivity(Context context, String hotelId) {
        Intent intent = new Intent(context, HotelActivity.class);
        intent.putExtra("hotelId", hotelId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Writes both dates as month and day with their weekday names, then writes the night count
     * that DateUtil.daysBetweenCalendars returns for the two dates.
     */
    private void updateDateText() {
        tvDateStart.setText(DateUtil.formatDateWith(checkInDate.getTime(), "MM月dd日"));
        // For example, a Wednesday gives DAY_OF_WEEK 4, which is index 3, "周三".
        tvDateStartWeek.setText(WEEK_NAMES[checkInDate.get(Calendar.DAY_OF_WEEK) - 1]);
        tvDateEnd.setText(DateUtil.formatDateWith(checkOutDate.getTime(), "MM月dd日"));
        tvDateEndWeek.setText(WEEK_NAMES[checkOutDate.get(Calendar.DAY_OF_WEEK) - 1]);
        tvTotalDuration.setText(String.format("共%s晚", DateUtil.daysBetweenCalendars(checkOutDate, checkInDate)));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_hotel;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Without extras hotelId stays null, and the requests are then sent with a null id.
        if (getIntent() != null && getIntent().getExtras() != null) {
            hotelId = getIntent().getStringExtra("hotelId");
        }
        // The default stay is one night: check-in today and check-out tomorrow.
        checkInDate = Calendar.getInstance();
        checkOutDate = Calendar.getInstance();
        checkOutDate.add(Calendar.DAY_OF_YEAR, 1);
        // The labels are filled here so the dates show before any data arrives.
        updateDateText();
        super.initViews(savedInstanceState);
    }

    @Override
    protected boolean shouldShowEmptyView() {
        return false;
    }

    @Override
    protected BaseQuickAdapter<MultiItemEntity, ?> createAdapter() {
        // Comment rows come from CommentAdapter, and each row is cast to EvaluatePoJo in the click
        // handlers and the event handler.
        return new CommentAdapter(null, this);
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    protected int getPageSize() {
        // Only two comments are requested per load, and load-more is disabled, so this screen
        // shows at most a short preview.
        return 2;
    }

    /**
     * On a refresh the old rows are cleared, and the comment card is shown only when a full page
     * arrives: a list of 1 hides it, a list of 2 shows it.
     */
    @Override
    protected void setData(boolean isRefresh, List<? extends MultiItemEntity> data) {
        if (isRefresh) {
            adapter.getData().clear();
            if (data != null && data.size() >= 2) {
                cvComment.setVisibility(View.VISIBLE);
                // The footer count check keeps repeated refreshes from stacking more than one
                // footer.
                if (adapter.getFooterLayoutCount() <= 0) {
                    footerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_comment_footer, null);
                    footerView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The footer can be tapped before the detail has loaded, so nothing
                            // opens until it exists.
                            if (hotelDetail != null) {
                                CommentActivity.start(getActivity(), hotelDetail.getFormatId(), hotelId, hotelId, null, null);
                            }
                        }
                    });
                    adapter.addFooterView(footerView);
                }
            } else {
                cvComment.setVisibility(View.GONE);
            }
        }
        super.setData(isRefresh, data);
    }


    @Override
    public void showHotelDetail(boolean success, String msg, HotelDetailPoJo hotelDetail) {
        // The room query is sent before the success check, so the chain moves on even when the
        // detail fails, using the dates currently selected.
        presenter.queryHouseList(hotelId, DateUtil.formatDate(checkInDate.getTime()), DateUtil.formatDate(checkOutDate.getTime()));
        if (!success) {
            onError2(msg);
            return;
        }
        // The detail is stored even when null, which tells the later chain steps to stop.
        this.hotelDetail = hotelDetail;
        if (hotelDetail != null) {
            tvName.setText(hotelDetail.getHotelName());
            tvDesc.setText(hotelDetail.getAbbName());
            ratingBar.setStarMark(hotelDetail.getScore());
            tvScore.setText(String.format("%s分", hotelDetail.getScore()));
            setBannerData(hotelDetail.getFileDTOList());
        }
    }

    @Override
    public void showHouseList(boolean success, String msg, List<HousePoJo> housePoJos) {
        // The chain continues to the score titles only when a detail exists; otherwise the loading
        // state is closed here, because no later callback will close it.
        if (hotelDetail != null) {
            presenter.loadScoreTitles(hotelDetail.getFormatId(), 2, hotelId);
        } else {
            onStart2();
            stopRefresh();
        }
        if (!success) {
            onError2(msg);
            return;
        }
        // An empty or null room list hides the room card, and a non-empty one replaces the
        // adapter's rows entirely.
        if (housePoJos == null || housePoJos.size() == 0) {
            cvHome.setVisibility(View.GONE);
        } else {
            cvHome.setVisibility(View.VISIBLE);
            homeAdapter.getData().clear();
            homeAdapter.getData().addAll(housePoJos);
            homeAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onTitleScoreResult(boolean success, String msg, TitleScorePoJo titleScorePoJo) {

    }

    @Override
    public void onScoreTitleResult(boolean success, int errorCode, String errorMessage, List<ScoreTitlePoJo> scoreTitlePoJos) {
        // Starts the last chain step, the comment list, with the current page and a page size of
        // 2, whether or not the titles loaded.
        if (hotelDetail != null) {
            presenter.loadEvaluateList(getRequestType(), getCurrentPage(), getPageSize(), hotelDetail.getFormatId(), hotelId, null, null, true);
        } else {
            onStart2();
            stopRefresh();
        }
        if (!success) {
            onError2(errorMessage);
            return;
        }
        // The contents are replaced in place so that the list tagAdapter was built on holds the
        // new titles before notifyDataChanged redraws the tags.
        scoreTitles.clear();
        scoreTitles.addAll(scoreTitlePoJos);
        tagAdapter.notifyDataChanged();
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The header opens the author's home page, and the praise button sends the
                // opposite of the row's current support status.
                switch (view.getId()) {
                    //头像
                    case R.id.iv_header:
                        EvaluatePoJo pojo = (EvaluatePoJo) HotelActivity.this.adapter.getData().get(position);
                        HomePageActivity.start(getActivity(), pojo.getMemberId());
                        break;
                    //点赞
                    case R.id.ll_praise:
                        EvaluatePoJo evaluatePoJo = (EvaluatePoJo) HotelActivity.this.adapter.getData().get(position);
                        // The position is passed along so that onPraiseResult can find and update
                        // this row's views.
                        presenter.praise(evaluatePoJo, null, BusinessUtil.toggleStatus(evaluatePoJo.getSupportStatus()), position);
                        break;
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Tapping a row opens its detail, and the position goes with it so the detail
                // screen can report back about this row.
                EvaluatePoJo evaluatePoJo = (EvaluatePoJo) HotelActivity.this.adapter.getData().get(position);
                CommentDetailActivity.startWithEvaluate(getActivity(), evaluatePoJo, position);
            }
        });


        recyclerViewHome.setLayoutManager(new LinearLayoutManager(getActivity()));
        homeAdapter = new HotelHomeAdapter(null, getActivity());
        recyclerViewHome.setAdapter(homeAdapter);
        homeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NotNull BaseQuickAdapter adapter, @NotNull View view, int position) {
                // A room type with a remaining amount of zero or less is not opened, and a toast
                // says it is full.
                HousePoJo housePoJo = (HousePoJo) homeAdapter.getData().get(position);
                if (housePoJo.getLeftAmt() > 0) {
                    // The selected dates go to the room screen so it uses the same stay.
                    HotelHomeActivity.start(getActivity(), housePoJo.getId(), checkInDate, checkOutDate);
                } else {
                    showToastMessage("该房型数量已满");
                }
            }
        });
        homeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Only the reserve button is handled, and it follows the same remaining-amount
                // rule as tapping the row.
                if (view.getId() == R.id.ll_reserve) {
                    HousePoJo housePoJo = (HousePoJo) homeAdapter.getData().get(position);
                    if (housePoJo.getLeftAmt() > 0) {
                        // 预定
                        HotelReserveActivity.launchWithHouseId(getActivity(), housePoJo.getId(), checkInDate, checkOutDate);
                    } else {
                        showToastMessage("该房型数量已满");
                    }
                }
            }
        });

        serviceAdapter = new HotelServiceAdapter(null, getActivity());


        // Each tag is inflated from item_comment_tag and shows a title and its count, which is
        // turned into text by adding an empty string.
        scoreTitles = new ArrayList<>();
        tagAdapter = new TagAdapter<ScoreTitlePoJo>(scoreTitles) {
            @Override
            public View getView(FlowLayout parent, int position, ScoreTitlePoJo pojo) {
                View view = LayoutInflater.from(HotelActivity.this.getActivity()).inflate(R.layout.item_comment_tag, null);
                ((TextView) view.findViewById(R.id.tv_title)).setText(pojo.getTitle());
                ((TextView) view.findViewById(R.id.tv_num)).setText(pojo.getNum() + "");
                return view;
            }
        };
        tagComment.setAdapter(tagAdapter);

        // The page address comes from Constants and is loaded once per creation, not on refresh.
        webView.loadUrl(Constants.getOtherInfoUrl());
    }

    @Override
    protected Banner getBanner() {
        return banner;
    }

    @Override
    protected Indicator getIndicator() {
        return indicator;
    }

    @Override
    protected NestedScrollView getScrollView() {
        return svContainer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ValueHolder valueHolder) {
        if (!isAlive()) {
            return;
        }
        // Only events with count 21 carry an updated EvaluatePoJo, and they are applied to the row
        // with the same id.
        if (21 == valueHolder.getCount()) {
            EvaluatePoJo evaluate = (EvaluatePoJo) valueHolder.getData();
            if (evaluate == null) {
                return;
            }
            for (int index = 0; index < adapter.getData().size(); index++) {
                MultiItemEntity multiItemEntity = adapter.getData().get(index);
                if (multiItemEntity instanceof EvaluatePoJo) {
                    EvaluatePoJo oldEvaluate = (EvaluatePoJo) multiItemEntity;
                    // Ids are compared with TextUtils.equals, so two null ids also count as a
                    // match.
                    if (!TextUtils.equals(oldEvaluate.getId(), evaluate.getId())) {
                        continue;
                    }
                    boolean needUpdate = false;
                    // A change in support status counts only when the stored status is non-empty;
                    // a change in comment count is always applied.
                    if (!TextUtils.isEmpty(oldEvaluate.getSupportStatus()) && !oldEvaluate.getSupportStatus().equals(evaluate.getSupportStatus())) {
                        needUpdate = true;
                    }
                    // When an update applies, the support status, support count and comment count
                    // are all copied from the event before the list is redrawn.
                    if (needUpdate || oldEvaluate.getCommentNum() != evaluate.getCommentNum()) {
                        oldEvaluate.setSupportStatus(evaluate.getSupportStatus());
                        oldEvaluate.setSupportNum(evaluate.getSupportNum());
                        oldEvaluate.setCommentNum(evaluate.getCommentNum());
                        adapter.notifyDataSetChanged();
                    }
                    // The loop stops at the first row with a matching id, whether or not it
                    // changed.
                    break;
                }
            }
        }
    }

    @Override
    protected boolean shouldLoadOnCreate() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The dialog is built once, 85% of the screen wide, starting from the dates held when it
        // is made.
        if (dateScopeDialog == null) {
            dateScopeDialog = new DateScopeDialog(getActivity(), Utils.getScreenWidthByRatio(getActivity(), 0.85F), 0, Calendar.getInstance(), checkInDate, checkOutDate, null, false);
            dateScopeDialog.setOnResultListener(new DateScopeDialog.OnResultListener() {
                @Override
                public void onResult(Calendar start, Calendar end) {
                    // The returned calendars replace the stored ones, so later room screens and
                    // queries use the new stay.
                    HotelActivity.this.checkInDate = start;
                    HotelActivity.this.checkOutDate = end;
                    updateDateText();
                    onFinish();
                    // Only the room list is reloaded for the new dates, and its callback then
                    // continues the chain to score titles and comments.
                    presenter.queryHouseList(hotelId, DateUtil.formatDate(HotelActivity.this.checkInDate.getTime()),
                            DateUtil.formatDate(HotelActivity.this.checkOutDate.getTime()));
                }
            });
        }
    }

    @OnClick({R.id.ll_date_select, R.id.iv_phone, R.id.iv_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_date_select:
                // The dialog exists only after the first onResume, which comes before the user can
                // tap.
                dateScopeDialog.show();
                break;
            case R.id.iv_phone:
                // Starting the dial intent can fail, for example when no app handles ACTION_DIAL;
                // the exception is printed and the tap does nothing.
                try {
                    if (hotelDetail != null) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + hotelDetail.getTelephone()));
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_location:
                // The map needs the loaded detail's format id and hotel id, so the tap does
                // nothing before the detail arrives.
                if (hotelDetail != null) {
                    MapActivity.startFromView(getActivity(), null, 1, hotelDetail.getFormatId(), hotelDetail.getId());
                }
                break;
        }
    }

    @Override
    public void onPraiseResult(boolean success, String msg, String supportStatus, EvaluatePoJo pojo, int index) {
        onStart2();
        if (!success) {
            onError2(msg);
            return;
        }
        if ("1".equals(supportStatus)) {
            pojo.setSupportNum(pojo.getSupportNum() + 1);
        } else {
            pojo.setSupportNum(pojo.getSupportNum() - 1);
        }
        pojo.setSupportStatus(supportStatus);
        // These views are looked up by position and are null when the row is not on screen, so
        // each one is updated only if found.
        ImageView iconView = (ImageView) adapter.getViewByPosition(index, R.id.iv_praise);
        TextView praiseNumView = (TextView) adapter.getViewByPosition(index, R.id.tv_praise_num);
        if (praiseNumView != null) {
            if (pojo.getSupportNum() > 0) {
                praiseNumView.setVisibility(View.VISIBLE);
            } else {
                // A count of zero is hidden with INVISIBLE, which keeps its space so the row does
                // not shift.
                praiseNumView.setVisibility(View.INVISIBLE);
            }
            praiseNumView.setText(String.valueOf(pojo.getSupportNum()));
            praiseNumView.setSelected("1".equals(supportStatus));
        }
        if (iconView != null) {
            iconView.setSelected("1".equals(supportStatus));
        }
    }

    @Override
    protected boolean isSafeToUpdateUi() {
        return false;
    }

    @Override
    protected void requestData(String filterCondition, int pageNum) {
        // The filter and page number are not used here, because every refresh starts the chain
        // again from the hotel detail.
        presenter.queryHotelDetail(hotelId);
    }

    @Override
    protected HotelPresenter createPresenter() {
        return new HotelPresenter();
    }

}
