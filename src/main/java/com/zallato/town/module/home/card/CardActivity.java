/*
 * Shows a two-tab annual card purchase page. It loads one card of type 7, then one of type 8,
 * shows the selected card's image, HTML detail and prices, and places an order for it. Data flows
 * from requestData through the presenter into onTravelCards, which fills cardList and
 * selectedCard. refreshCardInfo redraws from those two fields and draws nothing until both cards
 * are present. Tab clicks only change selectedCard and redraw. The pay button checks agreement,
 * selection and earlier purchases before saving an order, and onOrderSaved opens the card-face
 * page with the result.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zallato.town.R;
import com.zallato.town.module.base.web.WebActivity;
import com.zallato.town.module.home.card.face.CardFaceActivity;
import com.zallato.town.pub.base.BaseLoadRefreshActivity;
import com.zallato.town.pub.constant.Constants;
import com.zallato.town.pub.http.impl.login.pojo.UserPoJo;
import com.zallato.town.pub.http.impl.order.pojo.OrderSavePoJo;
import com.zallato.town.pub.http.impl.ticket.pojo.CalendarPricePoJo;
import com.zallato.town.pub.http.impl.ticket.pojo.TicketTimePoJo;
import com.zallato.town.pub.http.impl.ticket.pojo.TravelCardPoJo;
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.util.GlobalData;
import com.cynetix.baselib.util.ImageLoader;
import com.cynetix.baselib.util.PrefsUtil;

import java.util.ArrayList;
import java.util.List;

public class CardActivity extends BaseLoadRefreshActivity<CardPresenter> implements CardPageView{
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
    @BindView(R.id.guideline_1)
    Guideline guideline1;
    @BindView(R.id.guideline_2)
    Guideline guideline2;
    @BindView(R.id.tv_card_one)
    TextView tvCardOne;
    @BindView(R.id.tv_card_two)
    TextView tvCardTwo;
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
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R.id.iv_card)
    ImageView ivCard;

    /**
     * Filled in load order: index 0 holds the card from the type 7 request and index 1 the card
     * from the type 8 request. refreshCardInfo labels these as the single-person and two-person
     * tabs. Most code here treats a size of exactly 2 as fully loaded.
     */
    private List<TravelCardPoJo> cardList = new ArrayList<>();
    /**
     * The card being displayed and bought. It is set from cardList or from the latest refresh
     * response, and cleared when an initial load fails or returns nothing.
     */
    private TravelCardPoJo selectedCard;
    /**
     * Read from the "mType" extra that start() writes.
     */
    private String ticketType;
    @Override
    protected boolean isStatusBarTranslucent() {
        return false;
    }

    @Override
    protected boolean shouldLoadOnCreate() {
        return true;
    }

    @Override
    protected BaseQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, ?> createAdapter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_year;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setToolbarTitle("游乐年卡");
        // The agreement tick is restored from preferences; the key is only ever written as true,
        // in the iv_read click handler.
        boolean read = PrefsUtil.getBoolean(getActivity(), "charge_year_card_protocol_agree");
        ivRead.setSelected(read);
    }

    @Override
    protected CardPresenter createPresenter() {
        return new CardPresenter();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (null != getIntent()
                && null != getIntent().getExtras()) {
            ticketType = getIntent().getStringExtra("mType");
        }
        super.initViews(savedInstanceState);
    }

    public static void start(Context context,String ticketType) {
        Intent intent = new Intent(context, CardActivity.class);
        // Starting an activity from a non-Activity context, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("mType",ticketType);
        context.startActivity(intent);
    }

    @Override
    protected void requestData(String id, int page) {
        // The id and page arguments are not used. Once both cards are loaded and one is selected,
        // a refresh reloads only that card by its type and id. Otherwise the initial chain
        // restarts with type 7, and onTravelCards then requests type 8.
        if(null != cardList && cardList.size() == 2){
            if(null != selectedCard){
                presenter.loadTravelCards(selectedCard.getCardType(),selectedCard.getId());
                return;
            }
        }
        presenter.loadTravelCards(7,"");

    }

    @Override
    public void onTravelCards(boolean succeed, String errMsg, List<TravelCardPoJo> data, int cardType) {
        // The first branch handles the initial two-step load (fewer than two cards, or none
        // selected); the else branch handles a refresh of one card that is already loaded.
        if(null == cardList || cardList.size() != 2 || null == selectedCard){
            // The type 8 response ends the initial chain, so onStart2 runs here whether that
            // request succeeded or not.
            if(8 == cardType) {
                onStart2();
            }
            if(!succeed){
                onStart2();
                // A failed step discards any partial result, so the next requestData starts again
                // from type 7.
                cardList.clear();
                selectedCard = null;
                showToastMessage(errMsg);
                return;
            }else {
                if(null != data && data.size() > 0){
                    // Only the type 7 response clears the list, so the type 8 card is appended
                    // after it.
                    if(7 == cardType){
                        cardList.clear();
                    }
                    // The loop breaks after its first pass, so only the first card of each
                    // response is kept.
                    for(TravelCardPoJo pojo:data){
                        cardList.add(pojo);
                        break;
                    }
                    // after the single card, load the double card
                    if(7 == cardType) {
                        presenter.loadTravelCards(8, "");
                    }
                    // Example: the type 7 response leaves cardList as [A] and selects A, but
                    // refreshCardInfo returns early because the size is 1. The type 8 response
                    // makes the list [A, B], selects A again and draws the first tab.
                    selectedCard = cardList.get(0);
                    refreshCardInfo();
                    return;
                }else {
                    onStart2();
                    cardList.clear();
                    selectedCard = null;
                    showToastMessage("票查询为空");
                }
            }
        }else {
            onStart2();
            // A failed refresh keeps the current list and selection on screen.
            if(!succeed){
                onStart2();
                showToastMessage(errMsg);
                return;
            }else {
                if(null != data && data.size() > 0){
                    // The loaded card of the matching type is replaced in place, keeping its tab
                    // position, so indexOf in refreshCardInfo finds the new object there.
                    for(int i = 0;i<cardList.size();i++){
                        if(cardList.get(i).getCardType() == cardType){
                            cardList.set(i,data.get(0));
                        }
                    }
                    selectedCard = data.get(0);
                    refreshCardInfo();
                    return;
                }else {
                    onStart2();
                    showToastMessage("票查询为空");
                }
            }
        }
    }

    @Override
    public void onTicketTime(boolean succeed, String errMsg, TicketTimePoJo data) {

    }

    @Override
    public void onCalendarPrice(boolean succeed, String errMsg, List<CalendarPricePoJo> data) {

    }

    @OnClick({R.id.tv_card_one, R.id.tv_card_two, R.id.iv_read, R.id.tv_read, R.id.cl_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_card_one:
                // Tab clicks are ignored until both cards have been loaded.
                if(null == cardList || cardList.size() != 2){
                    return;
                }
                selectedCard = cardList.get(0);
                refreshCardInfo();
                break;
            case R.id.tv_card_two:
                if(null == cardList || cardList.size() != 2){
                    return;
                }
                selectedCard = cardList.get(1);
                refreshCardInfo();
                break;
            case R.id.iv_read:
                // Unticking changes only the view. The preference stays true, so once the box has
                // ever been ticked, initData ticks it again on the next launch.
                if(ivRead.isSelected()){
                    ivRead.setSelected(false);
                }else {
                    ivRead.setSelected(true);
                    PrefsUtil.putBoolean(getActivity(),"charge_year_card_protocol_agree",true);
                }
                break;
            case R.id.tv_read:
                WebActivity.startWebUrl(getActivity(), Constants.ANNUAL_CARD_AGREEMENT_URL,"");
                break;
            case R.id.cl_pay:
                // Checks run in order: agreement, a selected card, then no annual ticket already
                // on the user. Any failure shows a toast and sends no request.
                if(!ivRead.isSelected()){
                    showToastMessage("请先同意示例乐园游乐年卡服务协议");
                    return;
                }
                if(null == selectedCard){
                    showToastMessage("主人,请先选择需要购买的年卡 ");
                    return;
                }
                UserPoJo userInfo = GlobalData.getInstance().getUser();
                if(null != userInfo.getAnnualTicketDTOList() && userInfo.getAnnualTicketDTOList().size() > 0){
                    showToastMessage("主人,您已购买过年卡");
                    return;
                }
                // onFinish runs before the order request and onStart2 runs in onOrderSaved after
                // it, so the two calls pair around the order call.
                onFinish();
                presenter.saveTicketOrder(selectedCard.getId(),null,1);
                break;
        }
    }

    /**
     * 刷新
     */
    private void refreshCardInfo() {
        // These guards stop drawing during the initial chain, while only the type 7 card is in the
        // list.
        if(null == selectedCard){
            return;
        }
        if(null == cardList || cardList.size() != 2){
            return;
        }
        ImageLoader.loadRoundedAll(getActivity(),selectedCard.getTicketImg(),ivCard,8);
        // With no detail text the WebView is hidden, rather than left showing the previous card's
        // page.
        if(TextUtils.isEmpty(selectedCard.getTicketDetail())){
            webView.setVisibility(View.GONE);
        }else {
            webView.setVisibility(View.VISIBLE);
            webView.loadDataWithBaseURL(null, BusinessUtil.wrapHtml(selectedCard.getTicketDetail()), "text/html", "UTF-8",null);
        }
        tvCardOne.setText("单人游乐年卡");
        tvCardTwo.setText("双人游乐年卡");
        // Tab styling follows the selected card's position. Index 0 raises tab one to a
        // translationZ of 4 and drops tab two to 0; any other index does the reverse.
        if(cardList.indexOf(selectedCard) == 0){
            tvCardOne.setTextColor(ContextCompat.getColorStateList(getActivity(),R.color.selector_card_tab_yes_color));
            tvCardOne.setBackgroundResource(R.drawable.selector_card_one_yes);
            tvCardOne.setTranslationZ(4f);
            tvCardTwo.setTextColor(ContextCompat.getColorStateList(getActivity(),R.color.selector_card_tab_no_color));
            tvCardTwo.setBackgroundResource(R.drawable.selector_card_two_no);
            tvCardTwo.setTranslationZ(0f);
        }else {
            tvCardOne.setTextColor(ContextCompat.getColorStateList(getActivity(),R.color.selector_card_tab_no_color));
            tvCardOne.setBackgroundResource(R.drawable.selector_card_one_no);
            tvCardOne.setTranslationZ(0f);
            tvCardTwo.setTextColor(ContextCompat.getColorStateList(getActivity(),R.color.selector_card_tab_yes_color));
            tvCardTwo.setBackgroundResource(R.drawable.selector_card_two_yes);
            tvCardTwo.setTranslationZ(4f);
        }
        tvTitle.setText(selectedCard.getTicketTitle());
        tvSubTitle.setText(selectedCard.getTicketSubtitle());


        UserPoJo userPoJo = GlobalData.getInstance().getUser();
        // When getIs66() returns 1, the main price is the annual membership fee and the extra hint
        // holds the member price. Other users see the member price with a bonus-membership hint.
        // Both price rows get the same text in each case.
        if(null != userPoJo && 1 == userPoJo.getIs66()){
            tvPriceHint.setText("66会员尊享¥");
            tvPriceHint2.setText("66会员尊享¥");
            tvPrice.setText(BusinessUtil.formatMoney(selectedCard.getAnnualMembershipFee()));
            tvPrice2.setText(BusinessUtil.formatMoney(selectedCard.getAnnualMembershipFee()));
            tvPriceExtraHint.setText(String.format("超值年卡¥%s/年",BusinessUtil.formatMoney(selectedCard.getMemberPrice())));
            tvPriceExtraHint2.setText(String.format("超值年卡¥%s/年",BusinessUtil.formatMoney(selectedCard.getMemberPrice())));
        }else {
            tvPriceHint.setText("超值年卡¥");
            tvPriceHint2.setText("超值年卡¥");
            tvPrice.setText(BusinessUtil.formatMoney(selectedCard.getMemberPrice()));
            tvPrice2.setText(BusinessUtil.formatMoney(selectedCard.getMemberPrice()));
            tvPriceExtraHint.setText("再送1年66会员");
            tvPriceExtraHint2.setText("再送1年66会员");
        }
    }

    @Override
    public void onOrderSaved(boolean succeed, String errMsg, OrderSavePoJo data) {
        // onStart2 runs for both outcomes. On success, the selected card and the saved order are
        // passed to CardFaceActivity.
        onStart2();
        if(!succeed){
            showToastMessage(errMsg);
            return;
        }else {
            CardFaceActivity.startWithTravelCard(getActivity(),selectedCard,data);
            return;
        }
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.common_all_white;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate and fills the @BindView fields and click handlers
        // through CardActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Blank content is loaded first. The WebView is then detached from its parent before
            // destroy(), because a WebView should not be destroyed while still attached.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8",null);
            // 清除历史记录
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
        // webView is non-null here, because it is nulled only in onDestroy, which comes after the
        // last onPause.
        webView.onPause();
        // pauseTimers and resumeTimers act on every WebView in the process, not only this one.
        webView.pauseTimers();
    }


    @Override
    public void onResume() {
        super.onResume();
        webView.resumeTimers();
        webView.onResume();
    }


}
