/*
 * Shows the single-visit day card screen: it loads the card, prices it for today and renders its
 * details, and on pay it fetches the ticket's time limits before opening
 * CardSingleReserveActivity. Loading runs as a chain. requestData asks for travel cards of type 9,
 * onTravelCards keeps the first card and asks for today's calendar price, and onCalendarPrice
 * stores that price on the card and calls showTicketInfo. The travelCard field is shared by all
 * steps and stays null until a card arrives, which is why the pay click checks it. Agreement to
 * the service terms is the selected state of ivRead, restored from preferences in initData.
 */
package com.zallato.town.module.home.card;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zallato.town.R;
import com.zallato.town.module.base.web.WebActivity;
import com.zallato.town.module.home.card.single.CardSingleReserveActivity;
import com.zallato.town.pub.base.BaseLoadRefreshActivity;
import com.zallato.town.pub.constant.Constants;
import com.zallato.town.pub.http.impl.order.pojo.OrderSavePoJo;
import com.zallato.town.pub.http.impl.ticket.pojo.CalendarPricePoJo;
import com.zallato.town.pub.http.impl.ticket.pojo.TicketTimePoJo;
import com.zallato.town.pub.http.impl.ticket.pojo.TravelCardPoJo;
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.util.DateUtil;
import com.cynetix.baselib.util.ImageLoader;
import com.cynetix.baselib.util.PrefsUtil;

import java.util.Date;
import java.util.List;

/**
 * Description: 单次卡
 */
