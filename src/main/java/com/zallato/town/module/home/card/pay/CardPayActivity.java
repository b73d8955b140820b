/*
 * Runs checkout for a travel card order that has already been saved. It reads the card and saved
 * order from the launch intent and asks the presenter for the order detail. The user can then
 * combine account balance, a coupon and one of WeChat, Alipay or CCB. The selected state of the
 * method icons is the only record of the choice: submitPay turns it into type codes, and
 * onPayOrderLoaded starts the matching payment app. Results come back through EventBus, onResume
 * or a push notification, each of which calls presenter.startPayQuery, and a success passed to
 * onPayFinished opens the result screen.
 */
package com.zallato.town.module.home.card.pay;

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
import com.zallato.town.module.home.card.pay.success.CardPayResultActivity;
import com.zallato.town.pub.dialog.ImageTipDialog;
import com.zallato.town.pub.http.impl.order.pojo.OrderDetailPoJo;
import com.zallato.town.pub.http.impl.order.pojo.OrderPayPoJo;
import com.zallato.town.pub.http.impl.order.pojo.OrderSavePoJo;
import com.zallato.town.pub.http.impl.ticket.pojo.CouponPoJo;
import com.zallato.town.pub.http.impl.ticket.pojo.TravelCardPoJo;
import com.zallato.town.pub.jpush.NotificationBean;
import com.zallato.town.pub.util.BusinessUtil;
import com.cynetix.baselib.util.ResUtil;
import com.cynetix.baselib.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 旅游一卡通支付
 **/
