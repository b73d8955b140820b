/*
 * Shows the detail screen for one facility: its banner, prices, notices, HTML description, rating
 * tags, a two-comment preview and a buy bar. Loading runs as a chain of presenter callbacks.
 * requestData calls loadFacility, and showFacilityDetail then asks for score titles and, when
 * isPlay is set, ticket prices. onScoreTitleResult then asks for the comment list, and setData
 * fills it. facilityDetail, ticketPrices and selectedTicketPrice are filled by these callbacks and
 * read later by click handlers. EventBus events and praise results patch comment items in place,
 * and the WebView is paused, resumed and torn down with the activity lifecycle.
 */
package com.zallato.town.module.home.play;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.widget.MsgView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zallato.town.R;
import com.zallato.town.module.home.card.single.CardSingleReserveActivity;
import com.zallato.town.module.home.comment.CommentActivity;
import com.zallato.town.module.home.comment.detail.CommentDetailActivity;
import com.zallato.town.module.map.MapActivity;
import com.zallato.town.pub.adapter.CommentAdapter;
import com.zallato.town.pub.base.BaseBannerLoadRefreshActivity;
import com.zallato.town.pub.http.impl.evaluate.pojo.EvaluatePoJo;
import com.zallato.town.pub.http.impl.evaluate.pojo.ScoreTitlePoJo;
import com.zallato.town.pub.http.impl.evaluate.pojo.TitleScorePoJo;
import com.zallato.town.pub.http.impl.login.pojo.UserPoJo;
import com.zallato.town.pub.http.impl.product.pojo.PlayFacilityDetailPoJo;
import com.zallato.town.pub.http.impl.product.pojo.TicketPricePojo;
import com.zallato.town.pub.http.impl.ticket.pojo.TicketTimePoJo;
import com.zallato.town.pub.http.impl.ticket.pojo.TravelCardPoJo;
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.util.GlobalData;
import com.zallato.town.pub.widget.BuyTicketBottomDialog;
import com.zallato.town.pub.widget.RatingBar;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.indicator.Indicator;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import app.holder.ValueHolder;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Class note：
 * 玩乐详情页
 */
