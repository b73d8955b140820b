/*
 * Shows one shop's page: a photo banner, name, score, price line, optional HTML text in a WebView,
 * score-title tags, a short comment list and a two-column grid of recommended items. Loading runs
 * as a chain of presenter callbacks. requestData asks for the shop detail, showShopDetail then
 * requests score titles, onScoreTitleResult requests evaluations, and showEvaluateList requests
 * the recommendation list. The middle steps read the shopDetail stored by the first step. When
 * that detail is missing, the chain stops early and the refresh indicator is stopped. Praise
 * toggles, and events posted from other screens, update comment entries in place and refresh their
 * rows.
 */
package com.zallato.town.module.home.food;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zallato.town.R;
import com.zallato.town.module.home.comment.CommentActivity;
import com.zallato.town.module.home.comment.detail.CommentDetailActivity;
import com.zallato.town.module.home.food.detail.FoodDetailActivity;
import com.zallato.town.module.map.MapActivity;
import com.zallato.town.module.mine.homepage.HomePageActivity;
import com.zallato.town.pub.adapter.CommentAdapter;
import com.zallato.town.pub.adapter.FoodAdapter;
import com.zallato.town.pub.base.BaseBannerLoadRefreshActivity;
import com.zallato.town.pub.http.impl.evaluate.pojo.EvaluatePoJo;
import com.zallato.town.pub.http.impl.evaluate.pojo.ScoreTitlePoJo;
import com.zallato.town.pub.http.impl.evaluate.pojo.TitleScorePoJo;
import com.zallato.town.pub.http.impl.product.pojo.FoodPoJo;
import com.zallato.town.pub.http.impl.product.pojo.ShopDetailPoJo;
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.widget.GridItemDecoration;
import com.zallato.town.pub.widget.RatingBar;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.indicator.Indicator;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import app.holder.ValueHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class FoodShopActivity extends BaseBannerLoadRefreshActivity<FoodShopPresenter> implements FoodShopView {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.rating_bar)
    RatingBar ratingBar;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tag_comment)
    TagFlowLayout tagComment;
    @BindView(R.id.sv_container)
    NestedScrollView svContainer;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.common_recycler_view)
    RecyclerView commonRecyclerView;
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
    @BindView(R.id.recycler_view_comment)
    RecyclerView recyclerViewComment;
    @BindView(R.id.cv_item_list)
    CardView cvItemList;
    @BindView(R.id.tv_list_hint)
    TextView tvListHint;
    @BindView(R.id.cv_comment)
    CardView cvComment;
    @BindView(R.id.common_layout_swipe_refresh)
    SmartRefreshLayout commonLayoutSwipeRefresh;
    @BindView(R.id.cv_html)
    CardView cvHtml;
    @BindView(R.id.web_view)
    WebView webView;

    /**
     * Read from the "type" extra; 0 selects the food wording, the map category "1" and the food
     * hint text, and any other value selects the alternatives.
     */
    private int shopType;
    private String shopId;
    /**
     * Latest non-null detail from showShopDetail; a later null result keeps the previous one, so a
     * refresh that returns nothing still renders the old shop.
     */
    private ShopDetailPoJo shopDetail;
    private CommentAdapter commentAdapter;
    /**
     * Created once and attached as the comment list footer; tapping it opens the full comment list
     * for the current shop.
     */
    private View footerView;
    private TagAdapter tagAdapter;
    /**
     * Same list instance that tagAdapter was built with, so it must be cleared and refilled rather
     * than reassigned, or the tags would stop updating.
     */
    private List<ScoreTitlePoJo> scoreTitles;

    public static void start(Context context, String id, int type) {
        Intent intent = new Intent(context, FoodShopActivity.class);
        intent.putExtra("shopId", id);
        intent.putExtra("type", type);
        // Starting an activity from a non-Activity context such as an application context requires
        // FLAG_ACTIVITY_NEW_TASK, otherwise startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Tear-down order matters: blank the page, drop history, detach from the parent and then
        // destroy, all before super.onDestroy.
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            // Nulled after destroy so the later check above cannot run the tear-down twice on a
            // destroyed WebView.
            webView.destroy();
            webView = null;
        }
        super.onDestroy();

    }

    /**
     * Receives ValueHolder events on the main thread and ignores them once the screen is no longer
     * alive, since the views and adapter may be gone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ValueHolder cache) {
        if (!isAlive()) {
            return;
        }
        // Only events whose count is 21 are handled here; their data is an EvaluatePoJo carrying
        // the current state of one comment.
        if (21 == cache.getCount()) {
            EvaluatePoJo evaluatePoJo = (EvaluatePoJo) cache.getData();
            if (evaluatePoJo == null) {
                return;
            }
            // flag means a row changed and the list must be redrawn; notify means the praise
            // status differs from what is shown.
            boolean flag = false;
            EvaluatePoJo oldPoJo;
            boolean notify = false;
            for (int i = 0; i < commentAdapter.getData().size(); i++) {
                com.chad.library.adapter.base.entity.MultiItemEntity poJo = commentAdapter.getData().get(i);
                if (poJo instanceof EvaluatePoJo) {
                    oldPoJo = (EvaluatePoJo) poJo;
                    if (TextUtils.equals(oldPoJo.getId(), evaluatePoJo.getId())) {
                        // A status change counts only when the stored status is non-empty; for
                        // example, stored "1" and incoming "0" sets notify, but a stored empty
                        // status never does.
                        if (!TextUtils.isEmpty(oldPoJo.getSupportStatus()) && !oldPoJo.getSupportStatus().equals(evaluatePoJo.getSupportStatus())) {
                            notify = true;
                        }
                        // Copies status, praise count and comment count together when the status
                        // changed or the comment count differs; e.g. comment count 2 versus 3
                        // updates even with an unchanged status.
                        if (notify || oldPoJo.getCommentNum() != evaluatePoJo.getCommentNum()) {
                            oldPoJo.setSupportStatus(evaluatePoJo.getSupportStatus());
                            oldPoJo.setSupportNum(evaluatePoJo.getSupportNum());
                            oldPoJo.setCommentNum(evaluatePoJo.getCommentNum());
                            flag = true;
                        }
                        // Comment ids are matched once; the first matching entry ends the search
                        // whether or not it was updated.
                        break;
                    }
                }

            }
            if (flag) {
                commentAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
        webView.pauseTimers();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.resumeTimers();
        webView.onResume();
    }

    /**
     * Phone dials the stored telephone number and location opens the map; both are no-ops for the
     * phone case until a detail has loaded.
     */
    @OnClick({R.id.iv_phone, R.id.iv_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_phone:
                // ACTION_DIAL only pre-fills the dialer, so no call permission is needed; the
                // catch covers devices with no activity able to handle the intent.
                try {
                    if (shopDetail != null) {
                        startActivity(new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:" + shopDetail.getTelephone())));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.iv_location:
                // Map category is "1" for shopType 0 and "3" for every other type, including the
                // -1 default.
                MapActivity.startFromView(getActivity(), null, 1,
                        shopType == 0 ? "1" : "3", shopId);
                break;
        }
    }

    /**
     * Result of presenter.praise for the comment at position; the shared model is updated first so
     * the row also binds correctly when it scrolls back into view.
     */
    @Override
    public void onPraiseResult(boolean bOk, String msg, String type, EvaluatePoJo evaluatePoJo, int position) {
        onStart2();
        if (!bOk) {
            onError2(msg);
        } else {
            // Type "1" adds one praise and any other type removes one; e.g. count 3 with type "1"
            // becomes 4, count 1 with another type becomes 0.
            if ("1".equals(type)) {
                evaluatePoJo.setSupportNum(evaluatePoJo.getSupportNum() + 1);
            } else {
                evaluatePoJo.setSupportNum(evaluatePoJo.getSupportNum() - 1);
            }

            evaluatePoJo.setSupportStatus(type);
            // getViewByPosition returns null for rows not currently laid out, hence the null
            // checks; those rows pick up the new model values when rebound.
            ImageView imageView = (ImageView) commentAdapter.getViewByPosition(position,R.id.iv_praise);

            TextView tvPraiseNum = (TextView) commentAdapter.getViewByPosition(position,
                    R.id.tv_praise_num);
            if (tvPraiseNum != null) {
                // INVISIBLE rather than GONE keeps the row layout stable when the count drops to
                // 0.
                if (evaluatePoJo.getSupportNum() > 0) {
                    tvPraiseNum.setVisibility(View.VISIBLE);
                } else {
                    tvPraiseNum.setVisibility(View.INVISIBLE);
                }
                tvPraiseNum.setText(String.valueOf(evaluatePoJo.getSupportNum()));
                tvPraiseNum.setSelected("1".equals(type));
            }
            if (imageView != null) {
                imageView.setSelected("1".equals(type));
            }
        }
    }

    @Override
    protected FoodShopPresenter createPresenter() {
        return new FoodShopPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_food_shop;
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
    protected BaseQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, ?> createAdapter() {
        return new FoodAdapter(null, this);
    }

    /**
     * Hides the recommendation card when the list is null or empty, then lets the base class fill
     * the grid adapter.
     */
    @Override
    protected void setData(boolean isRefresh, List<? extends com.chad.library.adapter.base.entity.MultiItemEntity> data) {
        if (data != null && data.size() > 0) {

            cvItemList.setVisibility(View.VISIBLE);
        } else {

            cvItemList.setVisibility(View.GONE);
        }

        super.setData(isRefresh, data);
    }

    /**
     * First step of the loading chain; a non-null detail is stored and used to request score
     * titles, while a null one ends the chain here.
     */
    @Override
    public void showShopDetail(boolean bOk, String msg, ShopDetailPoJo shopDetail) {
        if (shopDetail != null) {
            this.shopDetail = shopDetail;
            setToolbarTitle(shopDetail.getShopName());
           presenter.loadScoreTitles(shopDetail.getBussFmt(), 2, shopDetail.getId());
        } else {
            onStart2();
            stopRefresh();
        }

        // Rendering uses the stored field, not the argument, so a successful call with a null
        // detail redraws the previously loaded shop.
        if (!bOk) {
            onError2(msg);
        } else {
            if (this.shopDetail != null) {
                ratingBar.setStarMark(this.shopDetail.getAvgScore());
                tvScore.setText(String.format("%s分", this.shopDetail.getAvgScore()));
                setBannerData(this.shopDetail.getShopPhotos());
                tvName.setText(this.shopDetail.getShopName());
                // Tag part is "tag | " only when a tag exists; e.g. tag "Noodles" and average 35
                // gives "Noodles | 人均：¥" followed by the formatted 35.
                tvDesc.setText(String.format("%s 人均：¥%s", !TextUtils.isEmpty(this.shopDetail.getShopTag()) ? this.shopDetail.getShopTag() + " | " : "", BusinessUtil.formatMoney(this.shopDetail.getAvgConsume())));

                // The HTML card is shown only for non-empty text content, wrapped by BusinessUtil
                // before loading with a null base URL.
                if (TextUtils.isEmpty(this.shopDetail.getTextContent())) {
                    cvHtml.setVisibility(View.GONE);
                } else {
                    cvHtml.setVisibility(View.VISIBLE);
                    webView.loadDataWithBaseURL(null, BusinessUtil.wrapHtml(this.shopDetail.getTextContent()), "text/html", "UTF-8", null);
                }
            }
        }
    }

    /**
     * Second step: requests the evaluation list even when this result failed, so one failure does
     * not stop the later sections loading.
     */
    @Override
    public void onScoreTitleResult(boolean bOk, int type, String msg, List<ScoreTitlePoJo> scoreTitles) {
        if (shopDetail != null) {
            presenter.loadEvaluateList(shopDetail.getBussFmt(), shopDetail.getId(), null, null, true);
        } else {
            onStart2();
            stopRefresh();
        }

        if (!bOk) {
            onError2(msg);
        } else {
            // Refills the list shared with tagAdapter in place, then tells the flow layout to
            // rebuild its tag views.
            this.scoreTitles.clear();
            this.scoreTitles.addAll(scoreTitles);
            tagAdapter.notifyDataChanged();
        }
    }

    @Override
    public void onTitleScoreResult(boolean bOk, String msg, TitleScorePoJo titleScorePoJo) {

    }

    /**
     * Recommendations are fetched as a single page, so pulling up for more is switched off.
     */
    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    /**
     * Lets the base class run requestData as soon as the screen is created.
     */
    @Override
    protected boolean shouldLoadOnCreate() {
        return true;
    }

    /**
     * Every request, initial or refresh, restarts the chain from the shop detail; requestType and
     * page are passed on later via getRequestType and getCurrentPage.
     */
    @Override
    protected void requestData(String requestType, int page) {
        presenter.loadShopDetail(shopId);
    }

    /**
     * Third step: always requests the recommendation list first, so the grid loads even if
     * evaluations failed.
     */
    @Override
    public void showEvaluateList(boolean bOk, String msg, List<EvaluatePoJo> evaluatePoJos) {
        presenter.loadRecommendList(getRequestType(), getCurrentPage(), getPageSize(), shopId);
        if (!bOk) {
            onError2(msg);
        } else {

            commentAdapter.getData().clear();
            // The comment card appears only with at least two evaluations; with zero or one, the
            // data is cleared and the card hidden.
            if (evaluatePoJos != null && evaluatePoJos.size() >= 2) {
                cvComment.setVisibility(View.VISIBLE);
                commentAdapter.getData().addAll(evaluatePoJos);
                // The footer count check keeps refreshes from stacking a second footer.
                if (commentAdapter.getFooterLayoutCount() <= 0) {
                    footerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_comment_footer,
                            null);
                    footerView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (shopDetail != null) {
                                // Passes the shop id as both the second and third id argument of
                                // CommentActivity.start.
                                CommentActivity.start(getActivity(), shopDetail.getBussFmt(), shopDetail.getId(),
                                        shopDetail.getId(), null, null);
                            }
                        }
                    });
                    commentAdapter.addFooterView(footerView);
                }

            } else {
                cvComment.setVisibility(View.GONE);
            }

            commentAdapter.notifyDataSetChanged();


        }
    }

    @Override
    protected boolean shouldShowEmptyView() {
        return false;
    }

    /**
     * Extras are read before super.initViews so shopId and shopType are set before the base class
     * runs initData and the first load; with no extras at all shopType stays 0.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (getIntent() != null && getIntent().getExtras() != null) {
            shopId = getIntent().getStringExtra("shopId");
            shopType = getIntent().getIntExtra("type", -1);
        }
        super.initViews(savedInstanceState);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setToolbarTitle("");
        // Two-column grid with 10dp spacing between the recommendation cells.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new GridItemDecoration(false,
                getResources().getDimensionPixelOffset(R.dimen.dp_10),
                getResources().getDimensionPixelOffset(R.dimen.dp_10)));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NotNull BaseQuickAdapter adapter, @NotNull View view, int position) {
                // Reads the item through the activity's adapter field and assumes every entry is a
                // FoodPoJo.
                FoodPoJo foodPoJo = (FoodPoJo) FoodShopActivity.this.adapter.getData().get(position);
                FoodDetailActivity.start(getActivity(),foodPoJo.getProductId(),shopType);
            }
        });

        recyclerViewComment.setLayoutManager(new LinearLayoutManager(getActivity()));
        commentAdapter = new CommentAdapter(null, getActivity());
        recyclerViewComment.setAdapter(commentAdapter);

        // Praise taps send the toggled status to the presenter together with the row position,
        // which comes back in onPraiseResult; avatar taps open the commenter's home page.
        commentAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_praise:
                        EvaluatePoJo evaluatePoJo = (EvaluatePoJo) commentAdapter.getData().get(position);
                        presenter.praise(evaluatePoJo, null,
                                BusinessUtil.toggleStatus(evaluatePoJo.getSupportStatus()), position);
                        break;
                    case R.id.iv_header:
                         evaluatePoJo = (EvaluatePoJo) commentAdapter.getData().get(position);
                        HomePageActivity.start(getActivity(), evaluatePoJo.getMemberId());
                        break;
                }
            }
        });

        commentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                EvaluatePoJo evaluatePoJo = (EvaluatePoJo) commentAdapter.getData().get(position);
                CommentDetailActivity.startWithEvaluate(getActivity(), evaluatePoJo, position);
            }
        });

        // Must exist before tagAdapter is built, because the adapter keeps this exact list.
        scoreTitles = new ArrayList<>();;
        tagAdapter = new TagAdapter<ScoreTitlePoJo>(scoreTitles) {

            @Override
            public View getView(FlowLayout parent, int position, ScoreTitlePoJo o) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_comment_tag, null);
                TextView tvTitle = view.findViewById(R.id.tv_title);
                tvTitle.setText(o.getTitle());
                TextView tvNum = view.findViewById(R.id.tv_num);
                // Concatenation turns the number into text; passing an int to setText would be
                // treated as a string resource id.
                tvNum.setText("" + o.getNum());
                return view;
            }
        };
        tagComment.setAdapter(tagAdapter);
        // Hint text follows the same shopType 0 versus other split as the map category.
        if (shopType == 0) {
            tvListHint.setText("来看看小松鼠准备的美食");
        } else {
            tvListHint.setText("来看看小松鼠准备的项目");
        }

    }

}
