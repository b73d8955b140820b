/*
 * Runs the payment screen for one hotel order. requestData clears every payment choice and loads
 * member info. showMemberInfo stores the user in GlobalData and then loads the order detail.
 * showOrderDetail fills the prices and stay details and starts a once-per-second deadline
 * countdown. Tapping reserve turns the balance and the single external channel into type codes for
 * requestOrderPayWithType, and onPayOrderLoaded hands off to the chosen channel or goes straight
 * to a payment-status query. onPayFinished opens the result screen, while finish() asks the user
 * to confirm before leaving an order unpaid.
 */
package com.zallato.town.module.home.hotel.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.zallato.town.R;
import com.zallato.town.module.base.pay.BasePayActivity;
import com.zallato.town.module.base.pay.PayHelper;
import com.zallato.town.module.base.pay.PayResultEvent;
import com.zallato.town.module.home.hotel.pay.success.HotelPayResultActivity;
import com.zallato.town.pub.adapter.CommentAdapter;
import com.zallato.town.pub.dialog.ImageTipDialog;
import com.zallato.town.pub.http.impl.login.pojo.UserPoJo;
import com.zallato.town.pub.http.impl.order.pojo.OrderDetailPoJo;
import com.zallato.town.pub.http.impl.order.pojo.OrderPayPoJo;
import com.zallato.town.pub.http.impl.ticket.pojo.CouponPoJo;
import com.zallato.town.pub.jpush.NotificationBean;
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.util.DateUtil;
import com.zallato.town.pub.util.GlobalData;
import com.cynetix.baselib.util.ResUtil;
import com.cynetix.baselib.util.Utils;
import app.holder.ValueHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HotelPayActivity extends BasePayActivity<HotelPayPresenter> implements HotelPayView {
    @BindView(R.id.common_iv_toolbar_left)
    ImageView commonIvToolbarLeft;
    @BindView(R.id.common_ll_toolbar_left)
    LinearLayout commonLlToolbarLeft;
    @BindView(R.id.common_tv_toolbar_left)
    TextView commonTvToolbarLeft;
    @BindView(R.id.common_tv_tool_bar_title)
    TextView commonTvToolBarTitle;
    @BindView(R.id.common_iv_toolbar_right)
    ImageView commonIvToolbarRight;
    @BindView(R.id.common_tv_toolbar_right)
    TextView commonTvToolbarRight;
    @BindView(R.id.common_ll_toolbar_right)
    LinearLayout commonLlToolbarRight;
    @BindView(R.id.common_rl_tool_bar)
    RelativeLayout commonRlToolBar;
    @BindView(R.id.common_view_status_bar)
    View commonViewStatusBar;
    @BindView(R.id.common_toolbar)
    LinearLayout commonToolbar;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_hotel)
    TextView tvHotel;
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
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
    @BindView(R.id.fl_jianshe)
    FrameLayout flJianshe;
    @BindView(R.id.iv_jianshe_pay)
    ImageView ivJianshePay;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_reserve)
    TextView tvReserve;
    @BindView(R.id.sv_container)
    NestedScrollView svContainer;
    @BindView(R.id.tv_pay_desc)
    TextView tvPayDesc;
    @BindView(R.id.tv_balance_amount)
    TextView tvBalanceAmount;
    @BindView(R.id.tv_origin_price)
    TextView tvOriginPrice;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_price)
    TextView tvPrice;

    private ImageTipDialog exitDialog;

    private OrderDetailPoJo orderDetail;
    private String orderId;
    /**
     * Set when the pay-order request fails with code 201, or when balance is combined with another
     * channel. It is passed to BusinessUtil.cancelPaymentMessage to pick the text of the exit
     * confirmation.
     */
    private boolean refreshOnResume;
    private boolean paying;
    /**
     * Created on the first successful order-detail load and reused on later reloads; onDestroy
     * clears its queued ticks.
     */
    private CountdownHandler countdownHandler;

    private static final long TICK_INTERVAL_MS = 1000;

    /**
     * Holds the activity through a WeakReference, so queued tick messages do not keep it
     * reachable; once it is collected, handleMessage does nothing and the tick chain stops.
     */
    private static class CountdownHandler extends Handler {
        private WeakReference<HotelPayActivity> activityRef;
        private Date deadline;

        public CountdownHandler(HotelPayActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        public void setDeadline(Date deadline) {
            this.deadline = deadline;
        }

        /**
         * Each tick re-posts itself before refreshing the label, so the chain runs until no whole
         * second is left. The last tick skips rescheduling but still calls updateCountdown, which
         * then shows the timed-out state.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() != null && deadline != null) {
                // Integer division truncates, so time left is counted in whole seconds. For
                // example, a deadline 2500 ms away gives 2 and reschedules, but one 900 ms away
                // gives 0, which ends the chain.
                long diff = (deadline.getTime() - System.currentTimeMillis()) / 1000;
                if (diff > 0) {
                    sendEmptyMessageDelayed(0, TICK_INTERVAL_MS);
                }
                activityRef.get().updateCountdown(deadline);
            }
        }
    }

    @Override
    public void showOrderDetail(boolean isSuccess, String errorText, OrderDetailPoJo orderDetail) {
        onStart2();
        if (isSuccess) {
            // Stored before updateBalanceSelection and refreshPriceDisplay run, because both read
            // this field rather than the parameter.
            this.orderDetail = orderDetail;
            updateBalanceSelection();
            refreshPriceDisplay();
            tvNum.setText(orderDetail.getNum());
            tvHotel.setText(orderDetail.getShopName());
            // Only the first hotel entry is shown; with a null or empty list, the room, contact
            // and duration views keep their previous text.
            List<OrderDetailPoJo.HotelOrderDetail> list = orderDetail.getHotelOrderDetailDTOS();
            if (list != null && list.size() > 0) {
                OrderDetailPoJo.HotelOrderDetail item = list.get(0);
                tvHome.setText(item.getProductName());
                tvName.setText(item.getContactName());
                Date beginDate = DateUtil.parseDate(item.getBeginTime(), "yyyy-MM-dd");
                Date endDate = DateUtil.parseDate(item.getEndTime(), "yyyy-MM-dd");
                if (beginDate != null && endDate != null) {
                    Calendar beginCalendar = Calendar.getInstance();
                    beginCalendar.setTime(beginDate);
                    Calendar endCalendar = Calendar.getInstance();
                    endCalendar.setTime(endDate);
                    // The end date is passed first and the result fills the night count; if either
                    // date fails to parse, the duration label is left unchanged.
                    int days = DateUtil.daysBetweenCalendars(endCalendar, beginCalendar);
                    String duration = String.format("%s - %s  共%s晚",
                            DateUtil.formatDateWith(beginDate, "MM月dd日"),
                            DateUtil.formatDateWith(endDate, "MM月dd日"),
                            days);
                    tvDuration.setText(duration);
                }
            }
            if (countdownHandler == null) {
                countdownHandler = new CountdownHandler(this);
            }
            // Clears any earlier tick chain before starting a new one, because each chain
            // reschedules itself; without this, a reload would run two chains side by side.
            countdownHandler.removeCallbacksAndMessages(null);
            // With no overdue value, no countdown starts and the time label keeps its last text.
            if (!TextUtils.isEmpty(orderDetail.getOverdue())) {
                try {
                    // Read as epoch milliseconds, since new Date(long) takes milliseconds.
                    // Non-numeric text throws, is caught, and leaves the countdown off.
                    long startTime = Long.parseLong(orderDetail.getOverdue());
                    countdownHandler.setDeadline(new Date(startTime));
                    countdownHandler.sendEmptyMessage(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            queryPayResult(orderDetail.getShopId(), orderDetail.getRealAmount());
        } else {
            onError2(errorText);
        }
    }

    /**
     * Amounts are integers passed to BusinessUtil.formatMoney. The remaining-to-pay text and the
     * three price lines are recomputed from the current balance and coupon selection on every
     * call.
     */
    private void refreshPriceDisplay() {
        if (orderDetail != null) {
            int realAmount = orderDetail.getRealAmount();
            if (ivBalance.isSelected()) {
                // Both balance parts are subtracted only while balance is selected. For example,
                // real 10000 with balances 3000 and 2000 and a coupon of 1000 leaves 10000 - 5000
                // - 1000 = 4000.
                realAmount = realAmount - orderDetail.getBalanceTrue() - orderDetail.getBalanceFalse();
            }
            realAmount = realAmount - getSelectedDiscount();
            // Clamped so that a balance or coupon larger than the price shows zero rather than a
            // negative amount.
            if (realAmount <= 0) {
                realAmount = 0;
            }
            tvReserve.setText(String.format("还需支付%s元", BusinessUtil.formatMoney(realAmount)));
            // overAmount is the part of the coupon above the real amount. For example, real 500
            // with a coupon of 800 gives 300, so the discount line adds only 500 and the price
            // line shows 500 - 800 + 300 = 0. The price line therefore never drops below zero.
            int overAmount = getSelectedDiscount() - orderDetail.getRealAmount();
            if (overAmount < 0) {
                overAmount = 0;
            }
            tvOriginPrice.setText(BusinessUtil.formatMoney(orderDetail.getAmount()));
            tvDiscount.setText(BusinessUtil.formatMoney(orderDetail.getPreAmount() + getSelectedDiscount() - overAmount));
            tvPrice.setText(BusinessUtil.formatMoney(orderDetail.getRealAmount() - getSelectedDiscount() + overAmount));
            tvBalanceAmount.setText(BusinessUtil.buildPriceSpan(orderDetail.getBalanceTrue(), orderDetail.getBalanceFalse()));
        }
    }

    /**
     * Does nothing while tvTime is unbound. Once the deadline has passed, it hides the reserve
     * button, swaps the description to the timeout text, and posts ValueHolder(4) on the EventBus.
     */
    private void updateCountdown(Date deadline) {
        if (tvTime != null) {
            if ((deadline.getTime() - System.currentTimeMillis()) / 1000 <= 0) {
                tvReserve.setVisibility(View.GONE);
                tvPayDesc.setText("超时取消");
                tvTime.setText("");
                tvTime.setVisibility(View.INVISIBLE);
                EventBus.getDefault().post(new ValueHolder<>(4));
            } else {
                tvTime.setText(String.format("%s", DateUtil.formatElapsedClock(deadline, new Date())));
            }
        }
    }

    /**
     * Balance is pre-selected only when the two balance parts together cover the real amount and
     * the coupon does not already cover it. The coupon is ignored in the first test.
     */
    private void updateBalanceSelection() {
        if (isBalanceEnough() && !isPayableInFull()) {
            ivBalance.setSelected(true);
        } else {
            ivBalance.setSelected(false);
        }
    }

    /**
     * True only when an order is loaded and both balance parts sum to zero.
     */
    private boolean isBalanceEmpty() {
        if (orderDetail != null && orderDetail.getBalanceTrue() + orderDetail.getBalanceFalse() == 0) {
            return true;
        }
        return false;
    }

    /**
     * True when the selected coupon alone reaches the real amount; false before any order detail
     * exists.
     */
    private boolean isPayableInFull() {
        if (orderDetail != null && getSelectedDiscount() >= orderDetail.getRealAmount()) {
            return true;
        }
        return false;
    }

    /**
     * Compares the summed balance with the real amount before any coupon. For example, balance
     * 6000 against real 10000 is false even when a 5000 coupon is selected.
     */
    private boolean isBalanceEnough() {
        if (orderDetail != null && orderDetail.getBalanceTrue() + orderDetail.getBalanceFalse() >= orderDetail.getRealAmount()) {
            return true;
        }
        return false;
    }

    /**
     * Builds the channel list from the four selection flags and validates it before asking the
     * presenter to create the payment.
     */
    private void submitPayment() {
        if (orderDetail == null) {
            showToastMessage("订单明细错误,刷新重试");
            return;
        }
        // Type codes sent to the presenter: 4 for balance, 2 for the ali pay view, 1 for the
        // wechat view and 3 for the jianshe view. The onViewClicked rules keep at most one of 1, 2
        // and 3 selected.
        List<Integer> typeList = new ArrayList<>();
        if (ivBalance.isSelected()) {
            typeList.add(4);
        }
        if (ivAliPay.isSelected()) {
            typeList.add(2);
        }
        if (ivWechat.isSelected()) {
            typeList.add(1);
        }
        if (ivJianshePay.isSelected()) {
            typeList.add(3);
        }
        // An empty list is accepted only when the coupon covers the real amount or the real amount
        // is zero. Balance alone is refused when balance plus coupon falls short; for example,
        // balance 6000 with a 3000 coupon against 10000 gives 9000 and shows the toast. The
        // request is sent with the order's full amount, not the real amount.
        if (typeList.size() <= 0 && getSelectedDiscount() < orderDetail.getRealAmount() && orderDetail.getRealAmount() > 0) {
            showToastMessage("请选择支付方式");
        } else if (typeList.size() == 1 && 4 == typeList.get(0)
                && orderDetail.getBalanceTrue() + orderDetail.getBalanceFalse() + getSelectedDiscount() < orderDetail.getRealAmount()) {
            showToastMessage("余额不足,请选择其他支付方式");
        } else {
            onFinish();
            presenter.requestOrderPayWithType(0, orderId, getSelectedCouponId(), orderDetail.getAmount(), typeList);
        }
    }

    /**
     * A non-null user is merged into the existing global user or stored as new, then posted on the
     * EventBus. The order detail is loaded on every call, even after a failure or with a null
     * user.
     */
    @Override
    public void showMemberInfo(boolean success, String errorMessage, UserPoJo user) {
        if (user != null) {
            UserPoJo currentUser = GlobalData.getInstance().getUser();
            if (currentUser != null) {
                try {
                    currentUser.copyProperties(user);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                GlobalData.getInstance().setUser(currentUser);
                EventBus.getDefault().post(currentUser);
            } else {
                GlobalData.getInstance().setUser(user);
                EventBus.getDefault().post(user);
            }
        }
        presenter.loadOrderDetail("2", orderId);
    }

    @Override
    protected HotelPayPresenter createPresenter() {
        return new HotelPayPresenter();
    }

    @Override
    protected boolean shouldLoadOnCreate() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hotel_pay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Drops queued ticks so that no countdown message is delivered after the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    protected BaseQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, ?> createAdapter() {
        return new CommentAdapter(null, this);
    }

    /**
     * Both parameters are unused. All four selections are cleared so that a reload starts from
     * nothing, and the member-info then order-detail chain may re-select balance through
     * updateBalanceSelection.
     */
    @Override
    protected void requestData(String cityId, int delNum) {
        ivBalance.setSelected(false);
        ivWechat.setSelected(false);
        ivAliPay.setSelected(false);
        ivJianshePay.setSelected(false);
        presenter.loadMemberInfo(null);
    }

    /**
     * As the user scrolls, the toolbar background is derived from white, the scroll offset and a
     * 200dp range through Utils.getAlphaColorByScroll.
     */
    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setToolbarTitle("立即支付");
        svContainer.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int bgColor = Utils.getAlphaColorByScroll(ResUtil.getColor(getActivity(), R.color.common_all_white), scrollY, Utils.dp2px(getActivity(), 200.0F));
                setToolbarBackgroundColor(bgColor);
            }
        });
    }

    /**
     * orderId is read from the intent before super.initViews runs, so it is already set for
     * anything the base class does during its own setup.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (getIntent() != null && getIntent().getExtras() != null) {
            orderId = getIntent().getStringExtra("orderId");
        }
        super.initViews(savedInstanceState);
    }

    /**
     * While an order id is held, every finish goes through the confirmation dialog. Real closing
     * happens in the dialog's confirm listener and in onPayFinished, which call super.finish
     * directly to skip this override.
     */
    @Override
    public void finish() {
        if (!TextUtils.isEmpty(orderId)) {
            showExitConfirm();
        } else {
            super.finish();
        }
    }

    /**
     * The first listener cancels the pending payment and closes with a slide-out animation; the
     * second only dismisses the dialog.
     */
    private void showExitConfirm() {
        showDialogFull("", BusinessUtil.cancelPaymentMessage(refreshOnResume), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                if (!TextUtils.isEmpty(orderId)) {
                    presenter.cancelPay(orderId, null);
                }
                // Calls the superclass finish directly; calling finish() here would reopen this
                // dialog.
                HotelPayActivity.super.finish();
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
     * Passes the order id under the "orderId" extra that initViews reads.
     */
    public static void start(Context activity, String orderId) {
        Intent intent = new Intent(activity, HotelPayActivity.class);
        intent.putExtra("orderId", orderId);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context.
        if (!(activity instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }

    /**
     * A push with template id "51" that arrives while an order is open starts a payment-status
     * query; every other template is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NotificationBean bean) {
        if (!isAlive()) {
            return;
        }
        switch (bean.getTemplateId()) {
            case "51":
                if (!TextUtils.isEmpty(orderId)) {
                    onFinish();
                    presenter.startPayQuery(orderId, null, 0, true);
                }
                break;
            default:

        }
    }

    /**
     * Only successful pay results trigger the status query here; failed events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayResultEvent event) {
        if (!isFinishing() && !isDestroyed() && event.isSuccess()) {
            onFinish();
            paying = true;
            presenter.startPayQuery(orderId, null, 0, false);
        }
    }

    @Override
    public void onPayCheckResult(boolean result, String orderId) {

    }

    /**
     * On success, it opens the result screen and closes without the exit confirmation. On failure,
     * the fail dialog is shown unless arrearNotEnough is set.
     */
    @Override
    public void onPayFinished(boolean success, String orderId, String errorMessage, boolean arrearNotEnough, boolean showArrearTip) {
        onStart2();
        if (success) {
            if (exitDialog != null && exitDialog.isShowing()) {
                exitDialog.dismiss();
            }
            HotelPayResultActivity.launch(getActivity(), orderId, 1);
            super.finish();
        } else if (!arrearNotEnough) {
            showPayFailDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // PayHelper.paying is a static flag. When it is set on return to this screen, the payment
        // status is queried again for this order.
        if (PayHelper.paying && !TextUtils.isEmpty(orderId)) {
            onFinish();
            presenter.startPayQuery(orderId, null, 0, true);
        }
    }

    /**
     * Choosing a coupon clears every channel selection. A null coupon keeps the current ones. In
     * both cases the balance pre-selection rule is applied again and the prices are redrawn.
     */
    @Override
    public void onCouponSelected(CouponPoJo selectedCoupon) {
        super.onCouponSelected(selectedCoupon);
        if (selectedCoupon != null) {
            ivBalance.setSelected(false);
            ivWechat.setSelected(false);
            ivAliPay.setSelected(false);
            ivJianshePay.setSelected(false);
        }
        updateBalanceSelection();
        refreshPriceDisplay();
    }

    @Override
    public void onPayOrderLoaded(boolean isSuccess, String errorMessage, int errorCode, OrderPayPoJo orderPayPoJo, List<Integer> payTypes) {
        if (!isSuccess) {
            onStart2();
            // Error code 201 marks refreshOnResume, which changes the later exit-confirmation
            // text.
            if (201 == errorCode) {
                refreshOnResume = true;
            }
            onError2(errorMessage);
        } else {
            // When balance is combined with another channel, refreshOnResume is set as well.
            if (payTypes.size() > 1 && payTypes.contains(4)) {
                refreshOnResume = true;
            }
            // Channels are checked in the order 1, 2, 3 and only the first match runs;
            // onViewClicked allows at most one of them anyway.
            if (payTypes.contains(1)) {
                onStart2();
                paying = false;
                PayHelper.payByWechat(getActivity(), orderPayPoJo);
            } else if (payTypes.contains(2)) {
                onStart2();
                paying = false;
                PayHelper.payByAlipay(getActivity(), orderPayPoJo);
            } else if (payTypes.contains(3)) {
                onStart2();
                paying = false;
                String data = orderPayPoJo.getJhPay();
                paying = false;
                new CcbPayPlatform.Builder()
                        .setActivity(getActivity())
                        .setListener(new PayResultCallback() {
                            @Override
                            public void onSuccess(Map<String, String> map2) {
                                // Only a "SUCCESS" value of "Y" starts the status query; any other
                                // value does nothing, and onFailed just shows the SDK message.
                                String success = map2.get("SUCCESS");
                                if ("Y".equals(success)) {
                                    paying = true;
                                    onFinish();
                                    presenter.startPayQuery(orderId, null, 0, false);
                                }
                            }

                            @Override
                            public void onFailed(String message) {
                                showToastMessage(message);
                            }
                        })
                        .setParams(data)
                        .setPayStyle(Platform.PayStyle.APP_PAY)
                        .build()
                        .pay();
            } else {
                // Reached for a balance-only payment or an empty list, where no external SDK is
                // involved, so the status is queried at once.
                presenter.startPayQuery(orderId, null, 0, false);
            }
        }
    }

    /**
     * Selection rules: while the balance alone covers the real amount, balance and the external
     * channels exclude each other. Otherwise, balance can be combined with one external channel.
     * Each external tap clears the other two external channels and never unselects itself. While
     * the coupon covers the whole amount, taps only clear selections and never add one.
     */
    @OnClick({R.id.fl_balance, R.id.fl_wechat, R.id.fl_ali_pay, R.id.tv_reserve, R.id.fl_jianshe})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // When the balance is short, a tap toggles balance off, does nothing if the balance is
            // empty or the coupon covers the amount, and otherwise turns it on next to the current
            // external channel.
            case R.id.fl_balance:
                if (isBalanceEnough()) {
                    if (!isPayableInFull()) {
                        ivBalance.setSelected(true);
                    }
                    ivWechat.setSelected(false);
                    ivAliPay.setSelected(false);
                    ivJianshePay.setSelected(false);
                } else if (ivBalance.isSelected()) {
                    ivBalance.setSelected(false);
                } else if (isBalanceEmpty() || isPayableInFull()) {

                } else {
                    ivBalance.setSelected(true);
                }
                refreshPriceDisplay();
                break;
            // With enough balance, balance is unselected so that wechat is the only channel;
            // otherwise the balance selection is kept for a combined payment.
            case R.id.fl_wechat:
                //余额足够时只能选择一种支付方式
                if (isBalanceEnough()) {
                    ivBalance.setSelected(false);
                    if (!isPayableInFull()) {
                        ivWechat.setSelected(true);
                    }
                    ivAliPay.setSelected(false);
                    ivJianshePay.setSelected(false);
                } else {
                    if (!isPayableInFull()) {
                        ivWechat.setSelected(true);
                    }
                    ivAliPay.setSelected(false);
                    ivJianshePay.setSelected(false);
                }
                refreshPriceDisplay();
                break;
            case R.id.fl_ali_pay:
                //余额足够时只能选择一种支付方式
                if (isBalanceEnough()) {
                    ivBalance.setSelected(false);
                    ivWechat.setSelected(false);
                    if (!isPayableInFull()) {
                        ivAliPay.setSelected(true);
                    }
                    ivJianshePay.setSelected(false);
                } else {
                    ivWechat.setSelected(false);
                    if (!isPayableInFull()) {
                        ivAliPay.setSelected(true);
                    }
                    ivJianshePay.setSelected(false);
                }
                refreshPriceDisplay();
                break;
            case R.id.fl_jianshe:
                //余额足够时只能选择一种支付方式
                if (isBalanceEnough()) {
                    ivBalance.setSelected(false);
                    ivWechat.setSelected(false);
                    ivAliPay.setSelected(false);
                    if (!isPayableInFull()) {
                        ivJianshePay.setSelected(true);
                    }
                } else {
                    ivWechat.setSelected(false);
                    ivAliPay.setSelected(false);
                    if (!isPayableInFull()) {
                        ivJianshePay.setSelected(true);
                    }
                }
                refreshPriceDisplay();
                break;
            // isRapidClick filters repeated taps so that one press does not submit the payment
            // twice.
            case R.id.tv_reserve:
                if (BusinessUtil.isRapidClick()) {
                    return;
                }
                submitPayment();
                break;
            default:
                break;
        }
    }
}
