/*
 * Shows the payment screen for one arrear bill (ArrearPoJo) and lets the user pay it with account
 * balance, a coupon and one external channel, submitting through PayPresenter. The bill comes from
 * the fragment arguments in onAttach, and every onStart reloads it through requestData,
 * presenter.queryArrearInfo and onArrearInfo, each of which redraws the views. The operate button
 * runs submitPay, then presenter.payArrearOrders, then onOrderPay, which launches the chosen
 * channel or goes straight to startPayQuery; that query's result arrives in onPayFinished, which
 * opens PayResultActivity and closes the page. EventBus events and the PayHelper.paying flag also
 * start the status query, and the chosen methods live only in the selected state of the four
 * ImageViews, which submitPay and refreshPayAmounts read back.
 */
package com.zallato.town.module.home.pay;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ccb.ccbnetpay.platform.CcbPayPlatform;
import com.ccb.ccbnetpay.platform.PayResultCallback;
import com.ccb.ccbnetpay.platform.Platform;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zallato.town.R;
import com.zallato.town.module.base.pay.BasePayFragment;
import com.zallato.town.module.base.pay.PayHelper;
import com.zallato.town.module.base.pay.PayResultEvent;
import com.zallato.town.module.mine.history.pay.success.PayResultActivity;
import com.zallato.town.module.vip.VipFragment2;
import com.zallato.town.pub.http.impl.order.pojo.OrderPayPoJo;
import com.zallato.town.pub.http.impl.ticket.pojo.CouponPoJo;
import com.zallato.town.pub.http.impl.track.pojo.ArrearPoJo;
import com.zallato.town.pub.jpush.NotificationBean;
import com.zallato.town.pub.util.BusinessUtil;
import com.cynetix.baselib.util.ResUtil;
import com.cynetix.baselib.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayFragment extends BasePayFragment<PayPresenter> implements PayView {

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
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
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
    @BindView(R.id.tv_operate)
    TextView tvOperate;
    @BindView(R.id.sv_container)
    NestedScrollView svContainer;
    @BindView(R.id.common_layout_swipe_refresh)
    SmartRefreshLayout commonLayoutSwipeRefresh;
    @BindView(R.id.iv_jianshe_pay)
    ImageView ivJianshePay;
    @BindView(R.id.fl_jianshe)
    FrameLayout flJianshe;
    @BindView(R.id.tv_order_pre_amount)
    TextView tvOrderPreAmount;
    @BindView(R.id.tv_order_amount)
    TextView tvOrderAmount;

    /**
     * Holds the bill being paid; each non-null onArrearInfo result replaces it, and while it is
     * null most helpers report false or draw nothing.
     */
    private ArrearPoJo arrearInfo;

    /**
     * Decides how the page closes after success or a missing bill: true finishes the host
     * activity, false asks a VipFragment2 parent to hide its container.
     */
    private boolean isByOrder;
    /**
     * Status queries can be started by several events for one payment, so this keeps
     * PayResultActivity from being opened more than once; nothing in this class sets it back to
     * false.
     */
    private boolean resultHandled = false;//支付成功是否跳转的标志位

    /**
     * Packs the bill with isByOrder false, so a finished payment hides the VipFragment2 container
     * instead of finishing the activity.
     */
    public static PayFragment newInstanceByArrear(ArrearPoJo arrearInfo) {
        PayFragment f = new PayFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("arrearPoJo", arrearInfo);
        bundle.putBoolean("isByOrder", false);
        f.setArguments(bundle);
        return f;
    }

    /**
     * Same as newInstanceByArrear but with isByOrder true, so the page closes by finishing its
     * host activity.
     */
    public static PayFragment newInstanceByOrder(ArrearPoJo arrearInfo) {
        PayFragment f = new PayFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("arrearPoJo", arrearInfo);
        bundle.putBoolean("isByOrder", true);
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected PayPresenter createPresenter() {
        return new PayPresenter();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_pay;
    }

    /**
     * Loading is left to onStart, which calls requestData each time the page becomes visible.
     */
    @Override
    protected boolean shouldLoadOnCreate() {
        return false;
    }

    @Override
    protected boolean shouldShowLoadingOnCreate() {
        return false;
    }

    /**
     * No list is shown on this screen, so no adapter is created.
     */
    @Override
    protected BaseQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, ?> createAdapter() {
        return null;
    }


    /**
     * Draws the bill from the arguments before any network data arrives, then registers for
     * EventBus; onDestroyView undoes the registration.
     */
    @Override
    public void initView() {
        super.initView();
        setToolbarTitle("立即支付");
        refreshViews();
        EventBus.getDefault().register(this);
    }

    /**
     * Arguments are read here because onAttach runs before the view is created, so arrearInfo and
     * isByOrder are already set when initView calls refreshViews.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            arrearInfo = (ArrearPoJo) bundle.getSerializable("arrearPoJo");
            isByOrder = bundle.getBoolean("isByOrder");
        }
    }

    /**
     * Unregisters before the bound views are cleared, so pay events are not delivered to a
     * fragment whose view is gone.
     */
    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * Only a successful PayResultEvent for a known bill starts the status query; failure events
     * are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayResultEvent result) {
        if (!isActivityAttached()) {
            return;
        }
        if (arrearInfo == null) {
            return;
        }
        if (result.isSuccess()) {
            onFinish();
            presenter.startPayQuery(null, arrearInfo.getId(), 0, true);
        }
    }

    /**
     * Reloads the bill on each start, which also clears the selected methods; when
     * PayHelper.paying is set and the bill has an id, it also queries the payment status at once.
     */
    @Override
    public void onStart() {
        super.onStart();
        requestData("default", getStartPage());
        if (PayHelper.paying) {
            if (arrearInfo != null && !TextUtils.isEmpty(arrearInfo.getId())) {
                onFinish();
                presenter.startPayQuery(null, arrearInfo.getId(), 0, true);
            }
        }

    }

    /**
     * 提交支付
     */
    private void submitPay() {
        // Codes are added in the order balance, Alipay, WeChat, bank; onOrderPay later picks the
        // channel by checking for 1, then 2, then 3.
        List<Integer> payStyles = new ArrayList<>();//1微信 2支付宝 3建行 4余额
        if (ivBalance.isSelected()) {
            payStyles.add(4);
        }
        if (ivAliPay.isSelected()) {
            payStyles.add(2);
        }
        if (ivWechat.isSelected()) {
            payStyles.add(1);
        }
        if (ivJianshePay.isSelected()) {
            payStyles.add(3);
        }
        // An empty selection passes only when the coupon covers the whole arrear or the arrear is
        // zero or less, e.g. arrear 1000 with a 1000 coupon submits with no methods.
        if (payStyles.size() <= 0) {
            // 优惠券也不够支付全款
            if (getSelectedVoucherMoney() < arrearInfo.getArrearAmount() &&
                    // 欠款金额小于等于0的情况下允许没有支付方式
                    arrearInfo.getArrearAmount() > 0) {
                showToast2("请选择支付方式");
                return;
            }
        }
        // Balance as the only method must cover the arrear together with the coupon, e.g. 300 +
        // 200 balance + 100 coupon = 600 < 1000 shows the toast.
        if (payStyles.size() == 1 && 4 == payStyles.get(0)) {
            if (!isBalanceSufficient()) {
                showToast2("余额不足,请选择其他支付方式");
                return;
            }
        }
        onFinish();
        if (arrearInfo != null) {
            presenter.payArrearOrders(
                    arrearInfo.getId(),
                    selectedCoupon != null ? selectedCoupon.getId() : null,
                    payStyles);
        } else {
            showToast2("挂账单信息错误,请返回重试");
        }
    }

    //#region 选择优惠券相关

    @Override
    public void selectCoupon(CouponPoJo couponPoJo) {
        super.selectCoupon(couponPoJo);
        if (couponPoJo != null) {
            //选择优惠券，清除选中支付方式
            ivBalance.setSelected(false);
            ivWechat.setSelected(false);
            ivAliPay.setSelected(false);
            ivJianshePay.setSelected(false);
        }
        refreshViews();
    }

    /**
     * 是否没有账户余额
     */
    private boolean hasNoBalance() {
        // A null bill counts as having balance here (false), so the balance checks fall through to
        // the other conditions.
        return arrearInfo != null &&
                (arrearInfo.getBalanceTrue() + arrearInfo.getBalanceFalse()) <= 0;
    }

    /**
     * 账户余额是否足够支付
     */
    private boolean isBalanceSufficient() {
        // The coupon value is added to both balance parts before comparing, so a large coupon can
        // make a small balance count as enough.
        if (arrearInfo != null) {
            int arrearAmount = arrearInfo.getArrearAmount();
            if ((arrearInfo.getBalanceTrue() + arrearInfo.getBalanceFalse() + getSelectedVoucherMoney())
                    >= arrearAmount) {
                return true;
            }
        }
        return false;
    }

    /**
     * 优惠券金额是否够支付全部
     */
    private boolean isFullyCovered() {
        return arrearInfo != null &&
                getSelectedVoucherMoney() >= arrearInfo.getArrearAmount();
    }

    /**
     * 刷新支付方式及金额显示
     */
    private void refreshPayAmounts() {
        // Computes what is left to pay, e.g. arrear 1000 with balance 300 + 200 selected and a 200
        // coupon gives 1000 - 500 - 200 = 300; a negative result is shown as 0.
        if (arrearInfo != null) {
            int arrearAmount = arrearInfo.getArrearAmount();
            if (ivBalance.isSelected()) {
                // 账户余额
                arrearAmount -= (arrearInfo.getBalanceTrue() + arrearInfo.getBalanceFalse());
            }
            // 扣除优惠券金额
            arrearAmount -= getSelectedVoucherMoney();
            // 显示给用户的需支付金额    相减之后可能会变成负数
            arrearAmount = (arrearAmount <= 0) ? 0 : arrearAmount;
            tvOperate.setText(String.format("还需支付%s元", BusinessUtil.formatMoney(arrearAmount)));

            // 下面的优惠显示
            // 真正的优惠券价值是全部的优惠券面值减去扣除到负数后面的多余部分
            int redundancyVoucherMoney = Math.max(
                    getSelectedVoucherMoney() - arrearInfo.getArrearAmount(), 0);
            // Subtracts only the part of the coupon the arrear can absorb, e.g. a 1200 coupon on
            // 1000 gives 1000 - 1200 + 200 = 0, a 200 coupon gives 800.
            tvPayPrice.setText(
                    BusinessUtil.formatMoney(
                            arrearInfo.getArrearAmount()
                                    - getSelectedVoucherMoney() +
                                    redundancyVoucherMoney
                    )
            );
            if (arrearInfo.getPreAmount() > 0 || getSelectedVoucherMoney() > 0) {
                // 显示优惠金额部分
                tvOrderPreAmount.setVisibility(View.VISIBLE);
                // 优惠金额真正的优惠积累
                String preAmountStr = BusinessUtil.formatMoney(arrearInfo.getPreAmount()
                        + getSelectedVoucherMoney() - redundancyVoucherMoney);
                // The discount line adds the bill's preAmount to the used coupon part, e.g.
                // preAmount 50 with a 1200 coupon on 1000 shows 1050, and the order amount is
                // arrear plus preAmount.
                tvOrderPreAmount.setText(
                        Utils.getHighlightText(String.format("优惠%s元", preAmountStr), preAmountStr,
                                ResUtil.getColor(getHostActivity(), R.color.common_font_red_color),
                                0)
                );
                tvOrderAmount.setText(
                        String.format("订单金额 ¥%s",
                                BusinessUtil.formatMoney(arrearInfo.getArrearAmount()
                                        + arrearInfo.getPreAmount()))
                );
            } else {
                // 不显示优惠金额部分
                tvOrderPreAmount.setVisibility(View.GONE);
                tvOrderAmount.setText("订单金额");
            }
        }
    }

    /**
     * 刷新该布局页面所有显示
     */
    private void refreshViews() {
        // refreshBalanceView must run before refreshPayAmounts, because the remaining amount
        // depends on whether balance is selected.
        if (arrearInfo != null) {
            tvShopName.setText(arrearInfo.getShopName());
            tvOrderNo.setText(arrearInfo.getArrearCode());
        }
        refreshBalanceView();
        refreshPayAmounts();
    }

    /**
     * 展示余额支付
     * 没有余额或优惠券全抵的情况下不选中余额
     */
    private void refreshBalanceView() {
        // Sets the balance selection on every call, so each redraw puts balance back to its
        // default and overrides a manual choice.
        if (arrearInfo != null) {
            tvBalanceAmount.setText(BusinessUtil.buildPriceSpan(
                    arrearInfo.getBalanceTrue(), arrearInfo.getBalanceFalse()));
        }
        if (hasNoBalance() || isFullyCovered()) {
            ivBalance.setSelected(false);
        } else {
            // 默认使用余额支付
            ivBalance.setSelected(true);
        }
    }

    //#endregion

    @Override
    public void onPayCheckResult(boolean success, String message) {

    }

    /**
     * The outcome depends only on whether a bill came back, not on the success flag; with a bill
     * it redraws and hands shopId and amount to checkPayStatus, without one it closes the page as
     * isByOrder dictates.
     */
    @Override
    public void onArrearInfo(boolean success, String message, ArrearPoJo arrearInfo) {
        onStart2();
        if (arrearInfo != null) {
            this.arrearInfo = arrearInfo;
            refreshViews();
            checkPayStatus(this.arrearInfo.getShopId(), this.arrearInfo.getArrearAmount());
        } else {
            if (isByOrder) {
                if (getActivity() != null)
                    getActivity().finish();
            } else {
                if (getParentFragment() != null) {
                    if (getParentFragment() instanceof VipFragment2)
                        ((VipFragment2) getParentFragment()).hideContainer();
                }
            }
        }
    }

    /**
     * Clears all four methods before the reload, so the redrawn bill starts from the default that
     * refreshBalanceView chooses.
     */
    @Override
    protected void requestData(String type, int index) {
        ivBalance.setSelected(false);
        ivWechat.setSelected(false);
        ivAliPay.setSelected(false);
        ivJianshePay.setSelected(false);
        super.requestData(type, index);
        presenter.queryArrearInfo();
    }

    @Override
    public void onPayOrderLoaded(boolean success, String message, int payType, OrderPayPoJo payInfo, List<Integer> payStyles) {

    }

    /**
     * On success it launches WeChat (1), then Alipay (2), then CcbPayPlatform (3) in that
     * priority, and with none of those, as with balance or coupon only, it queries the order
     * status straight away.
     */
    @Override
    public void onOrderPay(boolean success, String message, int payType, String orderId, OrderPayPoJo payInfo, List<Integer> payStyles) {
        if (!success) {
            onStart2();
            onError2(message);
        } else {
            couponsReady = true;
            if (payStyles.contains(1)) {
                onStart2();
                PayHelper.payByWechat(getHostActivity(), payInfo);
            } else if (payStyles.contains(2)) {
                onStart2();
                PayHelper.payByAlipay(getHostActivity(), payInfo);
            } else if (payStyles.contains(3)) {
                onStart2();
                new CcbPayPlatform.Builder()
                        .setActivity(getHostActivity())
                        .setListener(new PayResultCallback() {
                            @Override
                            public void onSuccess(Map<String, String> map) {
                                // Only a SUCCESS value of "Y" starts the status query; any other
                                // value in the success callback leaves the page as it is.
                                if ("Y".equals(map.get("SUCCESS"))) {
                                    //交易成功
                                    onFinish();
                                    //建行支付方式
                                    presenter.startPayQuery(null, orderId, 0, false);//查询立即支付
                                }
                            }

                            @Override
                            public void onFailed(String s) {
                                showToast2(s);
                            }
                        })
                        .setParams(payInfo.getJhPay())
                        .setPayStyle(Platform.PayStyle.APP_PAY)
                        .build()
                        .pay();
            } else {
                presenter.startPayQuery(null, orderId, 0, false);//查询立即支付
            }
        }
    }

    /**
     * Success opens the result page once and closes this page; a failure shows the fail dialog
     * only when wxPay is false.
     */
    @Override
    public void onPayFinished(boolean success, String message, String orderId, boolean wxPay, boolean due) {
        onStart2();
        if (success) {
            if (!resultHandled) {
                resultHandled = true;
                PayResultActivity.start(getHostActivity(), orderId);
            }
            //关闭支付页面
            if (isByOrder) {
                // Finishing waits 1000 ms, and getActivity is checked again because the fragment
                // may have been detached within that time.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null)
                            getActivity().finish();
                    }
                }, 1000);
            } else {
                if (getParentFragment() != null) {
                    if (getParentFragment() instanceof VipFragment2)
                        ((VipFragment2) getParentFragment()).hideContainer();
                }
            }
        } else {
            if (!wxPay) {
                showPayFailDialog();
            }
        }
    }

    /**
     * Only notifications with template id "51" are handled, and they start the same status query
     * as PayResultEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NotificationBean bean) {
        if (!isActivityAttached()) {
            return;
        }
        switch (bean.getTemplateId()) {
            case "51":
                if (arrearInfo != null && !TextUtils.isEmpty(arrearInfo.getId())) {
                    onFinish();
                    presenter.startPayQuery(null, arrearInfo.getId(), 0, true);
                }
                break;
        }
    }

    /**
     * Taps only ever select a method, never deselect one. Balance becomes the only method when it
     * covers the bill, and otherwise joins an external channel. External channels are ignored
     * while balance alone covers the bill, and each external tap clears the other two.
     */
    @OnClick({R.id.fl_balance, R.id.fl_wechat, R.id.fl_ali_pay, R.id.tv_operate, R.id.fl_jianshe})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_balance:
                if (isBalanceSufficient()) {
                    if (!isFullyCovered()) {
                        // 不能全部都是优惠券的情况下才会选中余额支付
                        ivBalance.setSelected(true);
                    }
                    ivWechat.setSelected(false);
                    ivAliPay.setSelected(false);
                    ivJianshePay.setSelected(false);
                } else if (!hasNoBalance() && !isFullyCovered()) {
                    // 不能全部为优惠金额的情况下才会选中余额支付
                    ivBalance.setSelected(true);
                }
                refreshPayAmounts();
                break;
            case R.id.fl_wechat:
                if (!isBalanceSufficient()) {
                    if (!isFullyCovered()) {
                        ivWechat.setSelected(true);
                    }
                    ivAliPay.setSelected(false);
                    ivJianshePay.setSelected(false);
                }
                refreshPayAmounts();
                break;
            case R.id.fl_ali_pay:
                if (!isBalanceSufficient()) {
                    ivWechat.setSelected(false);
                    if (!isFullyCovered()) {
                        ivAliPay.setSelected(true);
                    }
                    ivJianshePay.setSelected(false);
                }
                refreshPayAmounts();
                break;
            case R.id.fl_jianshe:
                if (!isBalanceSufficient()) {
                    ivWechat.setSelected(false);
                    ivAliPay.setSelected(false);
                    if (!isFullyCovered()) {
                        ivJianshePay.setSelected(true);
                    }
                }
                refreshPayAmounts();
                break;
            case R.id.tv_operate:
                // Drops a tap that follows the previous one too closely, so the order is not
                // submitted twice.
                if (BusinessUtil.isRapidClick())
                    return;
                submitPay();
                break;
        }
    }

}
