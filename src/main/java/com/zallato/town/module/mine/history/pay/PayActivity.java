package com.zallato.town.module.mine.history.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.ccb.ccbnetpay.platform.CcbPayPlatform;
import com.ccb.ccbnetpay.platform.PayResultCallback;
import com.ccb.ccbnetpay.platform.Platform;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zallato.town.R;
import com.zallato.town.module.base.pay.BasePayActivity;
import com.zallato.town.module.base.pay.PayHelper;
import com.zallato.town.module.base.pay.PayResultEvent;
import com.zallato.town.module.mine.history.pay.success.PayResultActivity;
import com.zallato.town.module.splash.vip.success.ChargePayResultActivity;
import com.zallato.town.pub.http.impl.member66.pojo.AdvertPoJo;
import com.zallato.town.pub.http.impl.order.OrderPayRequest;
import com.zallato.town.pub.http.impl.order.pojo.OrderPayPoJo;
import com.zallato.town.pub.http.impl.recharge.pojo.ReChangeListPoJo;
import com.zallato.town.pub.http.impl.ticket.pojo.CouponPoJo;
import com.zallato.town.pub.http.impl.track.pojo.ArrearPoJo;
import com.zallato.town.pub.http.impl.track.pojo.TrackDetailPoJo;
import com.zallato.town.pub.jpush.NotificationBean;
import com.zallato.town.pub.util.BusinessUtil;
import com.cynetix.baselib.util.ImageLoader;
import com.cynetix.baselib.util.ResUtil;
import com.cynetix.baselib.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Pays a member's money in one of two ways. Recharge: a recharge promotion is bought through one
 * channel (WeChat, Alipay or CCB); the server first creates the recharge order (onLineTopUp),
 * which is then paid. Arrear: the member's outstanding arrear is paid with an optional coupon,
 * the member balance and, when the balance plus coupon falls short, one channel. Either way the
 * result is polled and the result screen opens on success.
 */
public class PayActivity extends BasePayActivity<PayPresenter> implements PayView {
    private static final String EXTRA_RECHARGE = "recharge";
    private static final String EXTRA_ARREAR = "arrearPoJo";
    private static final String EXTRA_ARREAR_ID = "arrearId";

    /**
     * Pay channel codes, as the server takes them: 1 WeChat, 2 Alipay, 3 CCB, 4 balance.
     */
    private static final int PAY_WECHAT = 1;
    private static final int PAY_ALIPAY = 2;
    private static final int PAY_CCB = 3;
    private static final int PAY_BALANCE = 4;

