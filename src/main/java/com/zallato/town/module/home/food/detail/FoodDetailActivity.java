/*
 * Shows one catering product and loads its data in a fixed chain: requestData asks for the detail,
 * showCaterDetail fills the header and asks for recommendations, and showRecommendGoods fills the
 * horizontal list and then asks for the evaluation list. Evaluation rows come back through setData
 * into the base class's list, which shows at most one page of getPageSize rows; a footer opens
 * CommentActivity for the full list. The loaded detail is kept in one field that the footer, the
 * map and phone buttons and the evaluation request read, and each of these does nothing while it
 * is null. Praise taps on a row go to the presenter, and onPraiseResult updates that row's model
 * and visible views in place.
 */
package com.zallato.town.module.home.food.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zallato.town.R;
import com.zallato.town.module.home.comment.CommentActivity;
import com.zallato.town.module.map.MapActivity;
import com.zallato.town.module.mine.homepage.HomePageActivity;
import com.zallato.town.pub.adapter.CommentAdapter;
import com.zallato.town.pub.adapter.FoodDetailAdapter;
import com.zallato.town.pub.base.BaseBannerLoadRefreshActivity;
import com.zallato.town.pub.http.impl.evaluate.pojo.EvaluatePoJo;
import com.zallato.town.pub.http.impl.evaluate.pojo.ScoreTitlePoJo;
import com.zallato.town.pub.http.impl.evaluate.pojo.TitleScorePoJo;
import com.zallato.town.pub.http.impl.product.pojo.CaterDetailPoJo;
import com.zallato.town.pub.http.impl.product.pojo.RecommendGoodPoJo;
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.widget.GridItemDecoration;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.indicator.Indicator;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * @Title: FoodDetailActivity
 * @Description: 餐饮详情
 */
