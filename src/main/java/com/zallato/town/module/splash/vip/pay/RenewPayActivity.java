/*
 * Runs the checkout screen for renewing a ticket order, letting the user mix account balance with
 * one external payment channel (WeChat, Alipay or the CCB platform) and a coupon. The order id and
 * balances arrive in the launch intent, the order detail is loaded through the presenter, and each
 * selection change recomputes the displayed amounts in refreshPriceViews. Pressing the operate
 * button sends the chosen pay types to the presenter, and onPayOrderLoaded launches the matching
 * channel or queries the result directly. Payment results come back through presenter callbacks,
 * EventBus events and onResume, and each of these restarts the result query for the same order id.
 */
package com.zallato.town.module.splash.vip.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ccb.ccbnetpay.platform.CcbPayPlatform;
import com.ccb.ccbnetpay.platform.PayResultCallback;
import com.ccb.ccbnetpay.platform.Platform;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zallato.town.R;
import com.zallato.town.module.base.pay.BasePayActivity;
import com.zallato.town.module.base.pay.PayHelper;
import com.zallato.town.module.base.pay.PayResultEvent;
import com.zallato.town.module.mine.ticket.exchange.ExchangeCodeActivity;
import com.zallato.town.module.splash.vip.success.ChargePayResultActivity;
import com.zallato.town.pub.dialog.ImageTipDialog;
import com.zallato.town.pub.http.impl.member66.pojo.TicketPoJo;
import com.zallato.town.pub.http.impl.order.pojo.OrderDetailPoJo;
import com.zallato.town.pub.http.impl.order.pojo.OrderPayPoJo;
import com.zallato.town.pub.http.impl.order.pojo.OrderSavePoJo;
import com.zallato.town.pub.http.impl.ticket.pojo.CouponPoJo;
import com.zallato.town.pub.jpush.NotificationBean;
import com.zallato.town.pub.util.BusinessUtil;
import com.cynetix.baselib.util.ResUtil;
import com.cynetix.baselib.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RenewPayActivity extends BasePayActivity<RenewPayPresenter> implements RenewPayView {

    /**
     * Ticket passed in by start(); its title is shown and its app price is the base of the amount
     * sent with the pay request.
     */
    private TicketPoJo ticket;
    /**
     * Saved order from the intent, holding the order id and the two balance parts that are summed
     * wherever a balance total is needed.
     */
    private OrderSavePoJo orderSave;
    /**
     * Stays null until onDetailLoaded succeeds, so the balance checks and price refresh do nothing
     * useful before then.
     */
    private OrderDetailPoJo orderDetail;
    /**
     * Set after error code 201 or a combined balance payment, and passed to
     * BusinessUtil.cancelPaymentMessage to choose the exit prompt text.
     */
    private boolean needRefresh;
    private boolean isPaying;

    private ImageTipDialog  loadingDialog7;
    @BindView(R.id.common_view_status_bar)
    View                    commonViewStatusBar;
    @BindView(R.id.common_iv_toolbar_left)
    ImageView               commonIvToolbarLeft;
    @BindView(R.id.common_tv_toolbar_left)
    TextView                commonTvToolbarLeft;
    @BindView(R.id.common_ll_toolbar_left)
    LinearLayout            commonLlToolbarLeft;
    @BindView(R.id.common_tv_toolbar_right)
    TextView                commonTvToolbarRight;
    @BindView(R.id.common_iv_toolbar_right)
    ImageView               commonIvToolbarRight;
    @BindView(R.id.common_ll_toolbar_right)
    LinearLayout            commonLlToolbarRight;
    @BindView(R.id.common_tv_tool_bar_title)
    TextView                commonTvToolBarTitle;
    @BindView(R.id.common_rl_tool_bar)
    RelativeLayout          commonRlToolBar;
    @BindView(R.id.common_toolbar)
    LinearLayout            commonToolbar;
    @BindView(R.id.common_layout_swipe_refresh)
    SmartRefreshLayout      commonLayoutSwipeRefresh;
    @BindView(R.id.tv_name)
    TextView                tvName;
    @BindView(R.id.tv_discount_hint)
    TextView                tvDiscountHint;
    @BindView(R.id.tv_discount_selected)
    TextView                tvDiscountSelected;
    @BindView(R.id.fl_coupon_choose)
    FrameLayout             flCouponChoose;
    @BindView(R.id.tv_balance_amount)
    TextView                tvBalanceAmount;
    @BindView(R.id.fl_jianshe)
    FrameLayout             flJianshe;
    @BindView(R.id.iv_jianshe_pay)
    ImageView               ivJianshePay;
    @BindView(R.id.fl_balance)
    FrameLayout             flBalance;
    @BindView(R.id.iv_balance)
    ImageView               ivBalance;
    @BindView(R.id.fl_wechat)
    FrameLayout             flWechat;
    @BindView(R.id.iv_wechat)
    ImageView               ivWechat;
    @BindView(R.id.fl_ali_pay)
    FrameLayout             flAliPay;
    @BindView(R.id.iv_ali_pay)
    ImageView               ivAliPay;
    @BindView(R.id.tv_pay_price)
    TextView                tvPayPrice;
    @BindView(R.id.tv_order_amount)
    TextView                tvOrderAmount;
    @BindView(R.id.tv_order_pre_amount)
    TextView                tvOrderPreAmount;
    @BindView(R.id.tv_operate)
    TextView                tvOperate;
    @BindView(R.id.sv_container)
    NestedScrollView        svContainer;

    /**
     * Reacts only to push template "51" for an order that already has an id, restarting the result
     * query; other templates fall through the switch unhandled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NotificationBean bus) {
        if (!isAlive()) {
            return;
        }
        switch (bus.getTemplateId()) {
            case "51":
                if (null != orderSave && !TextUtils.isEmpty(orderSave.getOrderId())) {
                    onFinish();
                    presenter.startPayQuery(orderSave.getOrderId(), null, 0, true);
                }
                break;
        }
    }
    

    @Override
    protected BaseQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, ?> createAdapter() {
        // No list adapter is needed because the pay screen is a fixed layout.
        return null;
    }

    @Override
    protected boolean shouldLoadOnCreate() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_pay;
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return false;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.common_all_white;
    }

    /**
     * Both objects travel as Serializable extras and are read back in initViews under the same
     * keys.
     */
    public static void start(Context context, TicketPoJo ticket, OrderSavePoJo orderSavePoJo) {
        Intent intent = new Intent(context, RenewPayActivity.class);
        intent.putExtra("ticketPoJo", ticket);
        intent.putExtra("orderSavePoJo", orderSavePoJo);
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-Activity
        // context such as the application.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onPayCheckResult(boolean success, String message) {

    }

    @Override
    public void onPayFinished(boolean success, String orderId, final String message, boolean checkError, boolean alive) {
        onStart2();
        if (success) {
            if (loadingDialog7 != null && loadingDialog7.isShowing()) {
                loadingDialog7.dismiss();
            }
            ChargePayResultActivity.startPayResult(getActivity(), orderId, ChargePayResultActivity.TYPE_ORDER_RESULT);
        } else {
            if (!checkError) {
                showPayFailDialog();
            }
        }
    }

    @Override
    protected void requestData(String orderId, int currentType) {
        ivBalance.setSelected(false);
        ivWechat.setSelected(false);
        ivAliPay.setSelected(false);
        ivJianshePay.setSelected(false);
        presenter.queryOrderDetail("1", orderSave.getOrderId());
    }

    /*
     * show exit dialog
     */
    private void showExitConfirm() {
        showDialogFull("", BusinessUtil.cancelPaymentMessage(needRefresh), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                if (!TextUtils.isEmpty(orderSave.getOrderId())) {
                    presenter.cancelPay(orderSave.getOrderId(), null);
                }
                RenewPayActivity.super.finish();
                overridePendingTransition(R.anim.common_left_in, R.anim.common_right_out);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        }, "取消", "确认", true, Gravity.CENTER);
    }

    
    /**
     * Returns false when orderSave is null, so a missing order never counts as an empty balance.
     */
    private boolean isBalanceEmpty() {
        return null != orderSave && orderSave.getBalanceTrue() + orderSave.getBalanceFalse() == 0;
    }

    
    /**
     * Compares the combined balance against the order's real amount; with a balance of 300+200 and
     * a real amount of 500 it is enough, at 501 it is not.
     */
    private boolean isBalanceEnough() {
        return null != orderSave && null != orderDetail && orderSave.getBalanceTrue() + orderSave.getBalanceFalse() >= orderDetail.getRealAmount();
    }

    /**
     * A selected discount equal to or above the real amount means nothing is left to pay, and the
     * click handlers then refuse to select any pay method.
     */
    private boolean isDiscountCovering() {
        return null != orderDetail && getSelectedDiscount() >= orderDetail.getRealAmount();
    }

    /**
     * Auto-selects balance as the only method when it covers the order and no coupon already does;
     * otherwise it only clears balance and leaves other selections as they were.
     */
    private void updateBalanceSelection() {
        if (isBalanceEnough() && !isDiscountCovering()) {
            ivBalance.setSelected(true);
            ivWechat.setSelected(false);
            ivAliPay.setSelected(false);
            ivJianshePay.setSelected(false);
        } else {
            ivBalance.setSelected(false);
        }
    }

    @Override
    public void onDetailLoaded(boolean success, String message, OrderDetailPoJo order) {
        onStart2();
        if (success) {
            orderDetail = order;
            refreshPriceViews();
            queryPayResult(order.getShopId(), order.getRealAmount());
        } else {
            onError2(message);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The extras are read before delegating, so ticket and orderSave are already assigned when
        // super.initViews runs.
        if (getIntent() != null && getIntent().getExtras() != null) {
            ticket = (TicketPoJo) getIntent().getSerializableExtra("ticketPoJo");
            orderSave = (OrderSavePoJo) getIntent().getSerializableExtra("orderSavePoJo");
        }
        super.initViews(savedInstanceState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife binds the annotated view fields once super.onCreate has run.
        ButterKnife.bind(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayResultEvent event) {
        if (!isFinishing() && !isDestroyed()) {
            if (event.isSuccess()) {
                onFinish();
                isPaying = true;
                presenter.startPayQuery(orderSave.getOrderId(), null, 0, false);
            }
        }
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setToolbarTitle("立即支付");
        setToolbarRightText("兑换码");
        setToolbarRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid taps are dropped so the exchange-code screen is not opened twice.
                if (BusinessUtil.isRapidClick()) {
                    return;
                }
                ExchangeCodeActivity.start(getActivity(), 1);
            }
        });
        // tvName is filled from ticket, so ticket must have come from the intent or this line
        // fails.
        tvName.setText(ticket.getTicketTitle());
        updateBalanceSelection();
        refreshPriceViews();
    }

    /**
     * Pay amount is the real amount minus the selected balance and the discount, floored at zero:
     * real 1000, balance 300+200 selected and discount 200 give 1000-500-200 = 300.
     */
    private void refreshPriceViews() {
        if (null != orderDetail) {
            int realAmount = orderDetail.getRealAmount();
            int selectedBalanceAmount =  ivBalance.isSelected() ? (orderSave.getBalanceTrue() + orderSave.getBalanceFalse()) : 0 ;
            realAmount -= selectedBalanceAmount;
            realAmount -= getSelectedDiscount();
            int needPayAmount = realAmount <= 0 ? 0 : realAmount;
            tvOperate.setText(String.format("还需支付%s元", BusinessUtil.formatMoney(needPayAmount)));

            // The surplus of a discount over the real amount is added back, so the displayed price
            // bottoms out at zero: discount 1200 on real 1000 gives surplus 200 and price
            // 1000-1200+200 = 0.
            int couponDiscount = Math.max(getSelectedDiscount() - orderDetail.getRealAmount(), 0);
            int realPrice = orderDetail.getRealAmount() - getSelectedDiscount() + couponDiscount;
            tvPayPrice.setText(BusinessUtil.formatMoney(realPrice));

            // The discount line shows the order's pre amount plus only the used part of the
            // coupon; with no pre amount and no coupon it is hidden and the amount label loses its
            // figure.
            if (orderDetail.getPreAmount() > 0 || getSelectedDiscount() > 0) {
                tvOrderPreAmount.setVisibility(View.VISIBLE);
                String discount = BusinessUtil.formatMoney(orderDetail.getPreAmount() + getSelectedDiscount() - couponDiscount);
                tvOrderPreAmount.setText(Utils.getHighlightText(String.format("优惠%s元", discount), discount, ResUtil.getColor(getActivity(), R.color.common_font_red_color), 0));
                tvOrderAmount.setText(String.format("订单金额 ¥%s", BusinessUtil.formatMoney(orderDetail.getAmount())));
            } else {
                tvOrderPreAmount.setVisibility(View.GONE);
                tvOrderAmount.setText("订单金额");
            }
        }
        // The balance text is updated even before the detail loads, since it needs only orderSave.
        if (null != orderSave) {
            tvBalanceAmount.setText(BusinessUtil.buildPriceSpan(orderSave.getBalanceTrue(), orderSave.getBalanceFalse()));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // PayHelper.paying is a static flag, so returning from an external payment app triggers a
        // result query for this order.
        if (PayHelper.paying && null != orderSave && !TextUtils.isEmpty(orderSave.getOrderId())) {
            onFinish();
            presenter.startPayQuery(orderSave.getOrderId(), null, 0, true);
        }
    }

    @Override
    public void finish() {
        // With an order id present, back navigation asks for confirmation instead of closing;
        // without one the screen closes directly.
        if (null != orderSave && !TextUtils.isEmpty(orderSave.getOrderId())) {
            showExitConfirm();
        } else {
            super.finish();
        }
    }

    @OnClick({R.id.fl_jianshe, R.id.fl_wechat, R.id.fl_ali_pay, R.id.fl_balance, R.id.tv_operate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Enough balance makes it the sole method and clears the others; a partial, non-zero
            // balance is added next to any chosen external method for a combined payment. No
            // branch here clears a method's own selection.
            case R.id.fl_balance:
                if (isBalanceEnough()) {
                    if (!isDiscountCovering()) {
                        ivBalance.setSelected(true);
                    }
                    ivWechat.setSelected(false);
                    ivAliPay.setSelected(false);
                    ivJianshePay.setSelected(false);
                } else if (!isBalanceEmpty() && !isDiscountCovering()) {
                    ivBalance.setSelected(true);
                }
                refreshPriceViews();
                break;
            // External channels are selectable only while balance cannot cover the order;
            // selecting one clears the other two external channels but leaves a partial balance
            // selected.
            case R.id.fl_jianshe:
                if (!isBalanceEnough()) {
                    ivWechat.setSelected(false);
                    ivAliPay.setSelected(false);
                    if (!isDiscountCovering()) {
                        ivJianshePay.setSelected(true);
                    }
                }
                refreshPriceViews();
                break;
            case R.id.fl_wechat:
                if (!isBalanceEnough()) {
                    if (!isDiscountCovering()) {
                        ivWechat.setSelected(true);
                    }
                    ivAliPay.setSelected(false);
                    ivJianshePay.setSelected(false);
                }
                refreshPriceViews();
                break;
            case R.id.fl_ali_pay:
                if (!isBalanceEnough()) {
                    ivWechat.setSelected(false);
                    if (!isDiscountCovering()) {
                        ivAliPay.setSelected(true);
                    }
                    ivJianshePay.setSelected(false);
                }
                refreshPriceViews();
                break;
            // Pay types are coded as 4 balance, 2 Alipay, 1 WeChat and 3 CCB, and the list order
            // follows the checks below.
            case R.id.tv_operate:
                if (BusinessUtil.isRapidClick()) {
                    return;
                }
                List<Integer> payTypes = new ArrayList<>();
                if (ivBalance.isSelected()) {
                    payTypes.add(4);
                }
                if (ivAliPay.isSelected()) {
                    payTypes.add(2);
                }
                if (ivWechat.isSelected()) {
                    payTypes.add(1);
                }
                if (ivJianshePay.isSelected()) {
                    payTypes.add(3);
                }
                // An empty selection is allowed only when the discount covers the real amount or
                // that amount is zero, so a fully discounted order can be submitted with no
                // method.
                if (payTypes.size() <= 0 && getSelectedDiscount() < orderDetail.getRealAmount()&& orderDetail.getRealAmount() > 0) {
                    showToastMessage("请选择支付方式");
                    return;
                }
                // Balance alone is rejected when it cannot cover the order, so the user must add
                // an external channel.
                if (payTypes.size() == 1 && 4 == payTypes.get(0) && !isBalanceEnough()) {
                    showToastMessage("余额不足,请选择其他支付方式");
                    return;
                }
                onFinish();
                // The amount sent is the ticket's app price minus the selected discount, not the
                // loaded real amount.
                presenter.requestOrderPayWithType(0, orderSave.getOrderId(), getSelectedCouponId(), ticket.getAppPrice() - getSelectedDiscount(), payTypes);
                break;
        }
    }

    @Override
    public void onPayOrderLoaded(boolean success, String message, int code, OrderPayPoJo payInfo, List<Integer> payTypes) {
        onStart2();
        if (!success) {
            if (201 == code) {
                needRefresh = true;
            }
            onError2(message);
            return;
        }
        // A combined payment that includes balance also sets needRefresh, because balance may
        // already be taken when the external step is abandoned.
        if (payTypes.size() > 1 && payTypes.contains(4)) {
            needRefresh = true;
        }
        // Channels are tried in a fixed order, WeChat, Alipay, then CCB, so only one external
        // payment starts even if several types were sent.
        if (payTypes.contains(1)) {
            onStart2();
            isPaying = false;
            PayHelper.payByWechat(getActivity(), payInfo);
        } else if (payTypes.contains(2)) {
            onStart2();
            isPaying = false;
            PayHelper.payByAlipay(getActivity(), payInfo);
        } else if (payTypes.contains(3)) {
            onStart2();
            isPaying = false;
            new CcbPayPlatform.Builder()
                    .setActivity(getActivity())
                    .setListener(new PayResultCallback() {
                        @Override
                        public void onSuccess(Map<String, String> responseMap) {
                            // The CCB platform reports success through the SUCCESS entry; only "Y"
                            // starts the result query, and any other value does nothing here.
                            String success = responseMap.get("SUCCESS");
                            if ("Y".equals(success)) {
                                isPaying = true;
                                if (null != orderSave && !TextUtils.isEmpty(orderSave.getOrderId())) {
                                    onFinish();
                                    presenter.startPayQuery(orderSave.getOrderId(), null, 0, false);
                                }
                            }
                        }

                        @Override
                        public void onFailed(final String message) {
                            // CCB failures are only shown as a toast; no result query is started.
                            showToastMessage(message);
                        }
                    })
                    .setParams(payInfo.getJhPay())
                    .setPayStyle(Platform.PayStyle.APP_PAY)
                    .build()
                    .pay();
        } else {
            // Balance-only or zero-amount orders need no external app, so the result is queried
            // straight away.
            presenter.startPayQuery(orderSave.getOrderId(), null, 0, false);
        }
    }

    @Override
    public void onCouponSelected(CouponPoJo coupon) {
        super.onCouponSelected(coupon);
        if (null != coupon) {
            ivBalance.setSelected(false);
            ivWechat.setSelected(false);
            ivAliPay.setSelected(false);
            ivJianshePay.setSelected(false);
        }
        updateBalanceSelection();
        refreshPriceViews();
    }

    @Override
    protected RenewPayPresenter createPresenter() {
        return new RenewPayPresenter();
    }
}