    @BindView(R.id.fl_container)
    FrameLayout flContainer;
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
    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;
    @BindView(R.id.tv_order_pre_amount)
    TextView tvOrderPreAmount;
    @BindView(R.id.tv_order_amount)
    TextView tvOrderAmount;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_discount_selected)
    TextView tvDiscountSelected;
    @BindView(R.id.tv_discount_hint)
    TextView tvDiscountHint;
    @BindView(R.id.fl_coupon_choose)
    FrameLayout flCouponChoose;
    @BindView(R.id.tv_balance_amount)
    TextView tvBalanceAmount;
    @BindView(R.id.iv_balance)
    ImageView ivBalance;
    @BindView(R.id.fl_balance)
    FrameLayout flBalance;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.fl_wechat)
    FrameLayout flWechat;
    @BindView(R.id.iv_ali_pay)
    ImageView ivAliPay;
    @BindView(R.id.fl_ali_pay)
    FrameLayout flAliPay;
    @BindView(R.id.iv_jianshe_pay)
    ImageView ivJianshePay;
    @BindView(R.id.fl_jianshe)
    FrameLayout flJianshe;
    @BindView(R.id.tv_operate)
    TextView tvOperate;
    @BindView(R.id.sv_container)
    NestedScrollView svContainer;
    @BindView(R.id.common_layout_swipe_refresh)
    SmartRefreshLayout commonLayoutSwipeRefresh;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    /**
     * Set in recharge mode only.
     */
    private ReChangeListPoJo recharge;
    /**
     * Set in arrear mode only; refreshed from the server on every load.
     */
    private ArrearPoJo arrearInfo;
    private String arrearId;
    /**
     * The recharge order the server created for this payment, kept until it is paid.
     */
    private String rechargeOrderId;
    /**
     * The result screen opens at most once, however many times success is reported.
     */
    private boolean resultHandled;
    /**
     * Balance took part in a payment attempt, which changes the cancel-payment wording.
     */
    private boolean balanceUsed;

    /**
     * Buys the recharge promotion given.
     */
    public static void startRecharge(Context context, ReChangeListPoJo recharge) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra(EXTRA_RECHARGE, recharge);
        start(context, intent);
    }

    /**
     * Pays the arrear given.
     */
    public static void startArrearPayment(Context context, ArrearPoJo arrear) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra(EXTRA_ARREAR, arrear);
        start(context, intent);
    }

    /**
     * Pays the arrear with this id; its amounts are loaded from the server.
     */
    public static void startArrearPaymentById(Context context, String arrearId) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra(EXTRA_ARREAR_ID, arrearId);
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private boolean isRecharge() {
        return recharge != null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected PayPresenter createPresenter() {
        return new PayPresenter();
    }

    @Override
    protected BaseQuickAdapter<MultiItemEntity, ?> createAdapter() {
        return null;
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
    protected void initViews(Bundle savedInstanceState) {
        // The extras are read first: the first load, started by the base setup, needs the mode.
        Intent intent = getIntent();
        if (intent != null) {
            recharge = (ReChangeListPoJo) intent.getSerializableExtra(EXTRA_RECHARGE);
            arrearInfo = (ArrearPoJo) intent.getSerializableExtra(EXTRA_ARREAR);
            arrearId = intent.getStringExtra(EXTRA_ARREAR_ID);
            if (arrearInfo != null) {
                arrearId = arrearInfo.getId();
            }
        }
        super.initViews(savedInstanceState);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setToolbarTitle(isRecharge() ? "余额充值" : "立即支付");
        clearPayWays();
        if (isRecharge()) {
            // A recharge is paid with money from outside only: no balance, no coupon.
            flBalance.setVisibility(View.GONE);
            hideCouponChoose();
            ivWechat.setSelected(true);
        }
        refreshViews();
    }

    @Override
    protected void requestData(String action, int pageNo) {
        super.requestData(action, pageNo);
        presenter.loadAdverts();
        if (isRecharge()) {
            onStart2();
            return;
        }
        // A refresh clears the chosen ways; refreshBalanceView chooses the balance again.
        clearPayWays();
        presenter.loadArrearInfo();
    }

    private void clearPayWays() {
        ivBalance.setSelected(false);
        ivWechat.setSelected(false);
        ivAliPay.setSelected(false);
        ivJianshePay.setSelected(false);
    }

    //#region amounts

    private int getTotalAmount() {
        if (isRecharge()) {
            return recharge.getSpendAmount();
        }
        return arrearInfo != null ? arrearInfo.getArrearAmount() : 0;
    }

    private int getBalance() {
        return arrearInfo != null ? arrearInfo.getBalanceTrue() + arrearInfo.getBalanceFalse() : 0;
    }

    private boolean hasNoBalance() {
        return getBalance() <= 0;
    }

    /**
     * Balance and coupon together cover the arrear.
     */
    private boolean isBalanceSufficient() {
        return arrearInfo != null && getBalance() + getSelectedDiscount() >= getTotalAmount();
    }

    /**
     * The coupon alone covers the arrear.
     */
    private boolean isFullyCovered() {
        return arrearInfo != null && getSelectedDiscount() >= getTotalAmount();
    }

    /**
     * What is left to pay from outside: the total less the coupon and, when chosen, the balance;
     * never below 0.
     */
    private int getRemainingAmount() {
        int amount = getTotalAmount() - getSelectedDiscount();
        if (ivBalance.isSelected()) {
            amount -= getBalance();
        }
        return Math.max(amount, 0);
    }

    //#endregion

    private void refreshViews() {
        if (isRecharge()) {
            tvName.setText(recharge.getPromotionName());
            tvPayPrice.setText(BusinessUtil.formatMoney(recharge.getSpendAmount()));
            tvOrderAmount.setText(String.format("充值金额 ¥%s", BusinessUtil.formatMoney(recharge.getSpendAmount())));
            if (recharge.getGiftAmount() > 0) {
                String gift = BusinessUtil.formatMoney(recharge.getGiftAmount());
                tvOrderPreAmount.setVisibility(View.VISIBLE);
                tvOrderPreAmount.setText(Utils.getHighlightText(String.format("赠送%s元", gift), gift,
                        ResUtil.getColor(getActivity(), R.color.common_font_red_color), 0));
            } else {
                tvOrderPreAmount.setVisibility(View.GONE);
            }
            tvOperate.setText(String.format("还需支付%s元", BusinessUtil.formatMoney(recharge.getSpendAmount())));
            return;
        }
        if (arrearInfo == null) {
            tvName.setText("");
            tvPayPrice.setText(BusinessUtil.formatMoney(0));
            tvOrderAmount.setText("订单金额");
            tvOrderPreAmount.setVisibility(View.GONE);
            tvOperate.setText(String.format("还需支付%s元", BusinessUtil.formatMoney(0)));
            return;
        }
        tvName.setText(arrearInfo.getShopName());
        refreshBalanceView();
        refreshPayAmounts();
    }

    /**
     * Balance is chosen by default unless there is none or the coupon covers the arrear.
     */
    private void refreshBalanceView() {
        tvBalanceAmount.setText(BusinessUtil.buildPriceSpan(arrearInfo.getBalanceTrue(), arrearInfo.getBalanceFalse()));
        ivBalance.setSelected(!hasNoBalance() && !isFullyCovered());
    }

    private void refreshPayAmounts() {
        if (isRecharge() || arrearInfo == null) {
            return;
        }
        int arrearAmount = arrearInfo.getArrearAmount();
        // Only the part of the coupon that the arrear can take counts as a discount.
        int usedDiscount = Math.min(getSelectedDiscount(), arrearAmount);
        tvPayPrice.setText(BusinessUtil.formatMoney(arrearAmount - usedDiscount));
        tvOperate.setText(String.format("还需支付%s元", BusinessUtil.formatMoney(getRemainingAmount())));
        if (arrearInfo.getPreAmount() > 0 || usedDiscount > 0) {
            String preAmountStr = BusinessUtil.formatMoney(arrearInfo.getPreAmount() + usedDiscount);
            tvOrderPreAmount.setVisibility(View.VISIBLE);
            tvOrderPreAmount.setText(Utils.getHighlightText(String.format("优惠%s元", preAmountStr), preAmountStr,
                    ResUtil.getColor(getActivity(), R.color.common_font_red_color), 0));
            tvOrderAmount.setText(String.format("订单金额 ¥%s",
                    BusinessUtil.formatMoney(arrearAmount + arrearInfo.getPreAmount())));
        } else {
            tvOrderPreAmount.setVisibility(View.GONE);
            tvOrderAmount.setText("订单金额");
        }
    }

    @Override
    public void onCouponSelected(CouponPoJo coupon) {
        super.onCouponSelected(coupon);
        if (arrearInfo == null) {
            return;
        }
        // A new coupon clears the ways; balance is then chosen again unless the coupon covers all.
        if (coupon != null) {
            clearPayWays();
        }
        refreshBalanceView();
        refreshPayAmounts();
    }

    /**
     * Rules: in a recharge exactly one channel is chosen. For an arrear, when balance plus coupon
     * covers it only the balance is used; otherwise the balance is combined with one channel, and
     * channels exclude each other. Nothing is chosen while the coupon alone covers the arrear.
     */
    @OnClick({R.id.fl_balance, R.id.fl_wechat, R.id.fl_ali_pay, R.id.fl_jianshe, R.id.tv_operate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_balance:
                if (isRecharge()) {
                    return;
                }
                if (isBalanceSufficient()) {
                    ivBalance.setSelected(!isFullyCovered());
                    ivWechat.setSelected(false);
                    ivAliPay.setSelected(false);
                    ivJianshePay.setSelected(false);
                } else if (ivBalance.isSelected()) {
                    ivBalance.setSelected(false);
                } else if (!hasNoBalance() && !isFullyCovered()) {
                    ivBalance.setSelected(true);
                }
                refreshPayAmounts();
                break;
            case R.id.fl_wechat:
                selectChannel(ivWechat);
                break;
            case R.id.fl_ali_pay:
                selectChannel(ivAliPay);
                break;
            case R.id.fl_jianshe:
                selectChannel(ivJianshePay);
                break;
            case R.id.tv_operate:
                if (BusinessUtil.isRapidClick()) {
                    return;
                }
                submitPay();
                break;
            default:
                break;
        }
    }

    private void selectChannel(ImageView channel) {
        if (!isRecharge()) {
            if (isFullyCovered()) {
                refreshPayAmounts();
                return;
            }
            // With enough balance a channel replaces the balance; otherwise it joins it.
            if (isBalanceSufficient()) {
                ivBalance.setSelected(false);
            }
        }
        ivWechat.setSelected(channel == ivWechat);
        ivAliPay.setSelected(channel == ivAliPay);
        ivJianshePay.setSelected(channel == ivJianshePay);
        refreshPayAmounts();
    }

    private List<Integer> getSelectedPayWays() {
        List<Integer> payWays = new ArrayList<>();
        if (ivBalance.isSelected()) {
            payWays.add(PAY_BALANCE);
        }
        if (ivAliPay.isSelected()) {
            payWays.add(PAY_ALIPAY);
        }
        if (ivWechat.isSelected()) {
            payWays.add(PAY_WECHAT);
        }
        if (ivJianshePay.isSelected()) {
            payWays.add(PAY_CCB);
        }
        return payWays;
    }

    private void submitPay() {
        List<Integer> payWays = getSelectedPayWays();
        if (isRecharge()) {
            if (payWays.isEmpty()) {
                showToastMessage("请选择支付方式");
                return;
            }
            onFinish();
            presenter.topUpOnline(recharge.getPromotionId(), recharge.getId(), recharge.getSpendAmount(),
                    payWays.get(0), recharge.getReferee());
            return;
        }
        if (arrearInfo == null) {
            showToastMessage("挂账单信息错误,请返回重试");
            return;
        }
        // No way chosen is allowed only when nothing is left to pay.
        if (payWays.isEmpty() && !isFullyCovered() && getTotalAmount() > 0) {
            showToastMessage("请选择支付方式");
            return;
        }
        if (payWays.size() == 1 && PAY_BALANCE == payWays.get(0) && !isBalanceSufficient()) {
            showToastMessage("余额不足,请选择其他支付方式");
            return;
        }
        if (payWays.contains(PAY_BALANCE)) {
            balanceUsed = true;
        }
        onFinish();
        presenter.payArrearOrder(arrearInfo.getId(), getSelectedCouponId(), payWays);
    }

    //#region server answers

    @Override
    public void onArrearInfo(boolean isSuccess, String msg, ArrearPoJo pojo) {
        onStart2();
        if (!isSuccess) {
            onError2(msg);
            return;
        }
        if (pojo == null) {
            // Nothing left to pay.
            showToastMessage("当前无挂账需要支付");
            super.finish();
            return;
        }
        arrearInfo = pojo;
        arrearId = pojo.getId();
        refreshViews();
        // Loads the coupons usable on this arrear; onCouponSelected then refreshes the amounts.
        queryPayResult(arrearInfo.getShopId(), arrearInfo.getArrearAmount());
    }

    @Override
    public void onAdverts(boolean isSuccess, String msg, List<AdvertPoJo> pojos) {
        flContainer.removeAllViews();
        if (!isSuccess || pojos == null || pojos.isEmpty() || pojos.get(0).getFiles() == null
                || pojos.get(0).getFiles().isEmpty()) {
            flContainer.setVisibility(View.GONE);
            return;
        }
        final AdvertPoJo advert = pojos.get(0);
        ImageView imageView = new ImageView(this);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        flContainer.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        flContainer.setVisibility(View.VISIBLE);
        ImageLoader.loadDefault(this, advert.getFiles().get(0).getImageUrl(), imageView);
        if (!TextUtils.isEmpty(advert.getLinkUrl())) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BusinessUtil.handleDeepLink(getActivity(), advert.getLinkUrl());
                }
            });
        }
    }

    @Override
    public void onTopUp(boolean isSuccess, String msg, int code, String totalAmount, int topUpAmount, List<Integer> trackIds) {
        if (!isSuccess || TextUtils.isEmpty(totalAmount)) {
            onStart2();
            onError2(msg);
            return;
        }
        // The server answers the id of the recharge order it made, which is paid next.
        rechargeOrderId = totalAmount;
        presenter.requestOrderPayWithType(OrderPayRequest.TYPE_CHARGE, rechargeOrderId, null, topUpAmount, trackIds);
    }

    @Override
    public void onPayOrderLoaded(boolean success, String message, int code, OrderPayPoJo orderPay, List<Integer> payWays) {
        if (!success || orderPay == null) {
            onStart2();
            onError2(message);
            return;
        }
        launchChannel(orderPay, payWays);
    }

    @Override
    public void onOrderPaid(boolean isSuccess, String msg, int code, String payWay, OrderPayPoJo pojo, List<Integer> trackIds) {
        if (!isSuccess || pojo == null) {
            onStart2();
            // 201 marks a balance that fell short.
            if (201 == code) {
                balanceUsed = true;
            }
            onError2(msg);
            return;
        }
        launchChannel(pojo, trackIds);
    }

    /**
     * Launches the first chosen channel, in the order WeChat, Alipay, CCB; with none (balance or
     * coupon alone) the result is asked for straight away.
     */
    private void launchChannel(OrderPayPoJo payInfo, List<Integer> payWays) {
        if (payWays.contains(PAY_WECHAT)) {
            onStart2();
            PayHelper.payByWechat(getActivity(), payInfo);
        } else if (payWays.contains(PAY_ALIPAY)) {
            onStart2();
            PayHelper.payByAlipay(getActivity(), payInfo);
        } else if (payWays.contains(PAY_CCB)) {
            onStart2();
            new CcbPayPlatform.Builder()
                    .setActivity(getActivity())
                    .setListener(new PayResultCallback() {
                        @Override
                        public void onSuccess(Map<String, String> result) {
                            // Only "Y" under SUCCESS counts as paid.
                            if ("Y".equals(result.get("SUCCESS"))) {
                                onFinish();
                                queryPayResult(false);
                            }
                        }

                        @Override
                        public void onFailed(String message) {
                            showToastMessage(message);
                        }
                    })
                    .setParams(payInfo.getJhPay())
                    .setPayStyle(Platform.PayStyle.APP_PAY)
                    .build()
                    .pay();
        } else {
            queryPayResult(false);
        }
    }

    /**
     * Polls the result: a recharge by its order, an arrear by its id. With once set a single
     * unpaid answer ends the polling.
     */
    private void queryPayResult(boolean once) {
        if (isRecharge()) {
            if (!TextUtils.isEmpty(rechargeOrderId)) {
                presenter.startPayQuery(rechargeOrderId, null, OrderPayRequest.TYPE_CHARGE, once);
            } else {
                onStart2();
            }
        } else if (!TextUtils.isEmpty(arrearId)) {
            presenter.startPayQuery(null, arrearId, 0, once);
        } else {
            onStart2();
        }
    }

    private boolean hasPendingPayment() {
        return isRecharge() ? !TextUtils.isEmpty(rechargeOrderId) : !TextUtils.isEmpty(arrearId);
    }

    @Override
    public void onPayFinished(boolean paySuccess, String orderNo, String groupNo, boolean fromJs, boolean payResultShow) {
        onStart2();
        if (paySuccess) {
            if (!resultHandled) {
                resultHandled = true;
                if (isRecharge()) {
                    ChargePayResultActivity.startPayResult(getActivity(), rechargeOrderId, ChargePayResultActivity.TYPE_RECHARGE_RESULT);
                } else {
                    PayResultActivity.start(getActivity(), arrearId);
                }
            }
            rechargeOrderId = null;
            // The base finish: this screen's finish would ask about cancelling.
            super.finish();
            return;
        }
        // A poll that ended on the first unpaid answer (back from a pay app) shows no failure.
        if (!fromJs) {
            showPayFailDialog();
        }
    }

    @Override
    public void onTrackDetail(boolean isSuccess, String msg, TrackDetailPoJo trackDetailPoJo) {
        onStart2();
        if (!isSuccess) {
            onError2(msg);
        }
    }

    @Override
    public void onPayCheckResult(boolean success, String remark) {
    }

    //#endregion

    /**
     * While a recharge order is waiting for its money, leaving asks first; confirming cancels
     * that order.
     */
    @Override
    public void finish() {
        if (isRecharge() && !TextUtils.isEmpty(rechargeOrderId)) {
            showDialogFull("", BusinessUtil.cancelPaymentMessage(balanceUsed), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialog();
                    presenter.cancelPay(rechargeOrderId, null);
                    rechargeOrderId = null;
                    PayActivity.super.finish();
                    overridePendingTransition(R.anim.common_left_in, R.anim.common_right_out);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialog();
                }
            }, "取消", "确认", true, Gravity.CENTER);
            return;
        }
        super.finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayResultEvent event) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // A pay app reported success: the server is asked to confirm it.
        if (event.isSuccess() && hasPendingPayment()) {
            onFinish();
            queryPayResult(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NotificationBean notificationBean) {
        if (!isAlive()) {
            return;
        }
        // Template "51" is the server's pay notice.
        if ("51".equals(notificationBean.getTemplateId()) && hasPendingPayment()) {
            onFinish();
            queryPayResult(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from a pay app without its callback: the result is asked for once.
        if (PayHelper.paying && hasPendingPayment()) {
            onFinish();
            queryPayResult(true);
        }
    }
}