public class FoodDetailActivity extends BaseBannerLoadRefreshActivity<FoodDetailPresenter> implements FoodDetailView {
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
    @BindView(R.id.common_view_status_bar)
    View commonViewStatusBar;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_praise)
    ImageView ivPraise;
    @BindView(R.id.tv_praise_num)
    TextView tvPraiseNum;
    @BindView(R.id.ll_praise)
    LinearLayout llPraise;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_praise_hint)
    TextView tvPraiseHint;
    @BindView(R.id.tv_list_hint)
    TextView tvListHint;
    @BindView(R.id.recycler_view_food)
    RecyclerView recyclerViewFood;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;
    @BindView(R.id.common_recycler_view)
    RecyclerView commonRecyclerView;
    @BindView(R.id.cv_list)
    CardView cvList;
    @BindView(R.id.sv_container)
    NestedScrollView svContainer;
    @BindView(R.id.common_layout_swipe_refresh)
    SmartRefreshLayout commonLayoutSwipeRefresh;
    /**
     * Null until showCaterDetail succeeds with data; a later success with null data sets it back
     * to null.
     */
    private CaterDetailPoJo detail;
    private FoodDetailAdapter recommendAdapter;
    /**
     * Both are read from the launch intent in initViews; type is -1 when the extra is missing.
     */
    private String productId;
    private int type;
    /**
     * Created once, the first time a refresh returns two or more rows, and kept on later
     * refreshes.
     */
    View footerView;

    @Override
    protected FoodDetailPresenter createPresenter() {
        return new FoodDetailPresenter();
    }

    @Override
    protected boolean shouldLoadOnCreate() {
        return true;
    }

    /**
     * Pass the product id and the type, which picks the recommendation wording and is handed on to
     * products opened from the recommendation list.
     */
    public static void start(Context context, String productId, int type) {
        Intent intent = new Intent(context, FoodDetailActivity.class);
        intent.putExtra("productId", productId);
        intent.putExtra("type", type);
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a context that is
        // not an Activity, such as the application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return false;
    }

    @Override
    protected boolean isTitleAlphaEnabled() {
        return false;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        // With load more off, only the first page of evaluations is shown here; the footer leads
        // to the full list.
        return false;
    }

    @Override
    protected boolean shouldShowEmptyView() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_food_detail;
    }

    @Override
    protected int getPageSize() {
        // Passed to loadEvaluateList in showRecommendGoods as the page size.
        return 2;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.common_all_white;
    }

    @Override
    protected BaseQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, ?> createAdapter() {
        // Renders the evaluation rows; its row views are the iv_header, ll_praise, iv_praise and
        // tv_praise_num ids used below.
        return new CommentAdapter(null, this);
    }

    @Override
    protected void setData(boolean isRefresh, List<? extends com.chad.library.adapter.base.entity.MultiItemEntity> data) {
        // A non-refresh load leaves the card and list as they were and only reaches super.setData.
        if (isRefresh) {
            // The second check below overrides this one: with a single row the card is first shown
            // and then hidden, so it ends visible only for two or more rows.
            if (data != null && data.size() > 0) {
                cvList.setVisibility(View.VISIBLE);
            } else {
                cvList.setVisibility(View.GONE);
            }
            // Clears the old rows so a refresh starts from an empty list before super.setData
            // receives the new data.
            adapter.getData().clear();
            if (data != null && data.size() >= 2) {
                cvList.setVisibility(View.VISIBLE);
                // The footer count check stops a second footer from being added on each refresh.
                if (adapter.getFooterLayoutCount() <= 0) {
                    footerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_comment_footer, null);
                    footerView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The footer can be tapped before the detail has loaded, so without
                            // this check it would fail on the null field.
                            if (detail != null) {
                                CommentActivity.start(getActivity(), detail.getFormatId(), detail.getProductId(),
                                        detail.getShopId(), null, null);
                            }
                        }
                    });
                    adapter.addFooterView(footerView);
                }
            } else {
                cvList.setVisibility(View.GONE);
            }
        }
        super.setData(isRefresh, data);
    }

    /**
     * Both refresh types and every page number lead to the same detail request; the rest of the
     * chain follows from its result.
     */
    @Override
    protected void requestData(String requestType, int currentPage) {
        // 餐饮详情
        presenter.loadCaterDetail(productId);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        // Recommendations scroll horizontally, while the evaluation list above uses the default
        // vertical layout.
        recyclerViewFood.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        recommendAdapter = new FoodDetailAdapter(null, getActivity());
        recyclerViewFood.addItemDecoration(new GridItemDecoration(false, getResources().getDimensionPixelOffset(R.dimen.dp_10), 0));
        recyclerViewFood.setAdapter(recommendAdapter);
        recyclerView.addItemDecoration(new GridItemDecoration(false, getResources().getDimensionPixelOffset(R.dimen.dp_10), getResources().getDimensionPixelOffset(R.dimen.dp_10)));
        recommendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NotNull BaseQuickAdapter<?, ?> adapter, @NotNull View view, int position) {
                // Each recommended product opens a new detail screen on top of this one, keeping
                // the current type.
                RecommendGoodPoJo good = (RecommendGoodPoJo) recommendAdapter.getData().get(position);
                start(getActivity(), good.getProductId(), type);
            }
        });

        // Type 0 gets the wording about dishes; any other value, including -1 when the extra was
        // missing, gets the wording about experiences.
        if (type == 0) {
            tvListHint.setText("点了这道菜的主人还点了下面这些菜");
        } else {
            tvListHint.setText("体验这个项目的主人还体验下面这些项目");
        }
        // Both branches read the clicked row from this activity's adapter, not from the listener's
        // parameter, which shadows the field name.
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_header:
                        EvaluatePoJo item = (EvaluatePoJo) FoodDetailActivity.this.adapter.getData().get(position);
                        HomePageActivity.start(getActivity(), item.getMemberId());
                        break;
                    case R.id.ll_praise:
                        EvaluatePoJo obj = (EvaluatePoJo) FoodDetailActivity.this.adapter.getData().get(position);
                        // toggleStatus gives the status the row should have after the tap, and
                        // onPraiseResult later receives it as afterStatus.
                        presenter.praise(obj, null, BusinessUtil.toggleStatus(obj.getSupportStatus()), position);
                        break;
                }
            }
        });
    }

    @Override
    public void showCaterDetail(boolean isSuccess, String msg, CaterDetailPoJo data) {
        // A failed detail load stops the chain, so neither recommendations nor evaluations are
        // requested.
        if (!isSuccess) {
            onStart2();
            onError2(msg);
            return;
        }
        // Stored before the null check, so a success with no data clears any earlier detail.
        detail = data;
        if (data != null) {
            tvShop.setText(data.getShopName());
            tvDesc.setText(data.getShopTag());

            tvName.setText(data.getProductName());
            setToolbarTitle(data.getProductName());
            // The header praise icon and count are always marked selected, whatever the data
            // holds.
            ivPraise.setSelected(true);
            tvPraiseNum.setText(String.valueOf(data.getSupport()));
            tvPraiseNum.setSelected(true);
            tvPrice.setText(BusinessUtil.formatMoney(data.getPrice()));
            // The suffix is "元" alone when the fee type name is empty; for a name such as "hour"
            // it becomes "元/hour".
            tvPraiseHint.setText(String.format("元%s", TextUtils.isEmpty(data.getFeeTypeName()) ? "" : ("/" + data.getFeeTypeName())));
            setBannerData(data.getFileDTOList());
        }
        // 推荐列表
        presenter.loadRecommendGoods(productId);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Read before super.initViews so productId and type are already set when the base class
        // runs its setup.
        if (getIntent() != null && getIntent().getExtras() != null) {
            productId = getIntent().getStringExtra("productId");
            type = getIntent().getIntExtra("type", -1);
        }
        super.initViews(savedInstanceState);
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
        // ButterKnife.bind looks up FoodDetailActivity_ViewBinding for this activity, which fills
        // the annotated fields and wires onViewClicked.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_location, R.id.iv_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_location:
                // Both buttons do nothing until a detail has loaded.
                if (detail != null) {
                    MapActivity.startFromView(getActivity(), null, 1,
                            detail.getFormatId(), detail.getShopId());
                }
                break;
            case R.id.iv_phone:
                // The catch keeps the screen alive if no app can handle the dial intent.
                try {
                    if (detail != null) {
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + detail.getTelephone())));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onPraiseResult(boolean isSuccess, String msg, String afterStatus, EvaluatePoJo evaluate, int position) {
        // onStart2 is called for success and failure alike before the result is handled.
        onStart2();
        if (!isSuccess) {
            onError2(msg);
            return;
        }
        // afterStatus "1" adds one support and any other value removes one; for example a count of
        // 3 with "1" becomes 4 and the row turns selected.
        if ("1".equals(afterStatus)) {
            evaluate.setSupportNum(evaluate.getSupportNum() + 1);
        } else {
            evaluate.setSupportNum(evaluate.getSupportNum() - 1);
        }
        evaluate.setSupportStatus(afterStatus);
        // getViewByPosition can return null when the row has no view, so each view is updated only
        // if found, while the model above is always updated.
        ImageView iconView = (ImageView) adapter.getViewByPosition(position, R.id.iv_praise);
        TextView numTv = (TextView) adapter.getViewByPosition(position, R.id.tv_praise_num);
        if (numTv != null) {
            // INVISIBLE rather than GONE keeps the row's layout fixed when the count drops to 0.
            if (evaluate.getSupportNum() > 0) {
                numTv.setVisibility(View.VISIBLE);
            } else {
                numTv.setVisibility(View.INVISIBLE);
            }
            numTv.setText(String.valueOf(evaluate.getSupportNum()));
            numTv.setSelected("1".equals(afterStatus));
        }
        if (iconView != null) {
            iconView.setSelected("1".equals(afterStatus));
        }
    }

    /**
     * Left empty, so score results from the shared view interface are ignored on this screen.
     */
    @Override
    public void onTitleScoreResult(boolean success, String msg, TitleScorePoJo data) {

    }

    @Override
    public void onScoreTitleResult(boolean success, int type, String msg, List<ScoreTitlePoJo> data) {

    }

    @Override
    public void showRecommendGoods(boolean isSuccess, String msg, List<RecommendGoodPoJo> dataList) {
        // 评价列表
        if (detail != null) {
            // The evaluation request is sent before the success check, so evaluations still load
            // when the recommendation request fails.
            presenter.loadEvaluateList(getRequestType(), getCurrentPage(), getPageSize(),
                    detail.getFormatId(), detail.getShopId(), null, detail.getProductId(), true);
        } else {
            // Without a loaded detail there are no ids for the evaluation request, so onStart2 is
            // called instead.
            onStart2();
        }
        if (!isSuccess) {
            onError2(msg);
            return;
        }
        // An empty or null list hides the whole recommendation section rather than showing an
        // empty strip.
        if (dataList != null && dataList.size() > 0) {
            llRecommend.setVisibility(View.VISIBLE);
            recommendAdapter.getData().clear();
            recommendAdapter.getData().addAll(dataList);
            recommendAdapter.notifyDataSetChanged();
        } else {
            llRecommend.setVisibility(View.GONE);
        }
    }
}