public class CardSingleActivity extends BaseLoadRefreshActivity<CardPresenter> implements CardPageView {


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
    @BindView(R.id.fl_toolbar)
    FrameLayout flToolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.tv_price_hint)
    TextView tvPriceHint;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.tv_price_extra_hint)
    TextView tvPriceExtraHint;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.sv_container)
    NestedScrollView svContainer;
    @BindView(R.id.iv_read)
    ImageView ivRead;
    @BindView(R.id.tv_read)
    TextView tvRead;
    @BindView(R.id.ll_read)
    LinearLayout llRead;
    @BindView(R.id.tv_price_hint_2)
    TextView tvPriceHint2;
    @BindView(R.id.tv_price_2)
    TextView tvPrice2;
    @BindView(R.id.ll_price_2)
    LinearLayout llPrice2;
    @BindView(R.id.tv_price_extra_hint_2)
    TextView tvPriceExtraHint2;
    @BindView(R.id.cl_pay)
    ConstraintLayout clPay;
    @BindView(R.id.common_layout_swipe_refresh)
    SmartRefreshLayout commonLayoutSwipeRefresh;
    @BindView(R.id.iv_card)
    ImageView ivCard;

    /**
     * Taken from the "mType" extra that start() puts on the intent; stays null when the activity
     * is launched without extras.
     */
    private String cardType;
    /**
     * First card returned by the type 9 query. It stays null until onTravelCards succeeds with a
     * non-empty list, and today's price is written onto it before anything is displayed.
     */
    private TravelCardPoJo travelCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {

        // Blanking the page, clearing history and detaching the WebView from its parent happen
        // before destroy(), so it no longer hangs off the view tree when destroyed. Nulling the
        // field makes the check skip this block if it is reached again.
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // pauseTimers acts on every WebView in the process, not only this one; onResume undoes
        // both steps in reverse order.
        webView.onPause();
        webView.pauseTimers();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.resumeTimers();
        webView.onResume();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The extras check keeps getStringExtra from running on an intent that has no extras; the
        // field is set before super.initViews runs.
        if (getIntent() != null && getIntent().getExtras() != null) {
            cardType = getIntent().getStringExtra("mType");
        }
        super.initViews(savedInstanceState);
    }

    /**
     * No adapter: this screen shows one card in fixed views, not a list.
     */
    @Override
    protected BaseQuickAdapter createAdapter() {
        return null;
    }

    /**
     * Both arguments are ignored; every load or refresh asks for card type 9 with an empty name.
     */
    @Override
    protected void requestData(String cardName, int page) {
        presenter.loadTravelCards(9, "");
    }

    @Override
    public void onOrderSaved(boolean isSuccess, String msg, OrderSavePoJo order) {

    }

    @Override
    protected boolean shouldLoadOnCreate() {
        return true;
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
    protected int getLayoutId() {
        return R.layout.activity_card_single;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setToolbarTitle("游乐日卡");
        boolean isAgree = PrefsUtil.getPermanentBoolean(getActivity(), "charge_single_card_protocol_agree");
        ivRead.setSelected(isAgree);
    }

    @Override
    protected CardPresenter createPresenter() {
        return new CardPresenter();
    }

    /**
     * A failure or an empty list ends the chain here with onStart2 and a toast. Otherwise onStart2
     * is left to onCalendarPrice, which calls it on every path.
     */
    @Override
    public void onTravelCards(boolean isSuccess, String msg, List<TravelCardPoJo> travelCards, int cardType) {
        if (!isSuccess) {
            onStart2();
            showToastMessage(msg);
            return;
        }
        if (travelCards != null && travelCards.size() > 0) {
            travelCard = travelCards.get(0);
            // The same string for start and end asks for a single day's price list.
            String todayDate = DateUtil.formatDateWith(new Date(), "yyyy-MM-dd");
            presenter.loadCalendarPrice(travelCard.getId(), todayDate, todayDate);
        } else {
            onStart2();
            showToastMessage("票查询为空");
        }
    }

    @Override
    public void onTicketTime(boolean isSuccess, String msg, TicketTimePoJo ticketTime) {
        onStart2();
        if (!isSuccess) {
            showToastMessage(msg);
            return;
        }
        CardSingleReserveActivity.launch(getActivity(), travelCard, ticketTime);
    }

    @Override
    public void onCalendarPrice(boolean isSuccess, String msg, List<CalendarPricePoJo> pricePoJos) {
        onStart2();
        if (!isSuccess) {
            showToastMessage(msg);
            return;
        }
        // The first entry's offline price is used. With no entries, the card's member price is
        // copied in instead, so the price field is written on both branches.
        if (pricePoJos!=null&&pricePoJos.size()>0){
            travelCard.setExtraTodayOfflinePrice(pricePoJos.get(0).getOfflinePrice());
        }else {
            travelCard.setExtraTodayOfflinePrice(travelCard.getMemberPrice());
        }
        showTicketInfo();
    }

    private void showTicketInfo() {
        // Returns quietly if no card has been loaded yet.
        if (travelCard == null) {
            return;
        }
        ImageLoader.loadRoundedAll(getActivity(), travelCard.getTicketImg(), ivCard, 8);
        // An empty detail hides the WebView instead of loading a blank page. Otherwise the HTML
        // fragment is wrapped by BusinessUtil.wrapHtml and loaded with no base URL.
        if (TextUtils.isEmpty(travelCard.getTicketDetail())) {
            webView.setVisibility(View.GONE);
        } else {
            webView.setVisibility(View.VISIBLE);
            webView.loadDataWithBaseURL(null, BusinessUtil.wrapHtml(travelCard.getTicketDetail()), "text/html", "UTF-8", null);
        }
        tvTitle.setText(travelCard.getTicketTitle());
        tvSubTitle.setText(travelCard.getTicketSubtitle());

        // Both price rows get the same text and the same formatted price for today.
        tvPriceHint.setText("超值单次卡¥");
        tvPriceHint2.setText("超值单次卡¥");

        tvPrice.setText(BusinessUtil.formatMoney(travelCard.getExtraTodayOfflinePrice()));
        tvPrice2.setText(BusinessUtil.formatMoney(travelCard.getExtraTodayOfflinePrice()));

        tvPriceExtraHint.setText("再送7日体验会员");
        tvPriceExtraHint2.setText("再送7日体验会员");
    }

    @OnClick({R.id.iv_read, R.id.tv_read, R.id.cl_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_read:
                // Checking the box saves true under the same key that initData reads. Unchecking
                // only clears the icon: the stored flag stays true, so initData shows the box
                // checked again on the next visit.
                if (ivRead.isSelected()) {
                    ivRead.setSelected(false);
                } else {
                    ivRead.setSelected(true);
                    PrefsUtil.putPermanentBoolean(getActivity(), "charge_single_card_protocol_agree", true);
                }
                break;
            case R.id.tv_read:
                WebActivity.startWebUrl(getActivity(), Constants.SINGLE_CARD_AGREEMENT_URL, "");
                break;
            case R.id.cl_pay: {
                // Pay needs the agreement checked and a loaded card. onFinish is called before
                // loadTicketTime, and onTicketTime calls onStart2 on both success and failure.
                if (!ivRead.isSelected()) {
                    showToastMessage("请先同意示例乐园游乐日卡服务协议");
                    return;
                }
                if (travelCard == null) {
                    showToastMessage("主人,数据错误请下拉重试 ");
                    return;
                }
                onFinish();
                presenter.loadTicketTime(travelCard.getId());
            }
            break;
        }
    }

    public static void start(Context activity, String mType) {
        Intent intent = new Intent(activity, CardSingleActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, such as an application context.
        if (!(activity instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("mType", mType);
        activity.startActivity(intent);
    }
}