public class CardPayActivity extends BasePayActivity<CardPayPresenter> implements CardPayView {
    @BindView(R.id.common_iv_toolbar_left)
    ImageView commonIvToolbarLeft;
    @BindView(R.id.common_tv_toolbar_left)
    TextView commonTvToolbarLeft;
    @BindView(R.id.common_ll_toolbar_left)
    LinearLayout commonLlToolbarLeft;
    @BindView(R.id.common_tv_tool_bar_title)
    TextView commonTvToolBarTitle;
    @BindView(R.id.common_iv_toolbar_right)
    ImageView commonIvToolbarRight;
    @BindView(R.id.common_tv_toolbar_right)
    TextView commonTvToolbarRight;
    @BindView(R.id.common_ll_toolbar_right)
    LinearLayout commonLlToolbarRight;
    @BindView(R.id.common_toolbar)
    LinearLayout commonToolbar;
    @BindView(R.id.common_rl_tool_bar)
    RelativeLayout commonRlToolBar;
    @BindView(R.id.common_view_status_bar)
    View commonViewStatusBar;
    @BindView(R.id.common_layout_swipe_refresh)
    SmartRefreshLayout commonLayoutSwipeRefresh;
    @BindView(R.id.sv_container)
    NestedScrollView svContainer;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;
    @BindView(R.id.fl_wechat)
    FrameLayout flWechat;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.fl_ali_pay)
    FrameLayout flAliPay;
    @BindView(R.id.iv_ali_pay)
    ImageView ivAliPay;
    @BindView(R.id.fl_jianshe)
    FrameLayout flJianshe;
    @BindView(R.id.iv_jianshe_pay)
    ImageView ivJianshePay;
    @BindView(R.id.fl_balance)
    FrameLayout flBalance;
    @BindView(R.id.iv_balance)
    ImageView ivBalance;
    @BindView(R.id.tv_order_amount)
    TextView tvOrderAmount;
    @BindView(R.id.tv_balance_amount)
    TextView tvBalanceAmount;
    @BindView(R.id.tv_order_pre_amount)
    TextView tvOrderPreAmount;
    @BindView(R.id.tv_discount_hint)
    TextView tvDiscountHint;
    @BindView(R.id.fl_coupon_choose)
    FrameLayout flCouponChoose;
    @BindView(R.id.tv_discount_selected)
    TextView tvDiscountSelected;
    @BindView(R.id.tv_operate)
    TextView tvOperate;
    /**
     * Card whose name is shown; it is passed on to the result screen and is read from the intent
     * in initViews.
     */
    private TravelCardPoJo travelCard;
    /**
     * Saved order from the intent. Its id drives the detail, pay, cancel and status calls, and its
     * two balance parts are always summed to give the usable balance.
     */
    private OrderSavePoJo orderSave;
    /**
     * Server order detail, null until showPayResult succeeds. Until then the balance and discount
     * checks return false and refreshPriceViews updates only the balance label.
     */
    private OrderDetailPoJo orderDetail;
    private ImageTipDialog confirmDialog3;
    private boolean paying;
    /**
     * balanceUsed selects the exit dialog's message. autoSelectBalance is a one-shot flag that the
     * first coupon callback clears.
     */
    private boolean balanceUsed, autoSelectBalance = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_pay;
    }

    @Override
    protected BaseQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, ?> createAdapter() {
        // This screen has no list, so no adapter is supplied.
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
    protected void requestData(String id, int page) {
        // Only the third-party choices are cleared on each load, not balance. The id and page
        // arguments are ignored, and the detail is always looked up by the saved order id.
        ivWechat.setSelected(false);
        ivAliPay.setSelected(false);
        ivJianshePay.setSelected(false);
        presenter.queryOrderDetail("1", orderSave.getOrderId());
    }

    private void updateBalanceSelected() {
        // Selects balance only when it can pay the real amount on its own and the coupon does not
        // already cover it. Otherwise balance is cleared, which also drops a partial-balance
        // choice made by tapping.
        if (isBalanceSufficient() && !isDiscountCovered()) {
            ivBalance.setSelected(true);
        } else {
            ivBalance.setSelected(false);
        }
    }

    private void showExitConfirmDialog() {
        showDialogFull("", BusinessUtil.cancelPaymentMessage(balanceUsed), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm: cancels the pending payment if an order id exists, then closes through
                // super.finish, because this class's own finish would show the dialog again.
                dismissDialog();
                if (!TextUtils.isEmpty(orderSave.getOrderId())) {
                    presenter.cancelPay(orderSave.getOrderId(), null);
                }
                CardPayActivity.super.finish();
                overridePendingTransition(R.anim.common_left_in, R.anim.common_right_out);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        }, "\u53d6\u6d88", "\u786e\u8ba4", true, Gravity.CENTER);
    }

    private boolean isBalanceEmpty() {
        // True only when both balance parts sum to zero; false when there is no saved order.
        return orderSave != null && (orderSave.getBalanceTrue() + orderSave.getBalanceFalse()) == 0;
    }

    private boolean isBalanceSufficient() {
        // Example: balances of 300 and 200 against a real amount of 500 give 500 >= 500, so
        // balance alone is enough.
        return orderSave != null && orderDetail != null && (orderSave.getBalanceTrue() + orderSave.getBalanceFalse()) >= orderDetail.getRealAmount();
    }

    private boolean isDiscountCovered() {
        // True when the chosen coupon's value is at least the real amount, so nothing is left for
        // any method to pay.
        return orderDetail != null && getSelectedDiscount() >= orderDetail.getRealAmount();
    }

    private void submitPay() {
        // Without the detail there is no real amount to check against and no amount to send.
        if (orderDetail == null) {
            showToastMessage("\u8ba2\u5355\u660e\u7ec6\u9519\u8bef,\u5237\u65b0\u91cd\u8bd5");
            return;
        }
        // pay types: 1 WeChat, 2 Alipay, 3 CCB, 4 balance
        List<Integer> types = new ArrayList<>();
        if (ivBalance.isSelected()) {
            types.add(4);
        }
        if (ivAliPay.isSelected()) {
            types.add(2);
        }
        if (ivWechat.isSelected()) {
            types.add(1);
        }
        if (ivJianshePay.isSelected()) {
            types.add(3);
        }
        // A method is required only when something is left after the discount and the real amount
        // is above zero. A zero or fully discounted order is sent with an empty type list.
        if (types.size() <= 0 && (getSelectedDiscount() < orderDetail.getRealAmount()) && orderDetail.getRealAmount() > 0) {
            showToastMessage("\u8bf7\u9009\u62e9\u652f\u4ed8\u65b9\u5f0f");
            return;
        }
        // Balance alone must cover the rest together with the coupon. Example: balances 300+100
        // and a 50 coupon against 500 give 450 < 500, so the toast is shown.
        if (types.size() == 1 && 4 == types.get(0) && (orderSave == null
                || orderSave.getBalanceTrue() + orderSave.getBalanceFalse() + getSelectedDiscount() < orderDetail.getRealAmount())) {
            showToastMessage("\u4f59\u989d\u4e0d\u8db3,\u8bf7\u9009\u62e9\u5176\u4ed6\u652f\u4ed8\u65b9\u5f0f");
            return;
        }
        onStart2();
        // Sends the order amount before discounts, not the real amount, along with the coupon id
        // and the types in the order they were added above (balance, Alipay, WeChat, CCB).
        presenter.requestOrderPayWithType(0, orderSave.getOrderId(), getSelectedCouponId(), orderDetail.getAmount(), types);
    }

    /**
     * Recomputes every price label from orderDetail, the balance selection and the coupon. Each
     * selection change calls it.
     */
    private void refreshPriceViews() {
        if (orderDetail != null) {
            // Example: a real amount of 1000, balance 300+200 selected and a 200 coupon leave
            // 1000-500-200 = 300 still to pay. A negative result is shown as 0.
            int pay = orderDetail.getRealAmount();
            if (ivBalance.isSelected()) {
                pay -= (orderSave.getBalanceTrue() + orderSave.getBalanceFalse());
            }
            pay -= getSelectedDiscount();
            if (pay <= 0) {
                pay = 0;
            }
            tvOperate.setText(String.format("\u8fd8\u9700\u652f\u4ed8%s\u5143", BusinessUtil.formatMoney(pay)));

            // The part of the coupon above the real amount. A 1200 coupon on 1000 gives 200, which
            // lifts the shown price from -200 back to 0 and is taken out of the discount figure so
            // that only the used part counts.
            int balance = Math.max(getSelectedDiscount() - orderDetail.getRealAmount(), 0);
            tvPayPrice.setText(BusinessUtil.formatMoney(orderDetail.getRealAmount() - getSelectedDiscount() + balance));
            if (orderDetail.getPreAmount() > 0 || getSelectedDiscount() > 0) {
                tvOrderPreAmount.setVisibility(View.VISIBLE);
                String diff = BusinessUtil.formatMoney((orderDetail.getPreAmount() + getSelectedDiscount()) - balance);
                tvOrderPreAmount.setText(Utils.getHighlightText(String.format("\u4f18\u60e0%s\u5143", diff), diff, ResUtil.getColor(getActivity(), R.color.common_font_red_color), 0));
                tvOrderAmount.setText(String.format("\u8ba2\u5355\u91d1\u989d \u00a5%s", BusinessUtil.formatMoney(orderDetail.getAmount())));
            } else {
                tvOrderPreAmount.setVisibility(View.GONE);
                tvOrderAmount.setText("\u8ba2\u5355\u91d1\u989d");
            }
        }
        if (orderSave != null) {
            // The balance label keeps the two balance parts separate instead of showing their sum.
            tvBalanceAmount.setText(BusinessUtil.buildPriceSpan(orderSave.getBalanceTrue(), orderSave.getBalanceFalse()));
        }
    }

    public static void start(Context context, TravelCardPoJo travelCardPoJo, OrderSavePoJo orderSavePoJo) {
        Intent intent = new Intent(context, CardPayActivity.class);
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK. The extra
        // keys must match the ones initViews reads.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("travelCardPoJo", travelCardPoJo);
        intent.putExtra("orderSavePoJo", orderSavePoJo);
        context.startActivity(intent);
    }

    @Override
    public void onPayFinished(boolean success, String msg, String outTradeNo, boolean retired, boolean isSettled) {
        onStart2();
        // On success the detail and card go to the result screen, and super.finish skips the exit
        // dialog. A failure shows the fail dialog only when retired is false; otherwise it stays
        // silent.
        if (success) {
            if (confirmDialog3 != null && confirmDialog3.isShowing()) {
                confirmDialog3.dismiss();
            }
            CardPayResultActivity.start(getActivity(), orderDetail, travelCard);
            super.finish();
        } else if (!retired) {
            showPayFailDialog();
        }
    }

    @Override
    public void onPayCheckResult(boolean isSuccess, String msg) {

    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // If the detail has not loaded yet, updateBalanceSelected clears balance and
        // refreshPriceViews fills only the balance label.
        setToolbarTitle("\u7acb\u5373\u652f\u4ed8");
        tvName.setText(travelCard.getTicketName());
        updateBalanceSelected();
        refreshPriceViews();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Extras are read before super.initViews so the card and order are already set when base
        // setup continues.
        if (getIntent() != null && getIntent().getExtras() != null) {
            travelCard = (TravelCardPoJo) getIntent().getSerializableExtra("travelCardPoJo");
            orderSave = (OrderSavePoJo) getIntent().getSerializableExtra("orderSavePoJo");
        }
        super.initViews(savedInstanceState);
    }

    @Override
    public void showPayResult(boolean b, String msg, OrderDetailPoJo pojo) {
        onStart2();
        // On success the detail is stored, prices are redrawn and queryPayResult gets the shop id
        // and real amount. On failure msg is reported through onError2.
        if (b) {
            orderDetail = pojo;
            refreshPriceViews();
            queryPayResult(pojo.getShopId(), pojo.getRealAmount());
        } else {
            onError2(msg);
        }
    }

    @Override
    public void onCouponSelected(CouponPoJo coupon) {
        super.onCouponSelected(coupon);
        // A non-null coupon clears all four methods so the user picks again against the new
        // amount. A null coupon keeps the current choice, and balance is then re-evaluated by the
        // shared rule.
        if (coupon != null) {
            ivBalance.setSelected(false);
            ivWechat.setSelected(false);
            ivAliPay.setSelected(false);
            ivJianshePay.setSelected(false);
        }
        updateBalanceSelected();
        // This runs only on the first coupon callback. It follows the same rule as
        // updateBalanceSelected, and the prices are refreshed after it.
        if (autoSelectBalance) {
            // select balance once, on the first coupon callback, when it covers the amount
            updateBalanceSelected();
            autoSelectBalance = false;
        }
        refreshPriceViews();
    }

    @Override
    public void finish() {
        // Any call to finish while a saved order id exists shows the exit dialog instead of
        // closing, and that includes the default back-button path.
        if (this.orderSave != null && !TextUtils.isEmpty(this.orderSave.getOrderId())) {
            showExitConfirmDialog();
        } else {
            super.finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayResultEvent eventResult) {
        // Events that arrive while the screen is closing are ignored. Only a success event starts
        // a status query, with false as its last flag.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (eventResult.isSuccess()) {
            paying = true;
            if (orderSave != null && !TextUtils.isEmpty(orderSave.getOrderId())) {
                onStart2();
                presenter.startPayQuery(orderSave.getOrderId(), null, 0, false);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // PayHelper's shared paying flag triggers a status query when the user returns to the
        // screen. Unlike the event path, it passes true as the last flag.
        if (PayHelper.paying) {
            if (orderSave != null && !TextUtils.isEmpty(orderSave.getOrderId())) {
                if (orderSave != null && !TextUtils.isEmpty(orderSave.getOrderId())) {
                    onStart2();
                    presenter.startPayQuery(orderSave.getOrderId(), null, 0, true);
                }
            }
        }
    }

    @OnClick({R.id.fl_wechat, R.id.fl_ali_pay, R.id.fl_jianshe, R.id.fl_balance, R.id.tv_operate})
    public void onViewClicked(View view) {
        // Taps only ever select, never deselect. WeChat, Alipay and CCB are mutually exclusive and
        // can be picked only when balance alone falls short, so they combine with a partial
        // balance. When balance is sufficient, these taps only refresh the labels.
        switch (view.getId()) {
            case R.id.fl_wechat:
                if (!isBalanceSufficient()) {
                    if (!isDiscountCovered()) {
                        ivWechat.setSelected(true);
                    }
                    ivAliPay.setSelected(false);
                    ivJianshePay.setSelected(false);
                }
                refreshPriceViews();
                break;
            case R.id.fl_ali_pay:
                if (!isBalanceSufficient()) {
                    ivWechat.setSelected(false);
                    if (!isDiscountCovered()) {
                        ivAliPay.setSelected(true);

                    }
                    ivJianshePay.setSelected(false);
                }
                refreshPriceViews();
                break;
            case R.id.fl_jianshe:
                if (!isBalanceSufficient()) {
                    ivWechat.setSelected(false);
                    ivAliPay.setSelected(false);
                    if (!isDiscountCovered()) {
                        ivJianshePay.setSelected(true);
                    }
                }
                refreshPriceViews();
                break;
            case R.id.fl_balance:
                // Sufficient balance replaces any third-party choice. A partial balance is added
                // alongside it. An empty balance cannot be chosen, and a covering coupon blocks
                // selecting balance in both cases.
                if (isBalanceSufficient()) {
                    if (!isDiscountCovered()) {
                        ivBalance.setSelected(true);
                    }
                    ivWechat.setSelected(false);
                    ivAliPay.setSelected(false);
                    ivJianshePay.setSelected(false);
                } else if (!isBalanceEmpty()) {
                    if (!isDiscountCovered()) {
                        ivBalance.setSelected(true);
                    }
                }
                refreshPriceViews();
                break;
            case R.id.tv_operate:
                // Rapid repeat taps are dropped so that one press sends one pay request.
                if (BusinessUtil.isRapidClick()) {
                    return;
                }
                submitPay();
                break;
        }
    }

    @Override
    public void onPayOrderLoaded(boolean b, String msg, int code, OrderPayPoJo pojo, List<Integer> payTypeList) {
        if (!b) {
            onStart2();
            // A failure with code 201 sets balanceUsed, which changes the exit dialog's message.
            if (201 == code) {
                balanceUsed = true;
            }
            onError2(msg);
        } else {
            // Balance counts as used here only when it is combined with another method.
            if (payTypeList.size() > 1 && payTypeList.contains(4)) {
                balanceUsed = true;
            }
            // The order of these checks sets the priority to WeChat, then Alipay, then CCB. The
            // tap handlers keep at most one of them selected.
            if (payTypeList.contains(1)) {
                onStart2();
                paying = false;
                PayHelper.payByWechat(getActivity(), pojo);
            } else if (payTypeList.contains(2)) {
                onStart2();
                paying = false;
                PayHelper.payByAlipay(getActivity(), pojo);
            } else if (payTypeList.contains(3)) {
                onStart2();
                paying = false;
                //建行支付
                new CcbPayPlatform.Builder().setActivity(getActivity())
                        .setListener(new PayResultCallback() {
                            @Override
                            public void onSuccess(Map<String, String> data) {
                                // The CCB SDK reports its outcome under the SUCCESS key. Only the
                                // value Y starts the status query; any other value does nothing.
                                if ("Y".equals(data.get("SUCCESS"))) {
                                    paying = true;
                                    if (orderSave != null && !TextUtils.isEmpty(orderSave.getOrderId())) {
                                        onStart2();
                                        presenter.startPayQuery(orderSave.getOrderId(), null, 0, false);
                                    }
                                }
                            }

                            @Override
                            public void onFailed(String msg) {
                                showToastMessage(msg);
                            }
                        }).setParams(pojo.getJhPay()).setPayStyle(Platform.PayStyle.APP_PAY).build().pay();
            } else {
                // No third-party type was chosen, so there is no app to wait for and the status is
                // queried at once.
                presenter.startPayQuery(orderSave.getOrderId(), null, 0, false);
            }
        }
    }

    @Override
    protected CardPayPresenter createPresenter() {
        return new CardPayPresenter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NotificationBean bean) {
        // Notifications are ignored once the activity is no longer alive. Only template 51 is
        // handled, and it queries the same way as onResume; other ids fall through.
        if (!isAlive())
            return;

        switch (bean.getTemplateId()) {
            case "51":// re-query the payment status
                if (orderSave != null && !TextUtils.isEmpty(orderSave.getOrderId())) {
                    onStart2();
                    presenter.startPayQuery(orderSave.getOrderId(), null, 0, true);
                }
                break;
        }
    }
}