public class PlayActivity extends BaseBannerLoadRefreshActivity<PlayPresenter> implements PlayView {
    /**
     * Views below are bound by ButterKnife.bind in onCreate, after super.onCreate has returned.
     */
    @BindView(R.id.cv_detail)
    CardView cvDetail;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_detail_1)
    TextView tvDetail1;
    @BindView(R.id.tv_detail_2)
    TextView tvDetail2;
    @BindView(R.id.tv_detail_3)
    TextView tvDetail3;
    @BindView(R.id.tv_detail_4)
    TextView tvDetail4;
    @BindView(R.id.ll_detail)
    LinearLayout llDetail;
    @BindView(R.id.cv_notices)
    CardView cvNotices;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.cv_html)
    CardView cvHtml;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.cv_comment)
    CardView cvComment;
    @BindView(R.id.tag_comment)
    TagFlowLayout tagComment;
    @BindView(R.id.common_iv_toolbar_left)
    ImageView commonIvToolbarLeft;
    @BindView(R.id.common_ll_toolbar_left)
    LinearLayout commonLlToolbarLeft;
    @BindView(R.id.common_tv_toolbar_left)
    TextView commonTvToolbarLeft;
    @BindView(R.id.common_iv_toolbar_right)
    ImageView commonIvToolbarRight;
    @BindView(R.id.common_ll_toolbar_right)
    LinearLayout commonLlToolbarRight;
    @BindView(R.id.common_tv_toolbar_right)
    TextView commonTvToolbarRight;
    @BindView(R.id.common_tv_tool_bar_title)
    TextView commonTvToolBarTitle;
    @BindView(R.id.common_rl_tool_bar)
    RelativeLayout commonRlToolBar;
    @BindView(R.id.common_view_status_bar)
    View commonViewStatusBar;
    @BindView(R.id.common_toolbar)
    LinearLayout commonToolbar;
    @BindView(R.id.common_layout_swipe_refresh)
    SmartRefreshLayout commonLayoutSwipeRefresh;
    @BindView(R.id.common_recycler_view)
    RecyclerView commonRecyclerView;
    @BindView(R.id.tv_price_first)
    TextView tvPriceFirst;
    @BindView(R.id.tv_price_second)
    MsgView tvPriceSecond;
    @BindView(R.id.tv_desc_1)
    TextView tvDesc1;
    @BindView(R.id.tv_desc_2)
    TextView tvDesc2;
    @BindView(R.id.sv_container)
    NestedScrollView svContainer;
    @BindView(R.id.rating_bar)
    RatingBar ratingBar;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price_first_tag)
    TextView tvPriceFirstTag;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.cv_member_hint)
    CardView cvMemberHint;
    @BindView(R.id.tv_identity)
    TextView tvIdentity;
    @BindView(R.id.cl_bug_now)
    ConstraintLayout clBugNow;
    @BindView(R.id.tv_bug_now)
    TextView tvBugNow;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.ll_price_1)
    LinearLayout llPrice1;
    @BindView(R.id.tv_price_3)
    TextView tvPrice3;
    @BindView(R.id.cl_price_2)
    ConstraintLayout clPrice2;
    @BindView(R.id.tv_price_hint_3)
    TextView tvPriceHint3;
    /**
     * Footer under the comment list, inflated once in setData the first time a refresh returns
     * enough comments; clicking it opens the full comment screen.
     */
    View commentFooter;

    /**
     * 设施id
     */
    private String facilityId;
    /**
     * Null until showFacilityDetail succeeds, and it may stay null on failure; the map and
     * comment-footer handlers check it, but showTicketPrices and the multi-price buy path read it
     * directly.
     */
    private PlayFacilityDetailPoJo facilityDetail;

    /**
     * 是否为玩乐
     */
    private boolean isPlay;
    /**
     * Passed with facilityId to loadTicketPrices when isPlay is true.
     */
    private String ticketId;
    /**
     * Set by showTicketPrices, even to an empty list; its size picks the buy-button path in
     * onViewClicked.
     */
    private List<TicketPricePojo> ticketPrices;
    /**
     * Always the first entry of ticketPrices; used for the buy-bar prices and for the
     * single-ticket reservation.
     */
    private TicketPricePojo selectedTicketPrice;
    /**
     * Rebuilt on every single-ticket buy click from selectedTicketPrice, then handed to
     * CardSingleReserveActivity.
     */
    private TravelCardPoJo travelCard;

    /**
     * Wraps scoreTitles, which is created in initData; the list is changed in place and
     * notifyDataChanged redraws the tags.
     */
    private TagAdapter tagAdapter;
    private List<ScoreTitlePoJo> scoreTitles;

    /**
     * Extra keys here must match those read in initViews. FLAG_ACTIVITY_NEW_TASK is added only for
     * non-Activity contexts, because Android needs it to start an activity from outside an
     * activity task.
     */
    public static void start(Context context, String facilityId, boolean isPlay, String ticketId) {
        Intent intent = new Intent(context, PlayActivity.class);
        intent.putExtra("facilityId", facilityId);
        intent.putExtra("isPlay", isPlay);
        intent.putExtra("ticketId", ticketId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    /**
     * Third step of the load chain. The comment list is requested whenever facilityDetail exists,
     * even if the title request failed; without a detail the chain ends here with onStart2 and
     * stopRefresh. On failure the tags keep their old contents. On success datas must be non-null,
     * since addAll would throw on null.
     */
    @Override
    public void onScoreTitleResult(boolean isSuccess, int resultType, String errorDesc, List<ScoreTitlePoJo> datas) {
        if (facilityDetail != null) {
            presenter.loadEvaluateList(getRequestType(), getCurrentPage(), getPageSize(), facilityDetail.getBussFmt(), facilityDetail.getId(), null, null,
                    true);
        } else {
            onStart2();
            stopRefresh();
        }
        if (!isSuccess) {
            onError2(errorDesc);
            return;
        }
        scoreTitles.clear();
        scoreTitles.addAll(datas);
        tagAdapter.notifyDataChanged();
    }

    @Override
    public void onTitleScoreResult(boolean isSuccess, String errorDesc, TitleScorePoJo scorePoJo) {

    }

    /**
     * Only two comments are requested. Paging is off and setData hides the card below two items,
     * so the card appears only when a full page of two comes back.
     */
    @Override
    protected int getPageSize() {
        return 2;
    }

    @Override
    protected boolean shouldLoadOnCreate() {
        return true;
    }

    @Override
    protected boolean shouldShowEmptyView() {
        return false;
    }

    /**
     * The adapter starts with no data; the click handlers in initData cast its items to
     * EvaluatePoJo.
     */
    @Override
    protected BaseQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, ?> createAdapter() {
        return new CommentAdapter(null, this);
    }

    /**
     * Opens the full comment list for the current facility; facilityDetail.getId() is passed in
     * two argument slots.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (facilityDetail != null) {
                CommentActivity.start(getActivity(), facilityDetail.getBussFmt(),
                        facilityDetail.getId(), facilityDetail.getId(), null, null);
            }

        }
    };

    /**
     * A refresh clears the adapter's list before super.setData adds the new page. Example: one
     * comment returned hides cvComment; two show it. The footer-count check keeps repeated
     * refreshes from stacking footers, and a hidden card keeps its footer.
     */
    @Override
    protected void setData(boolean isRefresh, List<? extends com.chad.library.adapter.base.entity.MultiItemEntity> data) {
        if (isRefresh) {
            adapter.getData().clear();
            if (data == null || data.size() < 2) {
                cvComment.setVisibility(View.GONE);
            } else {
                cvComment.setVisibility(View.VISIBLE);
                if (adapter.getFooterLayoutCount() <= 0) {
                    commentFooter = LayoutInflater.from(getActivity()).inflate(R.layout.layout_comment_footer, null);
                    commentFooter.setOnClickListener(onClickListener);
                    adapter.addFooterView(commentFooter);
                }
            }
        }
        super.setData(isRefresh, data);
    }

    /**
     * With paging off, only the first page is ever shown; the footer link is the way to reach the
     * remaining comments.
     */
    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    /**
     * requestType and currentPage are ignored; every refresh restarts the chain from loadFacility,
     * which in turn reloads score titles, ticket prices and comments.
     */
    @Override
    protected void requestData(String requestType, int currentPage) {
        presenter.loadFacility(facilityId);
    }

    /**
     * Wires the comment list and the rating tags. Both click listeners read from the activity's
     * adapter field, not the listener parameter of the same name, and assume every row is an
     * EvaluatePoJo.
     */
    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // A praise tap sends the toggled support status to the presenter with the row
                // position; onPraiseResult later updates that same row.
                if (view.getId() == R.id.ll_praise) {
                    EvaluatePoJo evaluatePoJo = (EvaluatePoJo) PlayActivity.this.adapter.getData().get(position);
                    presenter.praise(evaluatePoJo, null, BusinessUtil.toggleStatus(evaluatePoJo.getSupportStatus()),
                            position);
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // A row tap opens the comment detail with the item and its position; changes made
                // there come back through onEventMainThread.
                EvaluatePoJo evaluatePoJo = (EvaluatePoJo) PlayActivity.this.adapter.getData().get(position);

                CommentDetailActivity.startWithEvaluate(PlayActivity.this.getActivity(),
                        evaluatePoJo, position);
            }
        });
        scoreTitles = new ArrayList<>();
        // Each tag reads title, a space, then count; a title "Clean" with num 12 shows "Clean 12".
        tagAdapter = new TagAdapter<ScoreTitlePoJo>(scoreTitles) {
            @Override
            public View getView(FlowLayout parent, int position, ScoreTitlePoJo scoreTitlePoJo) {
                TextView textView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_old_search, null);
                textView.setText(String.format("%s %s",
                        scoreTitlePoJo.getTitle(),
                        scoreTitlePoJo.getNum()));
                return textView;
            }
        };
        tagComment.setAdapter(tagAdapter);
    }

    /**
     * Second step of the load chain. Score titles are requested whenever a detail object came
     * back, even with isSuccess false; the failure path then reports the error and returns without
     * storing the detail. Ticket prices are requested only for play entries, and their callback
     * overwrites some price texts set below.
     */
    @Override
    public void showFacilityDetail(boolean isSuccess, String errorDesc, PlayFacilityDetailPoJo facilityPoJo) {
        if (facilityPoJo != null) {
            presenter.loadScoreTitles(facilityPoJo.getBussFmt(), 2, facilityPoJo.getId());
        } else {
            onStart2();
        }
        if (!isSuccess) {
            onError2(errorDesc);
            onStart2();
            return;
        }
        if (isPlay)
            presenter.loadTicketPrices(facilityId, ticketId);
        this.facilityDetail = facilityPoJo;
        if (facilityPoJo != null) {
            ratingBar.setStarMark(facilityPoJo.getAvgScore());
            tvScore.setText(String.format("%s分",
                    facilityPoJo.getAvgScore()));
            tvName.setText(facilityPoJo.getShopName());
            // The layout depends on the signed-in user. Common members see the recharge hint, the
            // saving and the llPrice1 row; everyone else, including users who are not logged in,
            // sees the identity label and the clPrice2 row.
            UserPoJo userPoJo = GlobalData.getInstance().getUser();
            if (userPoJo != null && userPoJo.isCommonMember()) {
                //普通会员
                if ("V2".equals(userPoJo.getMemberVersion())) {
                    // For V2 members only the hint texts change; the price layout is the same as
                    // for other common members.
                    tvTitle.setText("成为充值会员本次预计可省");
                    tvDesc.setText("充值会员消费专享会员价");
                }
                cvMemberHint.setVisibility(View.VISIBLE);
                tvPriceHint3.setVisibility(View.VISIBLE);
                // Saving equals offline price minus member price; offline 100 and member 80 give
                // the formatted 20 followed by 元. The difference is not clamped, so a member price
                // above the offline price shows a negative amount.
                tvDiscount.setText(String.format("%s元", BusinessUtil.formatMoney(facilityPoJo.getOfflinePrice() - facilityPoJo.getSsMemberPrice())));
                tvIdentity.setVisibility(View.GONE);
                llPrice1.setVisibility(View.VISIBLE);
                clPrice2.setVisibility(View.GONE);
                tvDesc1.setSelected(false);
                // Both prices at or below zero collapse to a single free label and hide the
                // member-price row. Otherwise each price is shown on its own as "¥ amount/fee
                // type", or as free when it is zero or less.
                if (facilityPoJo.getOfflinePrice() <= 0 && facilityPoJo.getSsMemberPrice() <= 0) {
                    tvDesc1.setText("免费");
                    llPrice1.setVisibility(View.GONE);
                } else {
                    if (facilityPoJo.getOfflinePrice() <= 0) {
                        tvDesc1.setText("免费");
                    } else {
                        tvDesc1.setText(String.format("¥ %s/%s",
                                BusinessUtil.formatMoney(facilityPoJo.getOfflinePrice()),
                                facilityPoJo.getFeeTypeName()));
                    }
                    if (facilityPoJo.getSsMemberPrice() <= 0) {
                        tvPrice3.setText("免费");
                    } else {
                        tvPrice3.setText(String.format("¥ %s/%s", BusinessUtil.formatMoney(facilityPoJo.getSsMemberPrice()),
                                facilityPoJo.getFeeTypeName()));
                    }
                }
            } else {
                // For non-members the second price comes from getPrice rather than
                // getSsMemberPrice. tvDesc1 is put in the selected state unless both prices are
                // free.
                cvMemberHint.setVisibility(View.GONE);
                tvIdentity.setVisibility(View.VISIBLE);
                tvPriceHint3.setVisibility(View.VISIBLE);
                llPrice1.setVisibility(View.GONE);
                clPrice2.setVisibility(View.VISIBLE);
                tvDesc1.setSelected(true);
                if (facilityPoJo.getOfflinePrice() <= 0 && facilityPoJo.getPrice() <= 0) {
                    tvDesc1.setSelected(false);
                    tvDesc1.setText("免费");
                    tvDesc2.setVisibility(View.GONE);
                } else {
                    if (facilityPoJo.getOfflinePrice() <= 0) {
                        tvDesc1.setText("免费");
                    } else {
                        tvDesc1.setText(String.format("¥ %s/%s",
                                BusinessUtil.formatMoney(facilityPoJo.getOfflinePrice()),
                                facilityPoJo.getFeeTypeName()));
                    }
                    if (facilityPoJo.getPrice() <= 0) {
                        tvDesc2.setText("免费");
                    } else {
                        tvDesc2.setText(String.format("¥ %s/%s", BusinessUtil.formatMoney(facilityPoJo.getPrice()),
                                facilityPoJo.getFeeTypeName()));
                    }
                }
            }
            // Runs after either branch: equal member and offline prices hide both price rows,
            // overriding the visibility set above.
            if (facilityPoJo.getSsMemberPrice() == facilityPoJo.getOfflinePrice()) {
                llPrice1.setVisibility(View.GONE);
                clPrice2.setVisibility(View.GONE);
            }
            // Hands the shop photos to the banner support of the base class.
            setBannerData(facilityPoJo.getShopPhotos());
            if (TextUtils.isEmpty(facilityPoJo.getShopTag())) {
                tvDetail1.setVisibility(View.GONE);
            } else {
                tvDetail1.setVisibility(View.VISIBLE);
                tvDetail1.setText(String.format("项目特色：%s", facilityPoJo.getShopTag()));
            }

            if (TextUtils.isEmpty(facilityPoJo.getNotices())) {
                cvNotices.setVisibility(View.GONE);
            } else {
                cvNotices.setVisibility(View.VISIBLE);
                tvNotice.setText(facilityPoJo.getNotices());
            }

            if (TextUtils.isEmpty(facilityPoJo.getTextContent())) {
                cvHtml.setVisibility(View.GONE);
            } else {
                cvHtml.setVisibility(View.VISIBLE);
                // The description is wrapped into a full HTML page by BusinessUtil.wrapHtml and
                // loaded with no base URL, so relative links in it do not resolve.
                webView.loadDataWithBaseURL(null, BusinessUtil.wrapHtml(facilityPoJo.getTextContent()), "text/html",
                        "UTF-8", null);
            }
            if (TextUtils.isEmpty(facilityPoJo.getBussFmtName())) {
                tvDetail2.setVisibility(View.GONE);
            } else {
                tvDetail2.setVisibility(View.VISIBLE);
                tvDetail2.setText(String.format("项目类型：%s", facilityPoJo.getBussFmtName()));
            }

            // The third detail line is always hidden, so cvDetail's visibility depends only on the
            // shop tag, type name and suitable-crowd fields.
            tvDetail3.setVisibility(View.GONE);
            if (TextUtils.isEmpty(facilityPoJo.getSuitCrowds())) {
                tvDetail4.setVisibility(View.GONE);
            } else {
                tvDetail4.setVisibility(View.VISIBLE);
                tvDetail4.setText(String.format("适应人群：%s", facilityPoJo.getSuitCrowds()));
            }
            // The detail card is hidden when every line is gone; for example, a detail with only
            // suitCrowds set still shows the card with one line.
            if (tvDetail1.getVisibility() == View.GONE && tvDetail2.getVisibility() == View.GONE &&
                    tvDetail3.getVisibility() == View.GONE && tvDetail4.getVisibility() == View.GONE) {
                cvDetail.setVisibility(View.GONE);
            } else {
                cvDetail.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The intent extras are read before super.initViews so facilityId, isPlay and ticketId are set
     * for anything the base setup runs. Without extras, facilityId and ticketId stay null and
     * isPlay stays false.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (getIntent() != null && getIntent().getExtras() != null) {
            facilityId = getIntent().getStringExtra("facilityId");
            isPlay = getIntent().getBooleanExtra("isPlay", false);
            ticketId = getIntent().getStringExtra("ticketId");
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
    protected PlayPresenter createPresenter() {
        return new PlayPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_play;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate returns, so the views annotated above are available
        // only from then on.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Loads empty content and clears history, then detaches the WebView from its parent before
        // destroying it. The parent cast assumes the WebView sits inside a ViewGroup, which holds
        // for a view inflated from the layout.
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            // 清空WebView
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    /**
     * EventBus delivers this on the main thread. Only holders with count 21 are handled, and their
     * data must be an EvaluatePoJo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ValueHolder valueHolder) {
        // Events arriving when isAlive() is false are dropped.
        if (!isAlive()) {
            return;
        }
        if (21 == valueHolder.getCount()) {
            EvaluatePoJo evaluatePoJo = (EvaluatePoJo) valueHolder.getData();
            if (evaluatePoJo == null) {
                return;
            }
            boolean statusChanged = false;
            // Only the first item with a matching id is updated. A change counts when the local
            // support status is non-empty and differs, or when the comment counts differ. Example:
            // local "0" and incoming "1" copy status, support count and comment count, then redraw
            // the whole list. An empty local status with equal comment counts leaves the item
            // unchanged.
            for (int i = 0; i < adapter.getData().size(); i++) {
                com.chad.library.adapter.base.entity.MultiItemEntity item = (com.chad.library.adapter.base.entity.MultiItemEntity) adapter.getData().get(i);
                if (item instanceof EvaluatePoJo) {
                    EvaluatePoJo commentPo = (EvaluatePoJo) item;
                    if (TextUtils.equals(commentPo.getId(), evaluatePoJo.getId())) {
                        if (!TextUtils.isEmpty(commentPo.getSupportStatus())
                                && !commentPo.getSupportStatus().equals(evaluatePoJo.getSupportStatus())) {
                            statusChanged = true;
                        }
                        if (statusChanged || commentPo.getCommentNum() != evaluatePoJo.getCommentNum()) {
                            commentPo.setSupportStatus(evaluatePoJo.getSupportStatus());
                            commentPo.setSupportNum(evaluatePoJo.getSupportNum());
                            commentPo.setCommentNum(evaluatePoJo.getCommentNum());
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // pauseTimers applies to all WebViews in the process, not just this one; onResume reverses
        // both calls in the opposite order.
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
     * The location icon needs the facility detail before it can open the map.
     */
    @OnClick({R.id.iv_location, R.id.tv_bug_now, R.id.cv_member_hint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_location:
                if (facilityDetail == null) return;
                MapActivity.startFromView(getActivity(),
                        null, 1, facilityDetail.getBussFmt(), facilityDetail.getId());
                break;
            case R.id.tv_bug_now:
                // Exactly one ticket price goes straight to the reservation screen, with a card
                // built from the first price: its offline price becomes the member price and its
                // member price the annual fee. More than one opens the bottom sheet. A null or
                // empty list leaves the click with no effect.
                if (ticketPrices != null && ticketPrices.size() == 1) {
                    travelCard = new TravelCardPoJo();
                    travelCard.setTicketImg(selectedTicketPrice.getTicketImg());
                    travelCard.setTicketName(selectedTicketPrice.getTicketTitle());
                    travelCard.setTicketTitle(selectedTicketPrice.getTicketTitle());
                    travelCard.setMemberPrice(selectedTicketPrice.getOfflinePrice());
                    travelCard.setCardType(selectedTicketPrice.getCardType());
                    travelCard.setAnnualMembershipFee(selectedTicketPrice.getSsMemberPrice());
                    travelCard.setId(selectedTicketPrice.getId());
                    CardSingleReserveActivity.launch(getActivity(), travelCard, new TicketTimePoJo());

                } else if (ticketPrices != null && ticketPrices.size() > 1) {
                    // Window attributes are changed after show, so the sheet is redrawn at full
                    // screen width, pinned to the bottom, with rounded top corners and content
                    // height.
                    Dialog dialog = new BuyTicketBottomDialog(PlayActivity.this, ticketPrices,
                            facilityDetail.getShopName());
                    dialog.show();
                    dialog.getWindow();
                    WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    lp.width = getResources().getDisplayMetrics().widthPixels;
                    lp.gravity = Gravity.BOTTOM;
                    dialog.getWindow().setAttributes(lp);
                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_round_top_circle);
                    dialog.setCanceledOnTouchOutside(true);
                }
                break;
            case R.id.cv_member_hint:
                // Opens the menu link registered under VIP_RECHARGE.
                BusinessUtil.openMenuLink(getActivity(), "VIP_RECHARGE");
                break;
            default:
                break;
        }
    }

    /**
     * Handles the result of a praise toggle. Status "1" means praised and adds one to the count;
     * any other status subtracts one. The model is updated first; the row views are then patched
     * directly and may be null when the row is off screen, in which case only the model changes.
     */
    @Override
    public void onPraiseResult(boolean isSuccess, String errorDesc, String praiseStatus, EvaluatePoJo evaluate,
                               int positionInAdapter) {
        onStart2();
        if (!isSuccess) {
            onError2(errorDesc);
            return;
        }
        if ("1".equals(praiseStatus)) {
            evaluate.setSupportNum(evaluate.getSupportNum() + 1);
        } else {
            evaluate.setSupportNum(evaluate.getSupportNum() - 1);
        }
        evaluate.setSupportStatus(praiseStatus);
        ImageView ivPraise = (ImageView) adapter.getViewByPosition(positionInAdapter, R.id.iv_praise);
        TextView tvPraiseNum = (TextView) adapter.getViewByPosition(positionInAdapter, R.id.tv_praise_num);
        if (tvPraiseNum != null) {
            // INVISIBLE rather than GONE keeps the count's space, so the praise icon does not
            // shift when the count drops to zero.
            if (evaluate.getSupportNum() > 0) {
                tvPraiseNum.setVisibility(View.VISIBLE);
            } else {
                tvPraiseNum.setVisibility(View.INVISIBLE);
            }
            tvPraiseNum.setText(String.valueOf(evaluate.getSupportNum()));
            tvPraiseNum.setSelected("1".equals(praiseStatus));
        }
        if (ivPraise != null) {
            ivPraise.setSelected("1".equals(praiseStatus));
        }
    }

    /**
     * Fourth step, requested only when isPlay is true. The list is stored even when empty, but the
     * buy bar appears only when it has at least one entry; the first entry becomes the selected
     * price.
     */
    @Override
    public void showTicketPrices(boolean isSuccess, String errorDesc, List<TicketPricePojo> ticketPricePojos) {
        if (facilityDetail == null)
            onStart2();
        if (!isSuccess) {
            onError2(errorDesc);
            onStart2();
            return;
        }
        this.ticketPrices = ticketPricePojos;
        if (ticketPricePojos != null && ticketPricePojos.size() > 0) {
            selectedTicketPrice = ticketPricePojos.get(0);
            clBugNow
                    .setVisibility(View.VISIBLE);
            // Prices shown depend on the user. Common members see the offline price with a member
            // price beside it. Everyone else sees the member price with a tag and a struck-through
            // original price. Either way the price texts set by showFacilityDetail are replaced
            // with this ticket's values, and facilityDetail must already be set.
            if (GlobalData.getInstance().getUser() != null && GlobalData.getInstance().getUser().isCommonMember()) {
                tvPriceFirst.setText(BusinessUtil.formatMoney(selectedTicketPrice.getOfflinePrice()));
                tvPriceFirstTag.setVisibility(View.GONE);
                tvPriceSecond.setText(String.format("会员价 %s",
                        BusinessUtil.formatMoney(selectedTicketPrice.getSsMemberPrice())));
                tvDesc1.setText(String.format("¥ %s/%s",
                        BusinessUtil.formatMoney(selectedTicketPrice.getOfflinePrice()),
                        facilityDetail.getFeeTypeName()));
                tvPrice3.setText(String.format("¥ %s/%s",
                        BusinessUtil.formatMoney(selectedTicketPrice.getSsMemberPrice()),
                        facilityDetail.getFeeTypeName()));
            } else {
                tvPriceFirst.setText(BusinessUtil.formatMoney(selectedTicketPrice.getMemberPrice()));
                tvPriceFirstTag.setVisibility(View.VISIBLE);
                SpannableString string = new SpannableString(String.format("原价 %s",
                        BusinessUtil.formatMoney(selectedTicketPrice.getOfflinePrice())));
                // The strikethrough starts at index 3, which skips the two-character label and its
                // space; "原价 50" strikes only "50".
                string.setSpan(new StrikethroughSpan(), 3, string.length(), Spanned
                        .SPAN_INCLUSIVE_EXCLUSIVE);
                tvPriceSecond.setText(string);
                tvDesc1.setText(String.format("¥ %s/%s",
                        BusinessUtil.formatMoney(selectedTicketPrice.getMemberPrice()),
                        facilityDetail.getFeeTypeName()));
                tvDesc2.setText(String.format("¥ %s/%s",
                        BusinessUtil.formatMoney(selectedTicketPrice.getOfflinePrice()),
                        facilityDetail.getFeeTypeName()));
            }
            // The check compares the facility's prices, not the ticket's: when they are equal the
            // second price and its tag are hidden.
            if (facilityDetail.getSsMemberPrice() == facilityDetail.getOfflinePrice()) {
                tvPriceSecond.setVisibility(View.GONE);
                tvPriceFirstTag.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showTicketTime(boolean isSuccess, String errorDesc, TicketTimePoJo ticketTimePoJo) {

    }
}
