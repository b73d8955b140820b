/*
 * Shows one hotel room's detail page, filled in by a chain of presenter callbacks. start packs the
 * house id and two calendars into the intent, initViews reads them back, and requestData asks the
 * presenter for the house detail for those dates. onHouseDetailLoaded stores houseDetail, fills
 * the views and requests score titles. onScoreTitleResult then loads the first page of comments,
 * which setData and the praise handlers manage. houseDetail stays null until a detail load
 * succeeds, and every click handler and the comment footer check it first.
 */
package com.zallato.town.module.home.hotel.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zallato.town.R;
import com.zallato.town.module.home.comment.CommentActivity;
import com.zallato.town.module.home.hotel.reserve.HotelReserveActivity;
import com.zallato.town.module.map.MapActivity;
import com.zallato.town.module.mine.homepage.HomePageActivity;
import com.zallato.town.pub.adapter.CommentAdapter;
import com.zallato.town.pub.adapter.HotelHomeSurveyAdapter;
import com.zallato.town.pub.adapter.HotelServiceAdapter;
import com.zallato.town.pub.base.BaseBannerLoadRefreshActivity;
import com.zallato.town.pub.bean.SimpleEntity;
import com.zallato.town.pub.constant.Constants;
import com.zallato.town.pub.http.impl.evaluate.pojo.EvaluatePoJo;
import com.zallato.town.pub.http.impl.evaluate.pojo.ScoreTitlePoJo;
import com.zallato.town.pub.http.impl.evaluate.pojo.TitleScorePoJo;
import com.zallato.town.pub.http.impl.hotel.pojo.HouseDetailPoJo;
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.util.DateUtil;
import com.zallato.town.pub.widget.GridItemDecoration;
import com.zallato.town.pub.widget.RatingBar;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.indicator.Indicator;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HotelHomeActivity extends BaseBannerLoadRefreshActivity<HotelHomePresenter> implements HotelHomeView {


    /**
     * The calendars travel as Serializable extras and are read back in initViews, so both must be
     * non-null for requestData to work.
     */
    public static void start(Context activity, String houseId, Calendar startCalendar, Calendar endCalendar) {
        Intent intent = new Intent(activity, HotelHomeActivity.class);
        intent.putExtra("houseId", houseId);
        intent.putExtra("startCalendar", startCalendar);
        intent.putExtra("endCalendar", endCalendar);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, because there is no existing task to place it in.
        if (!(activity instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.ll_praise)
    LinearLayout llPraise;
    @BindView(R.id.tv_praise_num)
    TextView tvPraiseNum;
    @BindView(R.id.iv_praise)
    ImageView ivPraise;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.recycler_view_survey)
    RecyclerView recyclerViewSurvey;
    @BindView(R.id.recycler_view_service)
    RecyclerView recyclerViewService;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_reserve)
    TextView tvReserve;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.rating_bar)
    RatingBar ratingBar;
    @BindView(R.id.tag_comment)
    TagFlowLayout tagComment;
    @BindView(R.id.cv_comment)
    CardView cvComment;
    @BindView(R.id.common_web_view)
    WebView webView;
    @BindView(R.id.sv_container)
    NestedScrollView svContainer;
    @BindView(R.id.common_view_status_bar)
    View commonViewStatusBar;
    @BindView(R.id.common_iv_toolbar_left)
    ImageView commonIvToolbarLeft;
    @BindView(R.id.common_ll_toolbar_left)
    LinearLayout commonLlToolbarLeft;
    @BindView(R.id.common_tv_toolbar_left)
    TextView commonTvToolbarLeft;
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
    @BindView(R.id.tv_in_desc)
    TextView tvInDesc;
    @BindView(R.id.tv_refund_desc)
    TextView tvRefundDesc;
    @BindView(R.id.common_recycler_view)
    RecyclerView commonRecyclerView;
    private HotelHomeSurveyAdapter surveyAdapter;
    private HotelServiceAdapter serviceAdapter;
    private String houseId;
    /**
     * Backs tagAdapter directly, so it must be changed in place (clear and addAll) rather than
     * replaced, or the tag view would keep showing the old list.
     */
    private List<ScoreTitlePoJo> scoreTitles;
    private TagAdapter tagAdapter;
    private Calendar startCalendar;
    private Calendar endCalendar;
    /**
     * Null until onHouseDetailLoaded succeeds. A later failed or empty load returns early and
     * leaves the previous detail in place.
     */
    private HouseDetailPoJo houseDetail;
    /**
     * Created at most once, on the first refresh that brings comments, and then kept as the
     * adapter's only footer.
     */
    View commentFooterView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hotel_home;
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
    protected void setTitleAlpha(int i) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onTitleScoreResult(boolean success, String source, TitleScorePoJo titleScore) {

    }

    @Override
    protected boolean isSafeToUpdateUi() {
        return false;
    }

    @Override
    protected BaseQuickAdapter<MultiItemEntity, ?> createAdapter() {
        return new CommentAdapter(null, this);
    }

    @Override
    protected void setData(boolean isRefresh, List<? extends MultiItemEntity> data) {
        // On refresh, clears the current comments. The card and the "more" footer appear only when
        // comments arrive; otherwise the card is hidden.
        if (isRefresh) {
            adapter.getData().clear();
            if (data != null && !data.isEmpty()) {
                cvComment.setVisibility(View.VISIBLE);
                // The footer is added only when the adapter has none, so repeated refreshes do not
                // stack several "more" footers.
                if (adapter.getFooterLayoutCount() <= 0) {
                    commentFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_comment_footer, null);
                    commentFooterView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clicks before the detail has loaded do nothing, because the comment
                            // list needs the hotel's format id and id from the detail.
                            if (houseDetail != null) {
                                CommentActivity.start(getActivity(), houseDetail.getHotelDTO().getFormatId(), houseId, houseDetail.getHotelDTO().getId(), null, houseId);
                            }
                        }
                    });
                    adapter.addFooterView(commentFooterView);
                }
            } else {
                cvComment.setVisibility(View.GONE);
            }
        }
        super.setData(isRefresh, data);
    }

    @Override
    protected void requestData(String source, int type) {
        // The source and type arguments are ignored. Every refresh re-queries the detail, with
        // both calendars formatted as a four-digit year, two-digit month and two-digit day joined
        // by dashes. A missing calendar extra would fail here.
        presenter.queryHouseDetail(houseId, DateUtil.formatDateWith(startCalendar.getTime(), "yyyy-MM-dd"), DateUtil.formatDateWith(endCalendar.getTime(), "yyyy-MM-dd"));
    }

    @Override
    protected boolean shouldShowEmptyView() {
        // An empty comment page is handled by hiding the comment card in setData rather than by
        // showing an empty view.
        return false;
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
    protected void initData(@Nullable Bundle savedInstanceState) {

        setToolbarTitle("");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // Adds 10dp spacing in both directions between comment rows.
        recyclerView.addItemDecoration(new GridItemDecoration(false, getResources().getDimensionPixelOffset(R.dimen.dp_10), getResources().getDimensionPixelOffset(R.dimen.dp_10)));
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Both cases cast the adapter's item at the clicked position to EvaluatePoJo, so
                // every comment item must be that type. The avatar opens the author's home page.
                // The praise button sends the opposite of the item's current support status, and
                // the result comes back in onPraiseResult.
                switch (view.getId()) {
                    case R.id.iv_header: {
                        EvaluatePoJo jo = (EvaluatePoJo) HotelHomeActivity.this.adapter.getData().get(position);
                        HomePageActivity.start(getActivity(), jo.getMemberId());
                    }
                    break;
                    case R.id.ll_praise:
                        EvaluatePoJo jo = (EvaluatePoJo) HotelHomeActivity.this.adapter.getData().get(position);
                        // The row position is passed along so onPraiseResult can find the row's
                        // views again after the request returns.
                        presenter.praise(jo, null, BusinessUtil.toggleStatus(jo.getSupportStatus()), position);
                        break;
                }
            }
        });
        // Room facts are laid out three per row and hotel services four per row.
        recyclerViewSurvey.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        surveyAdapter = new HotelHomeSurveyAdapter(null, getActivity());
        recyclerViewSurvey.setAdapter(surveyAdapter);
        recyclerViewService.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        serviceAdapter = new HotelServiceAdapter(null, getActivity());
        recyclerViewService.setAdapter(serviceAdapter);
        // one service entry per item type 10..13
        for (int i = 10; i < 14; i++) {
            // The loop counter changes on each pass, so it is copied into a local that the
            // anonymous entity can capture; each entity reports a fixed item type for the service
            // adapter.
            int itemType = i;
            serviceAdapter.addData(new MultiItemEntity() {
                @Override
                public int getItemType() {
                    return itemType;
                }
            });
        }
        scoreTitles = new ArrayList<>();
        tagAdapter = new TagAdapter<ScoreTitlePoJo>(scoreTitles) {
            @Override
            public View getView(FlowLayout flowLayout, int i, ScoreTitlePoJo jo) {
                TextView textView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_old_search, null);
                // Each tag shows a title followed by its count, for example a title with num 12
                // becomes the title, a space, then "12".
                textView.setText(String.format("%s %s", jo.getTitle(), jo.getNum()));
                return textView;
            }
        };
        tagComment.setAdapter(tagAdapter);
        // The web view is loaded once, during setup, from a URL that Constants supplies; refreshes
        // do not reload it.
        webView.loadUrl(Constants.getOtherInfoType2Url());
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The extras are read before super.initViews, so the id and calendars are in place for
        // anything the base initialisation triggers. Without extras, the three fields stay null.
        if (getIntent() != null && getIntent().getExtras() != null) {
            houseId = getIntent().getStringExtra("houseId");
            startCalendar = (Calendar) getIntent().getSerializableExtra("startCalendar");
            endCalendar = (Calendar) getIntent().getSerializableExtra("endCalendar");
        }
        super.initViews(savedInstanceState);
    }

    @Override
    protected boolean shouldLoadOnCreate() {
        return true;
    }


    @Override
    protected int getPageSize() {
        // Each comment request asks for two items, which keeps the card short. The footer leads to
        // the full comment list.
        return 2;
    }

    @Override
    public void onScoreTitleResult(boolean success, int type, String source, List<ScoreTitlePoJo> scoreTitles) {
        // Comments are requested whether or not the titles succeeded, as long as a detail exists.
        // Without one there is nothing to query, so loading is ended here instead.
        if (houseDetail != null) {
            presenter.loadEvaluateList(getRequestType(), getCurrentPage(), getPageSize(), houseDetail.getHotelDTO().getFormatId(), houseDetail.getHotelDTO().getId(), null, houseId, true);
        } else {
            onStart2();
            stopRefresh();
        }
        // On failure the method returns before the tags are touched, so the previous tags remain.
        if (!success) {
            onError2(source);
            return;
        }
        // The parameter shadows the field, so "this." is needed. The field's list is refilled
        // rather than reassigned because tagAdapter holds that same list object.
        this.scoreTitles.clear();
        this.scoreTitles.addAll(scoreTitles);
        tagAdapter.notifyDataChanged();
    }

    @OnClick({R.id.iv_location, R.id.iv_phone, R.id.tv_reserve})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_location:
                // Map and phone do nothing until the detail and its hotel object are present.
                if (houseDetail != null && houseDetail.getHotelDTO() != null) {
                    MapActivity.startFromView(getActivity(), null, 1, houseDetail.getHotelDTO().getFormatId(), houseDetail.getHotelDTO().getId());
                }
                break;
            case R.id.iv_phone:
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call. The try block prints any exception, such as having no app that can
                // handle the intent, instead of letting it end the activity.
                try {
                    if (houseDetail != null && houseDetail.getHotelDTO() != null) {
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + houseDetail.getHotelDTO().getTelephone())));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_reserve:
                // Reserving needs the loaded detail, which is passed on together with the chosen
                // dates. Without it, a toast message is shown.
                if (houseDetail != null) {
                    HotelReserveActivity.launchWithDetail(getActivity(), houseDetail, startCalendar, endCalendar);
                } else {
                    showToastMessage("房型数据获取失败");
                }
                break;
        }
    }

    @Override
    public void onPraiseResult(boolean success, String source, String status, EvaluatePoJo pojo, int position) {
        // On failure nothing changes, so the row keeps its old count and state.
        if (!success) {
            onError2(source);
            return;
        }
        // Status "1" adds one to the count and any other status removes one. For example, a count
        // of 3 with status "1" becomes 4 and both views are marked selected. A count of 1 with
        // another status becomes 0, which hides the number but still sets its text to "0".
        if ("1".equals(status)) {
            pojo.setSupportNum(pojo.getSupportNum() + 1);
        } else {
            pojo.setSupportNum(pojo.getSupportNum() - 1);
        }
        pojo.setSupportStatus(status);
        // These lookups can return null when the row is not currently laid out. The model object
        // has already been updated either way, which is why each view is checked before use.
        ImageView ivPraise = (ImageView) adapter.getViewByPosition(position, R.id.iv_praise);
        TextView tvNum = (TextView) adapter.getViewByPosition(position, R.id.tv_praise_num);
        if (tvNum != null) {
            if (pojo.getSupportNum() > 0) {
                tvNum.setVisibility(View.VISIBLE);
            } else {
                tvNum.setVisibility(View.INVISIBLE);
            }
            tvNum.setText(String.valueOf(pojo.getSupportNum()));
            tvNum.setSelected("1".equals(status));
        }
        if (ivPraise != null) {
            ivPraise.setSelected("1".equals(status));
        }
    }

    @Override
    protected HotelHomePresenter createPresenter() {
        return new HotelHomePresenter();
    }

    @Override
    public void onHouseDetailLoaded(boolean success, String source, HouseDetailPoJo detailPoJo) {
        // Both failure and an empty result end the loading state and leave houseDetail as it was.
        // Only a failure also reports the error.
        if (!success) {
            onError2(source);
            onStart2();
            stopRefresh();
            return;
        }
        if (detailPoJo == null) {
            onStart2();
            stopRefresh();
            return;
        }
        houseDetail = detailPoJo;
        // This starts the chain: the score-title result triggers the comment load, which needs the
        // houseDetail stored on the line above.
        presenter.loadScoreTitles(detailPoJo.getHotelDTO().getFormatId(), 2, detailPoJo.getHotelDTO().getId());
        setToolbarTitle(houseDetail.getHouseName());
        tvShop.setText(houseDetail.getHotelDTO().getHotelName());
        tvDesc.setText(String.format("%s", houseDetail.getHotelDTO().getAbbName()));
        tvName.setText(houseDetail.getHouseName());
        tvPraiseNum.setText(String.valueOf(houseDetail.getSupport()));
        tvPrice.setText(BusinessUtil.formatMoney(houseDetail.getPrice()));
        // The survey list is rebuilt from scratch on each load and changed directly, so a single
        // notifyDataSetChanged afterwards redraws it. Area and floor always appear first, for
        // example area 25 shows as "25m²". Network, smoking, window and breakfast entries are
        // added only when their flags match the values tested below. Bed type and occupancy always
        // appear.
        surveyAdapter.getData().clear();
        surveyAdapter.getData().add(new SimpleEntity(houseDetail.getHouseArea() + "m²", R.drawable.icon_size));
        surveyAdapter.getData().add(new SimpleEntity(houseDetail.getHouseFloor() + "层", R.drawable.ic_louceng));
        if ("0".equals(houseDetail.getIsNetwork())) {
            surveyAdapter.getData().add(new SimpleEntity("有线、wifi", R.drawable.icon_wifi2));
        }
        if (houseDetail.getIsSmoking() == 1) {
            surveyAdapter.getData().add(new SimpleEntity("无烟房", R.drawable.icon_wuyan));
        }
        if (houseDetail.getIsWindow() == 0) {
            surveyAdapter.getData().add(new SimpleEntity("有窗户", R.drawable.ic_wangluo));
        }
        surveyAdapter.getData().add(new SimpleEntity(houseDetail.getBedType(), R.drawable.icon_bed));
        // Occupancy is formatted with a fixed suffix, so an occupancy of 2 shows as "2" followed
        // by that suffix.
        surveyAdapter.getData().add(new SimpleEntity(String.format("%s人", houseDetail.getOccupancy()), R.drawable.icon_renyuan));
        if (houseDetail.getIsBreakfast() == 0) {
            surveyAdapter.getData().add(new SimpleEntity("含早餐", R.drawable.icon_zaocan));
        }
        surveyAdapter.notifyDataSetChanged();
        // The same score drives both the star bar and the text, for example a score of 4.5 shows
        // as "4.5" followed by a suffix.
        ratingBar.setStarMark(houseDetail.getScore());
        tvScore.setText(String.format("%s分", houseDetail.getScore()));
        // Banner images come from the detail's file list and are set last, after all the text
        // views are filled.
        setBannerData(detailPoJo.getFileDTOList());
    }
}
