/*
 * Shows a parking order and lets the user pay it with member balance, a coupon and one of three
 * external channels. The chosen methods are held only in the selected flags of the four icon
 * views; click handlers set those flags, and updatePriceView reads them to compute the amount
 * still due. Pressing the operate button turns the flags into type codes and asks the presenter to
 * create the payment. onPayOrderLoaded then launches a channel or queries the result. The outcome
 * is checked again from an EventBus pay event, the jianshe callback, onResume or a push
 * notification, and onPayFinished opens the result page. Leaving while the order has an id asks
 * the user to confirm first.
 */
package com.zallato.town.module.mine.park.pay;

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

import com.ccb.ccbnetpay.platform.PayResultCallback;

import com.ccb.ccbnetpay.platform.CcbPayPlatform;
import com.ccb.ccbnetpay.platform.Platform;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zallato.town.R;
import com.zallato.town.module.base.pay.BasePayActivity;
import com.zallato.town.module.base.pay.PayHelper;
import com.zallato.town.module.base.pay.PayResultEvent;
import com.zallato.town.module.mine.park.pay.success.ParkPayResultActivity;
import com.zallato.town.pub.adapter.CommentAdapter;
import com.zallato.town.pub.dialog.ImageTipDialog;
import com.zallato.town.pub.http.impl.login.pojo.UserPoJo;
import com.zallato.town.pub.http.impl.order.pojo.OrderPayPoJo;
import com.zallato.town.pub.http.impl.order.pojo.ParkingOrderPoJo;
import com.zallato.town.pub.http.impl.ticket.pojo.CouponPoJo;
import com.zallato.town.pub.jpush.NotificationBean;
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.util.DateUtil;
import com.zallato.town.pub.util.GlobalData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ParkPayActivity extends BasePayActivity<ParkPayPresenter> implements ParkPayView {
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
    @BindView(R.id.common_rl_tool_bar)
    RelativeLayout commonRlToolBar;
    @BindView(R.id.common_view_status_bar)
    View commonViewStatusBar;
    @BindView(R.id.common_toolbar)
    LinearLayout commonToolbar;
    @BindView(R.id.sv_container)
    NestedScrollView svContainer;
    @BindView(R.id.tv_operate)
    TextView tvOperate;
    /**
     * The selected flag on ivBalance, ivWechat, ivAliPay and ivJianshePay records which payment
     * methods are chosen.
     */
    @BindView(R.id.iv_balance)
    ImageView ivBalance;
    @BindView(R.id.tv_balance_amount)
    TextView tvBalanceAmount;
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
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_park_place)
    TextView tvParkPlace;
    @BindView(R.id.tv_in_time)
    TextView tvInTime;
    @BindView(R.id.tv_origin_price)
    TextView tvOriginPrice;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.tv_price)
    TextView tvPrice;

    /**
     * 是否接收到支付回调
     */
    private boolean payCallbackReceived;
    /**
     * 余额参与了支付或余额不足,用于取消支付的提示
     */
    private boolean balanceInsufficient;

    /**
     * 更新余额的显示状态
     */
    private void updateBalanceView() {
        if (null != orderInfo) {
            //会员卡余额
            tvBalanceAmount.setText(BusinessUtil.buildPriceSpan(orderInfo.getBalanceTrue(), orderInfo.getBalanceFalse()));
        }
        // This overrides any choice the user made. For example, with a fee of 1000, a balance of
        // 300+200 and a coupon of 100, the sum is 600, which is less than 1000, so the balance is
        // deselected.
        if (isBalanceSufficient() && !isFullyCovered()) {
            //余额足够且未被优惠券完全抵扣时显示已选中状态
            ivBalance.setSelected(true);
            return;
        }
        ivBalance.setSelected(false);
    }

    /**
     * 取消支付弹框
     */
    private void showCancelPayDialog() {
        // The message depends on balanceInsufficient, which is set in onPayOrderLoaded when the
        // balance took part in, or fell short for, the payment.
        showDialogFull("", BusinessUtil.cancelPaymentMessage(balanceInsufficient),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog();
                        if (null != orderInfo && !TextUtils.isEmpty(orderInfo.getOrderId())) {
                            // The cancel request passes no callback, so the screen closes without
                            // waiting for its result.
                            presenter.cancelPay(orderInfo.getOrderId(), null);
                        }
                        // Calling ParkPayActivity.super.finish() skips this class's finish
                        // override, which would otherwise show this dialog again.
                        ParkPayActivity.super.finish();
                        overridePendingTransition(R.anim.common_left_in, R.anim.common_right_out);
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog();
                    }
                },
                "取消", "确认", true, Gravity.CENTER);
    }

    /**
     * 订单总金额
     */
    private int getTotalFee() {
        // orderInfo is dereferenced without a null check, so callers rely on the intent having
        // carried the order.
        return orderInfo.getTotalFee();
    }

    /**
     * 更新支付信息
     */
    private void updatePriceView() {
        // Refreshes the balance amount first; the user's balance choice is kept unless the coupon
        // alone covers the fee.
        boolean balanceSelected = ivBalance.isSelected();
        updateBalanceView();
        ivBalance.setSelected(balanceSelected && !isFullyCovered());
        // Worked example with the balance selected: fee 1000, balance 300+200 and coupon 100 give
        // 1000-500-100 = 400 still due.
        int totalFee = orderInfo.getTotalFee();
        if (ivBalance.isSelected()) {
            totalFee -= (orderInfo.getBalanceTrue() + orderInfo.getBalanceFalse());
        }
        totalFee -= getSelectedDiscount();
        // Balance plus coupon can exceed the fee, so the amount due is clamped to 0 instead of
        // showing a negative figure.
        if (totalFee <= 0) {
            totalFee = 0;
        }
        tvOperate.setText(String.format("还需支付%s元", BusinessUtil.formatMoney(totalFee)));

        tvName.setText(orderInfo.getCarNo());
        tvOrderNo.setText(orderInfo.getOrderCode());
        tvParkPlace.setText(orderInfo.getParkName());
        tvInTime.setText(orderInfo.getStartTime());

        tvOriginPrice.setText(String.format("%s元", BusinessUtil.formatMoney(orderInfo.getTotalFee())));
        tvDuration.setText(DateUtil.formatDurationSeconds(orderInfo.getServiceTime()));

        // The price line subtracts only the coupon, not the balance. In the example above it shows
        // 900 while the button reads 400.
        int price = (orderInfo.getTotalFee() - getSelectedDiscount());
        if (price < 0) {
            price = 0;
        }
        tvPrice.setText(String.format("%s元", BusinessUtil.formatMoney(price)));
    }

    /**
     * 余额加优惠是否足够支付
     */
    private boolean isBalanceSufficient() {
        if (orderInfo != null) {
            // The two balance parts plus the selected discount are compared with the full fee.
            // Equality counts as enough.
            return orderInfo.getBalanceTrue() + orderInfo.getBalanceFalse() + getSelectedDiscount() >= getTotalFee();
        }
        return false;
    }

    /**
     * 是否余额为空
     */
    private boolean isPurseEmpty() {
        // This reads the globally stored user's purse rather than the order's balance fields. With
        // no stored user it returns false, so the balance may still be selected.
        UserPoJo userPoJo = GlobalData.getInstance().getUser();
        if (null == userPoJo)
            return false;
        return userPoJo.getPurseTrue() + userPoJo.getPurseFalse() == 0;
    }

    /**
     * 费用是否完全用优惠券抵消掉
     */
    private boolean isFullyCovered() {
        if (orderInfo != null) {
            // With a fee of 0 and a discount of 0, 0 >= 0 holds, so every selection guarded by
            // this check stays off.
            return getSelectedDiscount() >= orderInfo.getTotalFee();
        }
        return false;
    }

    /**
     * 启动页面
     */
    public static void start(Context context, ParkingOrderPoJo orderInfo) {
        Intent intent = new Intent(context, ParkPayActivity.class);
        // The order is passed as a Serializable extra and read back in initViews under the same
        // key.
        intent.putExtra("parkingOrderPoJo", orderInfo);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected BaseQuickAdapter<MultiItemEntity, ?> createAdapter() {
        return new CommentAdapter(null, this);
    }

    @Override
    public void onPayFinished(boolean isPaySuccess, String hint, String orderNo, boolean isUserCancel, boolean isFromQuery) {
        // On success any open loading dialog is closed, the result page is opened with the order
        // id, and super.finish() closes this screen without the cancel prompt. A failure shows the
        // fail dialog only when the user did not cancel.
        onStart2();
        if (isPaySuccess) {
            if (null != loadingDialog6 && loadingDialog6.isShowing()) {
                loadingDialog6.dismiss();
            }
            //跳转支付结果页
            ParkPayResultActivity.start(getActivity(), orderInfo.getOrderId());
            super.finish();
            return;
        }
        if (!isUserCancel) {
            showPayFailDialog();
        }
    }

    @Override
    protected void requestData(String action, int pageNo) {
        // Each load or refresh clears all four method selections, reloads member info (which
        // refreshes the balance through showMemberInfo), and passes the shop id and fee to
        // queryPayResult.
        super.requestData(action, pageNo);
        //取消余额选中状态
        ivBalance.setSelected(false);
        //取消微信选中状态
        ivWechat.setSelected(false);
        //取消支付宝选中状态
        ivAliPay.setSelected(false);
        ivJianshePay.setSelected(false);
        presenter.queryMemberInfo(null);
        queryPayResult(orderInfo.getShopId(), orderInfo.getTotalFee());
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setToolbarTitle("立即支付");

        ivBalance.setSelected(false);
        ivAliPay.setSelected(false);
        ivWechat.setSelected(false);
        ivJianshePay.setSelected(false);

        // The first price view is drawn from the order carried in the intent, so orderInfo must
        // not be null here.
        updatePriceView();
    }

    private ParkingOrderPoJo orderInfo;
    private ImageTipDialog loadingDialog6;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // The order is read before super.initViews so that later setup finds it in place.
            orderInfo = (ParkingOrderPoJo) getIntent().getSerializableExtra("parkingOrderPoJo");
        }
        super.initViews(savedInstanceState);
    }

    /**
     * 选择优惠券
     */
    @Override
    public void onCouponSelected(CouponPoJo selectedCouponPoJo) {
        // Recomputing after the base stores the coupon keeps the balance choice and totals in step
        // with the new discount.
        super.onCouponSelected(selectedCouponPoJo);
        updatePriceView();
    }

    @Override
    public void finish() {
        // Any close of the screen while the order has an id goes through the confirmation dialog.
        // Otherwise the screen closes directly.
        if (null != orderInfo && !TextUtils.isEmpty(orderInfo.getOrderId())) {
            showCancelPayDialog();
        } else {
            super.finish();
        }
    }

    @Override
    public void showMemberInfo(boolean isSuccess, String msg, UserPoJo userPoJo) {
        if (userPoJo != null) {
            //更新个人信息
            UserPoJo userPoJoSp = GlobalData.getInstance().getUser();
            if (null != userPoJoSp) {
                try {
                    userPoJoSp.copyProperties(userPoJo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                GlobalData.getInstance().setUser(userPoJoSp);
                // The updated user is posted on EventBus so other subscribers see the new balance.
                EventBus.getDefault().post(userPoJoSp);
            } else {
                GlobalData.getInstance().setUser(userPoJo);
                EventBus.getDefault().post(userPoJo);
            }
        }
        onStart2();
        //显示最新的余额
        updateBalanceView();
        updatePriceView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. The returned coupon replaces selectedCoupon, and the views are
        // recomputed as in showMemberInfo.
        if (-1 == resultCode && data != null) {
            selectedCoupon = (CouponPoJo) data.getSerializableExtra("couponPoJo");
            updateBalanceView();
            updatePriceView();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife fills the @BindView fields and wires the @OnClick handler after the base
        // onCreate.
        ButterKnife.bind(this);
    }

    /**
     * 支付回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayResultEvent event) {
        // Events arriving while the screen is finishing or destroyed are ignored. Only a success
        // event starts a result query, and a failure event is dropped here.
        if (!isFinishing() && !isDestroyed()) {
            if (event.isSuccess()) {
                onFinish();
                payCallbackReceived = true;
                //查询结果
                presenter.startPayQuery(orderInfo.getOrderId(), null, 0, false);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 支付中返回页面时查询支付结果
        if (PayHelper.paying && !TextUtils.isEmpty(orderInfo.getOrderId())) {
            onFinish();
            presenter.startPayQuery(orderInfo.getOrderId(), null, 0, true);
        }
    }

    @OnClick({R.id.fl_balance, R.id.fl_wechat, R.id.fl_ali_pay, R.id.tv_operate, R.id.fl_jianshe})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // If balance plus coupon covers the fee, the balance becomes the only method. If not,
            // a click toggles the balance off, or turns it on beside whatever channel is chosen,
            // provided the purse is not empty and the coupon does not already cover the fee.
            case R.id.fl_balance:
                if (isBalanceSufficient()) {
                    //如果余额足够,单选
                    if (!isFullyCovered()) {
                        ivBalance.setSelected(true);
                    }
                    ivWechat.setSelected(false);
                    ivAliPay.setSelected(false);
                    ivJianshePay.setSelected(false);
                    updatePriceView();
                    return;
                }
                //余额不足时
                if (ivBalance.isSelected()) {
                    //已选中时,取消选中
                    ivBalance.setSelected(false);
                    updatePriceView();
                    return;
                }
                //多选其他支付方式时,可使用余额
                if (!isPurseEmpty() && !isFullyCovered()) {
                    ivBalance.setSelected(true);
                }
                updatePriceView();
                break;
            // When balance plus coupon covers the fee, this channel replaces every other method.
            // Otherwise it keeps the balance and clears the other two channels, so that at most
            // one channel is combined with the balance. The same rule holds for the two cases
            // below.
            case R.id.fl_wechat:
                if (isBalanceSufficient()) {
                    //如果余额足够,单选
                    ivBalance.setSelected(false);
                    if (!isFullyCovered()) {
                        ivWechat.setSelected(true);
                    }
                    ivAliPay.setSelected(false);
                    ivJianshePay.setSelected(false);
                    updatePriceView();
                    return;
                }
                //多选其他支付方式时,可使用微信支付
                if (!isFullyCovered()) {
                    ivWechat.setSelected(true);
                }
                ivAliPay.setSelected(false);
                ivJianshePay.setSelected(false);
                updatePriceView();
                break;
            case R.id.fl_ali_pay:
                if (isBalanceSufficient()) {
                    //如果余额足够,单选
                    ivBalance.setSelected(false);
                    ivWechat.setSelected(false);
                    if (!isFullyCovered()) {
                        ivAliPay.setSelected(true);
                    }
                    ivJianshePay.setSelected(false);
                    updatePriceView();
                    return;
                }
                //多选其他支付方式时,可使用支付宝支付
                ivWechat.setSelected(false);
                if (!isFullyCovered()) {
                    ivAliPay.setSelected(true);
                }
                ivJianshePay.setSelected(false);
                updatePriceView();
                break;
            case R.id.fl_jianshe:
                if (isBalanceSufficient()) {
                    //如果余额足够,单选
                    ivBalance.setSelected(false);
                    ivWechat.setSelected(false);
                    ivAliPay.setSelected(false);
                    if (!isFullyCovered()) {
                        ivJianshePay.setSelected(true);
                    }
                    updatePriceView();
                    return;
                }
                //多选其他支付方式时,可使用建行支付
                ivWechat.setSelected(false);
                ivAliPay.setSelected(false);
                if (!isFullyCovered()) {
                    ivJianshePay.setSelected(true);
                }
                updatePriceView();
                break;
            case R.id.tv_operate:
                //支付操作
                if (BusinessUtil.isRapidClick()) {
                    return;
                }
                // Selected methods map to type codes: balance 4, ali pay 2, wechat 1, jianshe 3.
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
                // An empty selection is allowed only when the coupon covers the fee or the fee is
                // 0. For example, a fee of 500 with a coupon of 500 goes ahead with no method.
                if (payTypes.size() <= 0 && getSelectedDiscount() < getTotalFee() && getTotalFee() > 0) {
                    showToastMessage("请选择支付方式");
                    return;
                }
                // Paying with the balance alone also needs balance plus coupon to cover the fee.
                if (payTypes.size() == 1 && 4 == payTypes.get(0)) {
                    if (!isBalanceSufficient()) {
                        showToastMessage("余额不足,请选择其他支付方式");
                        return;
                    }
                }
                onFinish();
                // The amount sent is the fee minus the coupon. Any balance share is left to the
                // server through type code 4, and an empty coupon id is sent when none is chosen.
                presenter.payOrder(orderInfo.getOrderId(),
                        null != selectedCoupon ? selectedCoupon.getId() : "", getTotalFee() - getSelectedDiscount(), payTypes);
                break;
        }
    }

    @Override
    public void onPayCheckResult(boolean isPaied, String orderNo) {
    }

    @Override
    public void onPayOrderLoaded(boolean isSuccess, String hint, int resultCode, OrderPayPoJo prepay, final List<Integer> payTypes) {
        // On failure, result code 201 sets balanceInsufficient, so the cancel dialog later shows
        // its balance message.
        if (!isSuccess || null == prepay) {
            onStart2();
            if (201 == resultCode) {
                //余额不足
                balanceInsufficient = true;
            }
            onError2(hint);
            return;
        }
        // Balance combined with a channel also sets the flag.
        if (payTypes.size() > 1 && payTypes.contains(4)) {
            balanceInsufficient = true;
        }
        // When both the AliPay string and the prepay id are empty, no channel is launched and the
        // result is queried directly.
        if (TextUtils.isEmpty(prepay.getAliPay()) && TextUtils.isEmpty(prepay.getPrepayId())) {
            //无须支付
            presenter.startPayQuery(orderInfo.getOrderId(), null, 0, false);
            return;
        }
        // Channels are tried in the order wechat, ali pay, jianshe, and the first match returns. A
        // selection with the balance alone falls through to the query at the end.
        if (payTypes.contains(1)) {
            onStart2();
            payCallbackReceived = false;
            //微信支付
            PayHelper.payByWechat(getActivity(), prepay);
            return;
        }
        if (payTypes.contains(2)) {
            onStart2();
            payCallbackReceived = false;
            //支付宝支付
            PayHelper.payByAlipay(getActivity(), prepay);
            return;
        }
        if (payTypes.contains(3)) {
            onStart2();
            payCallbackReceived = false;
            // The bank SDK receives the jianshe parameters from the prepay data in APP_PAY style.
            // Its success callback acts only when the map's "SUCCESS" value equals "Y", and a
            // failure just shows the returned text.
            new CcbPayPlatform.Builder()
                    .setActivity(getActivity())
                    .setListener(new PayResultCallback() {
                        @Override
                        public void onSuccess(Map<String, String> data) {
                            if ("Y".equals(data.get("SUCCESS"))) {
                                payCallbackReceived = true;
                                if (TextUtils.isEmpty(orderInfo.getOrderId())) {
                                    return;
                                }
                                onFinish();
                                presenter.startPayQuery(orderInfo.getOrderId(), null, 0, false);
                            }
                        }

                        @Override
                        public void onFailed(String s) {
                            showToastMessage(s);
                        }
                    }).setParams(prepay.getJhPay()).setPayStyle(Platform.PayStyle.APP_PAY).build().pay();
            return;
        }
        //查询支付结果
        presenter.startPayQuery(orderInfo.getOrderId(), null, 0, false);
    }

    @Override
    protected ParkPayPresenter createPresenter() {
        return new ParkPayPresenter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NotificationBean notificationBean) {
        // Notifications are dropped once the screen is no longer alive. Only template id "51" is
        // handled: it starts a result query when the order has an id.
        if (!isAlive()) {
            return;
        }
        switch (notificationBean.getTemplateId()) {
            case "51":
                if (!TextUtils.isEmpty(orderInfo.getOrderId())) {
                    onFinish();
                    //查询结果
                    presenter.startPayQuery(orderInfo.getOrderId(), null, 0, true);
                }
                break;
        }
    }

    @Override
    protected boolean shouldLoadOnCreate() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_park_pay;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.common_all_white;
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return false;
    }
}
