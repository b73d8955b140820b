/*
 * Shows the detail of one order from the shared order list. It starts from an OrderMartPoJo passed
 * in the launching Intent and, for every order source except "充值", refines the view with an
 * OrderDetailPoJo fetched through CommonOrderDetailPresenter. initViews reads the extra, initData
 * paints what the list item already holds and decides whether the delete button shows, and
 * requestData starts the detail load whose result arrives in showOrderDetail. Each button click
 * calls onFinish before a presenter request, and the matching result callback calls onStart2
 * before opening a pay, face or evaluate screen, showing a toast or posting a ValueHolder event on
 * EventBus. For unpaid orders with an overdue deadline, a CountdownHandler refreshes the remaining
 * time once a second and hides the pay and cancel buttons when it runs out.
 */
package com.zallato.town.module.mine.order.detail;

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
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zallato.town.R;
import com.zallato.town.module.home.card.face.CardFaceActivity;
import com.zallato.town.module.home.card.pay.CardPayActivity;
import com.zallato.town.module.mine.evaluate.EvaluateShopActivity;
import com.zallato.town.module.mine.history.pay.PayActivity;
import com.zallato.town.module.mine.park.pay.ParkPayActivity;
import com.zallato.town.module.splash.vip.pay.RenewPayActivity;
import com.zallato.town.pub.adapter.CommonAdapter;
import com.zallato.town.pub.base.BaseLoadRefreshActivity;
import com.zallato.town.pub.http.impl.member66.pojo.TicketPoJo;
import com.zallato.town.pub.http.impl.order.pojo.OrderDetailPoJo;
import com.zallato.town.pub.http.impl.order.pojo.OrderMartPoJo;
import com.zallato.town.pub.http.impl.order.pojo.OrderSavePoJo;
import com.zallato.town.pub.http.impl.order.pojo.ParkingOrderPoJo;
import com.zallato.town.pub.http.impl.recharge.pojo.ReChangeListPoJo;
import com.zallato.town.pub.http.impl.ticket.pojo.MemberTicketFacePoJo;
import com.zallato.town.pub.http.impl.ticket.pojo.TravelCardPoJo;
import com.zallato.town.pub.http.impl.track.pojo.ArrearPoJo;
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.util.DateUtil;
import com.cynetix.baselib.util.Utils;
import com.cynetix.core.base.ui.IBaseActivity;

import app.holder.ValueHolder;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 各个业务共用的订单明细
 */
public class OrderDetailActivity extends BaseLoadRefreshActivity<CommonOrderDetailPresenter> implements OrderDetailView {

    /**
     * Delay between two countdown ticks posted by CountdownHandler.
     */
    private static final long ONE_SECOND_MILLIS = 1000;

    //订单Po
    private OrderMartPoJo orderMartPoJo;
    //明细记录详情Po
    private OrderDetailPoJo orderDetailPoJo;


    /**
     * Set to true by initData when the delete button is shown. showOrderDetail reads it so that it
     * hides the operation bar only when no delete button needs it.
     */
    private boolean deleteOPShow;

    /**
     * Latest holder list from onMemberTicketFaces, assigned only when that request succeeds.
     */
    private List<MemberTicketFacePoJo> memberTickets;

    /**
     * Drives the countdown by re-posting message 0 to itself every second while the deadline is
     * still ahead. It holds the activity through a WeakReference, so queued messages do not keep a
     * finished activity reachable.
     */
    private static class CountdownHandler extends Handler {
        private WeakReference<OrderDetailActivity> activityRef;
        /**
         * Stays null until showOrderDetail parses a deadline; while it is null, ticks do nothing.
         */
        private Date deadline;

        public CountdownHandler(OrderDetailActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        public void setDeadline(Date deadline) {
            this.deadline = deadline;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Stops the chain when the activity has been collected or no deadline was set; nothing
            // is re-posted on this path.
            if (activityRef.get() == null || deadline == null) {
                return;
            }
            // Integer division truncates, so the last partial second counts as expired. For
            // example, 2500 ms left gives 2, so the next tick is scheduled; 900 ms or -300 ms left
            // gives 0, so none is.
            long diff = deadline.getTime() - System.currentTimeMillis();
            if (diff / 1000 > 0) {
                sendEmptyMessageDelayed(0, ONE_SECOND_MILLIS);
            }
            // Runs on the final tick too, so the expiry branch of updateCountdown executes on the
            // tick that ends the chain.
            activityRef.get().updateCountdown(deadline);
        }

    }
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
    /**
     * Header of the order card: name, quantity, status, code, times and payment methods, written
     * first from OrderMartPoJo and then from OrderDetailPoJo.
     */
    @BindView(R.id.tv_order_name)
    TextView tvOrderName;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_op_cancel)
    TextView tvOpCancel;
    @BindView(R.id.tv_op_pay)
    TextView tvOpPay;
    @BindView(R.id.tv_op_evaluate)
    TextView tvOpEvaluate;
    @BindView(R.id.common_recycler_view)
    RecyclerView commonRecyclerView;
    @BindView(R.id.common_layout_swipe_refresh)
    SmartRefreshLayout commonLayoutSwipeRefresh;
    @BindView(R.id.tv_op_delete)
    TextView tvOpDelete;
    @BindView(R.id.fl_op)
    FrameLayout flOp;
    /**
     * Three generic label/value rows. Their meaning depends on the order source: recharge amounts,
     * ticket dates or parking times.
     */
    @BindView(R.id.fl_detail_1)
    FrameLayout flDetail1;
    @BindView(R.id.tv_detail_desc_1)
    TextView tvDetailDesc1;
    @BindView(R.id.tv_detail_value_1)
    TextView tvDetailValue1;
    @BindView(R.id.fl_detail_2)
    FrameLayout flDetail2;
    @BindView(R.id.tv_detail_desc_2)
    TextView tvDetailDesc2;
    @BindView(R.id.tv_detail_value_2)
    TextView tvDetailValue2;
    @BindView(R.id.fl_detail_3)
    FrameLayout flDetail3;
    @BindView(R.id.tv_detail_desc_3)
    TextView tvDetailDesc3;
    @BindView(R.id.tv_detail_value_3)
    TextView tvDetailValue3;
    @BindView(R.id.tv_order_amount)
    TextView tvOrderAmount;
    @BindView(R.id.tv_order_pre_amount)
    TextView tvOrderPreAmount;
    @BindView(R.id.tv_order_real_amount)
    TextView tvOrderRealAmount;
    /**
     * Holder card that shows at most two entries from onMemberTicketFaces; the second row is
     * ll_identity_2.
     */
    @BindView(R.id.cv_identity)
    CardView cvIdentity;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.sv_container)
    NestedScrollView svContainer;
    @BindView(R.id.tv_name_1)
    TextView tvName1;
    @BindView(R.id.tv_mobile_1)
    TextView tvMobile1;
    @BindView(R.id.tv_identity_type_1)
    TextView tvIdentityType1;
    @BindView(R.id.tv_identity_no_1)
    TextView tvIdentityNo1;
    @BindView(R.id.ll_identity_2)
    LinearLayout llIdentity2;
    @BindView(R.id.tv_name_2)
    TextView tvName2;
    @BindView(R.id.tv_mobile_2)
    TextView tvMobile2;
    @BindView(R.id.tv_identity_type_2)
    TextView tvIdentityType2;
    @BindView(R.id.tv_identity_no_2)
    TextView tvIdentityNo2;

    /**
     * Remaining-payment-time banner, driven only by showOrderDetail and updateCountdown.
     */
    @BindView(R.id.tv_surplus_time)
    TextView tvSurplusTime;
    /**
     * Created lazily the first time showOrderDetail finds an unpaid order, then reused on later
     * loads.
     */
    private CountdownHandler countdownHandler;

    /**
     * Called on every tick. It either rewrites the banner with
     * DateUtil.formatElapsedClock(deadline, now) or, once the deadline has passed, hides the
     * banner, the cancel button and the pay button.
     */
    private void updateCountdown(Date deadline) {
        if (tvSurplusTime == null) {
            return;
        }
        long diff = deadline.getTime() - System.currentTimeMillis();
        // Uses the same truncating test as handleMessage, so both sides agree about which tick is
        // the last one.
        if (diff / 1000 <= 0) {
            tvSurplusTime.setVisibility(View.GONE);
            tvOpCancel.setVisibility(View.GONE);
            tvOpPay.setVisibility(View.GONE);
            // Posts the same ValueHolder code 4 that a successful cancel posts.
            EventBus.getDefault().post(new ValueHolder<>(4));
            return;
        }
        tvSurplusTime.setText(String.format(
                "主人%s后关闭该订单，请尽快支付哦~",
                DateUtil.formatElapsedClock(deadline, new Date())
        ));
    }


    @Override
    protected CommonAdapter createAdapter() {
        // List adapter for shop line items; showOrderDetail fills its data.
        return new CommonAdapter(null, OrderDetailActivity.this);
    }

    @Override
    protected CommonOrderDetailPresenter createPresenter() {
        return new CommonOrderDetailPresenter();
    }



    /**
     * Result of checkCanEvaluate, started by the evaluate button. Unlike the other callbacks, a
     * failure goes to onError2 rather than a toast. On success, the orderSource and orderId passed
     * back are handed to EvaluateShopActivity.
     */
    @Override
    public void onCanEvaluateResult(boolean success, String msg, boolean canEvaluate, String orderSource, String orderId) {
        onStart2();
        if (!success) {
            onError2(msg);
        } else {
            if (canEvaluate) {
                EvaluateShopActivity.start(getActivity(), orderSource, orderId);
            } else {
                showToastMessage(getResources().getString(R.string.can_not_evaluate));
            }
        }
    }

    /**
     * On success, this posts ValueHolder code 4 and closes the screen. On failure, it only shows
     * the server message.
     */
    @Override
    public void onCancelOrderResult(boolean success, String msg) {
        onStart2();
        if (!success) {
            showToastMessage(msg);
        } else {
            showToastMessage("取消成功");
            EventBus.getDefault().post(new ValueHolder<>(4));
            finish();
        }
    }

    /**
     * Only the first rule in the list is used for payment. The pay screen is started from
     * IBaseActivity.currentActivity, not from this activity.
     */
    @Override
    public void onRechargeRules(boolean success, String msg, List<ReChangeListPoJo> poJos) {
        onStart2();
        if (!success) {
            showToastMessage(msg);
        } else {
            if (poJos != null && poJos.size() > 0) {
                //跳转支付
                PayActivity.startRecharge(IBaseActivity.currentActivity, poJos.get(0));
            } else {
                showToastMessage("该充值活动不存在");
            }
        }
    }

    /**
     * Result of loadTickets for "66会员" orders. The first ticket gets this order's amount as its
     * app price, then goes to RenewPayActivity with an OrderSavePoJo built from the loaded detail.
     * orderDetailPoJo is assigned in showOrderDetail, the same method that makes the pay button
     * visible.
     */
    @Override
    public void onTickets(boolean success, String msg, List<TicketPoJo> poJos) {
        onStart2();
        if (!success) {
            showToastMessage(msg);
        } else {
            if (poJos != null && poJos.size() > 0) {
                //跳转支付
                TicketPoJo ticketPoJo = poJos.get(0);
                // Replaces the ticket's own price with the amount stored on the loaded order
                // before the ticket is passed on.
                ticketPoJo.setAppPrice(orderDetailPoJo.getAmount());
                RenewPayActivity.start(getActivity(), ticketPoJo, new OrderSavePoJo(orderDetailPoJo));
            } else {
                showToastMessage("该购买活动不存在");
            }
        }
    }

    /**
     * Dismisses the dialog before the result is shown. On success, the screen finishes first and
     * then ValueHolder code 25 is posted with the member id.
     */
    @Override
    public void onDeleteOrderResult(boolean success, String msg, String memberId) {
        dismissDialog();
        onStart2();
        if (!success) {
            showToastMessage(msg);
        } else {
            finish();
            EventBus.getDefault().post(new ValueHolder<>(25, memberId));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from a screen started with request code 100 also closes this detail screen.
        // Any other code or result is ignored.
        if (Activity.RESULT_OK == resultCode && 100 == requestCode) {
            finish();
        }
    }

    /**
     * Recharge orders have no detail request: onStart2 is called at once, and the values painted
     * by initData stay as they are. All other sources load by original source and order id, and
     * the result comes back in showOrderDetail. refreshId and loadCount are not consulted.
     */
    @Override
    protected void requestData(String refreshId, int loadCount) {
        if (!"充值".equals(orderMartPoJo.getOrderFirstSource())) {
            //非充值订单请求订单详情
            presenter.loadOrderDetail(orderMartPoJo.getOrderOriginalSource(), orderMartPoJo.getOrderId());
        } else {
            //充值
            onStart2();
        }
    }



    /**
     * Relies on orderMartPoJo being set by initViews. Status and evaluate status decide the delete
     * button. For example, status "3" with evaluate status "1" shows it, while status "3" with "0"
     * does not.
     */
    @Override
    protected void initData(@Nullable Bundle intentArguments) {
        //初始化
        setToolbarTitle("订单详情");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // The operation bar starts hidden. Only the delete rules below, or showOrderDetail later,
        // make it visible.
        flOp.setVisibility(View.GONE);

        //已完成/已关闭等状态显示删除按钮
        if ("3".equals(orderMartPoJo.getStatus())) {
            // An empty evaluate status counts as finished and allows deletion. "0" means not yet
            // evaluated, so no delete button is shown; showOrderDetail shows the evaluate button
            // instead.
            if (TextUtils.isEmpty(orderMartPoJo.getEvaluateStatus())) {
                flOp.setVisibility(View.VISIBLE);
                tvOpDelete.setVisibility(View.VISIBLE);
                deleteOPShow = true;
            } else if (!"0".equals(orderMartPoJo.getEvaluateStatus())) {
                //评价状态   0未评价
                flOp.setVisibility(View.VISIBLE);
                tvOpDelete.setVisibility(View.VISIBLE);
                deleteOPShow = true;
            }
        } else {
            // getStatus() must not be null here, because a switch on a null String throws
            // NullPointerException. Statuses "10", "7" and "9" also allow deletion.
            switch (orderMartPoJo.getStatus()) {
                case "10":
                case "7":
                case "9":
                    flOp.setVisibility(View.VISIBLE);
                    tvOpDelete.setVisibility(View.VISIBLE);
                    deleteOPShow = true;
                    break;
            }
        }

        // Because requestData skips the detail load for recharge orders, this branch is the only
        // place their name, amounts, status, times and payment methods are written.
        if ("充值".equals(orderMartPoJo.getOrderFirstSource())) {
            tvOrderName.setText(orderMartPoJo.getOrderSecondSource());
            flDetail1.setVisibility(View.VISIBLE);
            tvDetailDesc1.setText("充值金额");
            tvDetailValue1.setText(String.format("￥%s", BusinessUtil.formatMoney(orderMartPoJo.getRechargeAmount())));

            flDetail2.setVisibility(View.VISIBLE);
            tvDetailDesc2.setText("赠送金额");
            tvDetailValue2.setText(String.format("￥%s", BusinessUtil.formatMoney(orderMartPoJo.getRechargeGiftAmount())));

            tvOrderNum.setVisibility(View.GONE);

            // Same status rules as showOrderDetail. Status "3" reads as completed unless the
            // evaluate status is "0", which reads as waiting for evaluation.
            if ("3".equals(orderMartPoJo.getStatus())) {
                if (TextUtils.isEmpty(orderMartPoJo.getEvaluateStatus())) {
                    tvStatus.setText("已完成");
                } else if ("0".equals(orderMartPoJo.getEvaluateStatus())) {
                    tvStatus.setText("待评价");
                } else {
                    tvStatus.setText("已完成");
                }
            } else {
                if ("1".equals(orderMartPoJo.getStatus())) {
                } else if ("8".equals(orderMartPoJo.getStatus())) {
                }
                // Any status other than "3" uses the shared text lookup in BusinessUtil.
                tvStatus.setText(BusinessUtil.getOrderStatusText(orderMartPoJo.getStatus()));
            }

            tvOrderNo.setText(String.format("订单编号：%s", orderMartPoJo.getOrderCode()));
            tvCreateTime.setText(String.format("创建时间：%s", orderMartPoJo.getOrderTime()));
            if (TextUtils.isEmpty(orderMartPoJo.getPayTime())) {
                tvPayTime.setVisibility(View.GONE);
            } else {
                tvPayTime.setVisibility(View.VISIBLE);
                tvPayTime.setText(String.format("付款时间：%s", orderMartPoJo.getPayTime()));
            }
            if (TextUtils.isEmpty(orderMartPoJo.getPayType())) {
                tvPayType.setVisibility(View.GONE);
            } else {
                tvPayType.setVisibility(View.VISIBLE);
                // getPayType is a comma-separated list of integer codes, each mapped to a name.
                // Entries that fail Integer.parseInt are skipped by the catch. For example, "1,3"
                // builds "name1,name3,".
                String[] split = orderMartPoJo.getPayType().split(",");
                StringBuilder sb = new StringBuilder();
                if (split.length > 0) {
                    for (String payType : split) {
                        try {
                            sb.append(String.format("%s,", BusinessUtil.getPayTypeName(Integer.parseInt(payType))));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (sb.length() > 0) {
                    // Drops the trailing comma added after the last name.
                    tvPayType.setText(String.format("支付方式：%s", sb.substring(0, sb.length() - 1)));
                }
            }
        }

        //显示支付详情(实付金额/优惠金额)
        tvOrderAmount.setText(String.format("¥%s", BusinessUtil.formatMoney(orderMartPoJo.getAmount())));
        // List-level amounts shown until showOrderDetail overwrites them with the detail values.
        tvOrderPreAmount.setText(String.format("¥%s", BusinessUtil.formatMoney(orderMartPoJo.getPreAmount())));
        tvOrderRealAmount.setText(String.format("¥%s", BusinessUtil.formatMoney(orderMartPoJo.getRealAmount())));
    }


    /**
     * Result of loadArrearOrderInfo. A null record means nothing is outstanding, so the user gets
     * a toast and no pay screen opens.
     */
    @Override
    public void onArrearOrderInfo(boolean success, String msg, ArrearPoJo poJo) {
        onStart2();
        if (!success) {
            showToastMessage(msg);
        } else {
            if (poJo == null) {
                showToastMessage("当前无挂账需要支付");
                return;
            }
            PayActivity.startArrearPayment(getActivity(), poJo);
        }
    }

    /**
     * Reads the extra before delegating to super.initViews. initData and requestData dereference
     * orderMartPoJo without a null check. It stays null if the Intent carries no extras.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (getIntent() != null && getIntent().getExtras() != null) {
            orderMartPoJo = (OrderMartPoJo) getIntent().getSerializableExtra("orderMartPoJo");
        }
        super.initViews(savedInstanceState);
    }

    /**
     * On failure, only the loading state ends and the error is shown; nothing on screen changes.
     * For ticket types 7 and 8, onStart2 is deferred until onMemberTicketFaces answers the extra
     * holder request.
     */
    @Override
    public void showOrderDetail(boolean success, String msg, OrderDetailPoJo orderDetailPoJo) {
        if (!success) {
            onStart2();
            onError2(msg);
            return;
        } else {
            //请求成功后判断卡券类型
            if(orderMartPoJo.getTicketType() == 7 || orderMartPoJo.getTicketType() == 8){
                presenter.loadMemberTicketFaces(orderMartPoJo.getMemberTicketId(), orderMartPoJo.getOrderId());
            }else {
                onStart2();
            }
        }


        //加载完成后常驻的按钮显示处理
        tvOpCancel.setVisibility(View.GONE);
        tvOpPay.setVisibility(View.GONE);
        tvOpEvaluate.setVisibility(View.GONE);

        // Kept for later use by the evaluate button and by the pay callbacks that build
        // OrderSavePoJo.
        this.orderDetailPoJo = orderDetailPoJo;
        tvOrderNo.setText(String.format("订单编号：%s", orderDetailPoJo.getOrderCode()));
        tvCreateTime.setText(String.format("创建时间：%s", orderDetailPoJo.getOrderTime()));
        if (TextUtils.isEmpty(orderDetailPoJo.getPayTime())) {
            tvPayTime.setVisibility(View.GONE);
        } else {
            tvPayTime.setVisibility(View.VISIBLE);
            tvPayTime.setText(String.format("付款时间：%s", orderDetailPoJo.getPayTime()));
        }

        // Payment names come from the detail's pay-info list. They replace any text initData
        // derived from the list-level pay type.
        if (orderDetailPoJo.getOrderPayInfoDTOS() != null && orderDetailPoJo.getOrderPayInfoDTOS().size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (OrderDetailPoJo.OrderPayInfoDTO payInfoDto : orderDetailPoJo.getOrderPayInfoDTOS()) {
                sb.append(String.format("%s,", BusinessUtil.getPayTypeName(payInfoDto.getPayWay())));
            }
            if (sb.length() > 0) {
                tvPayType.setVisibility(View.VISIBLE);
                tvPayType.setText(String.format("支付方式：%s", sb.substring(0, sb.length() - 1)));
            } else {
                tvPayType.setVisibility(View.GONE);
            }
        } else {
            tvPayType.setVisibility(View.GONE);
        }

        // Without a delete button, the bar is hidden. The evaluate or pay rules below can show it
        // again.
        if (!deleteOPShow) {
            flOp.setVisibility(View.GONE);
        }

        // Status "3" with evaluate status "0" shows the evaluate button. Statuses "1" and "8" show
        // the pay button.
        if ("3".equals(orderDetailPoJo.getStatus())) {
            if (TextUtils.isEmpty(orderDetailPoJo.getEvaluateStatus())) {
                tvStatus.setText("已完成");
            } else if ("0".equals(orderDetailPoJo.getEvaluateStatus())) {
                flOp.setVisibility(View.VISIBLE);
                tvOpEvaluate.setVisibility(View.VISIBLE);
                tvStatus.setText("待评价");
            } else {
                tvStatus.setText("已完成");
            }
        } else {
            // The cancel button appears only for unpaid "票务" orders whose second source is "66会员"
            // or "游乐年卡/日卡"; every other source gets pay only.
            if ("1".equals(orderDetailPoJo.getStatus()) || "8".equals(orderDetailPoJo.getStatus())) {
                flOp.setVisibility(View.VISIBLE);
                tvOpPay.setVisibility(View.VISIBLE);
                //只有票务显示取消按钮
                if("票务".equals(orderMartPoJo.getOrderFirstSource())){
                    //66会员与游乐年卡/日卡显示取消按钮
                    if("66会员".equals(orderMartPoJo.getOrderSecondSource()) ||
                            "游乐年卡/日卡".equals(orderMartPoJo.getOrderSecondSource())){
                        tvOpCancel.setVisibility(View.VISIBLE);
                    }
                }

            }
            // Non-"3" statuses take their label from BusinessUtil.getOrderStatusText.
            tvStatus.setText(BusinessUtil.getOrderStatusText(orderDetailPoJo.getStatus()));
        }

        //显示支付详情(实付金额/优惠金额)
        tvOrderAmount.setText(String.format("¥%s", BusinessUtil.formatMoney(orderDetailPoJo.getAmount())));
        tvOrderPreAmount.setText(String.format("¥%s", BusinessUtil.formatMoney(orderDetailPoJo.getPreAmount())));
        tvOrderRealAmount.setText(String.format("¥%s", BusinessUtil.formatMoney(orderDetailPoJo.getRealAmount())));

        // Shows the quantity as "X" plus the order count. The parking and shop branches below hide
        // it again.
        tvOrderNum.setVisibility(View.VISIBLE);
        tvOrderNum.setText(String.format("X%s", orderMartPoJo.getOrderNum()));
        // Fills the detail rows by source. "66会员" hides row 1. Ticket type 9 and other tickets
        // show a play date from useDate, falling back to orderTime. Other card types show an
        // effective date and an expiry date.
        if ("票务".equals(orderMartPoJo.getOrderFirstSource())) {
            tvOrderName.setText(orderMartPoJo.getProductDesc());
            if ("66会员".equals(orderMartPoJo.getOrderSecondSource())) {
                flDetail1.setVisibility(View.GONE);
            } else if ("游乐年卡/日卡".equals(orderMartPoJo.getOrderSecondSource())) {
                //游乐年卡显示日期
                if (9 == orderMartPoJo.getTicketType()) {
                    flDetail1.setVisibility(View.VISIBLE);
                    String dateStr = !TextUtils.isEmpty(orderMartPoJo.getUseDate()) ? orderMartPoJo.getUseDate() :
                            orderMartPoJo.getOrderTime();
                    String date = BusinessUtil.extractDatePart(dateStr);
                    tvDetailDesc1.setText("游玩日期  " + date);
                    tvDetailValue1.setVisibility(View.GONE);
                }else {
                    flDetail1.setVisibility(View.VISIBLE);
                    // Effective date comes from beginDate, or from orderTime when beginDate is
                    // empty. It is passed through BusinessUtil.formatTimestamp before the date
                    // part is extracted.
                    String timestamp = orderMartPoJo.getBeginDate();
                    if (TextUtils.isEmpty(timestamp)) {
                        timestamp = orderMartPoJo.getOrderTime();

                    }
                    String date = BusinessUtil.formatTimestamp(timestamp);
                        tvDetailValue1.setVisibility(View.GONE);
                        tvDetailDesc1.setText("生效日期  " + BusinessUtil.extractDatePart(date));
                        flDetail2.setVisibility(View.VISIBLE);
                        tvDetailValue2.setVisibility(View.GONE);
                        //判断 orderMart 是否有 有效期至
                        String endDateStr = orderMartPoJo.getEndDate();
                        // A server-provided end date wins. Otherwise expiry is DateUtil.addOneYear
                        // applied to the formatted effective date.
                        if(!TextUtils.isEmpty(endDateStr)){
                            tvDetailDesc2.setText("有效期至  " + BusinessUtil.extractDatePart(endDateStr));
                        }else {
                            tvDetailDesc2.setText("有效期至  " + BusinessUtil.extractDatePart(DateUtil.addOneYear(date)));
                        }
                }
            } else {
                flDetail1.setVisibility(View.VISIBLE);
                String dateStr = !TextUtils.isEmpty(orderMartPoJo.getUseDate()) ? orderMartPoJo.getUseDate() :
                        orderMartPoJo.getOrderTime();
                String date = BusinessUtil.extractDatePart(dateStr);
                tvDetailDesc1.setText("游玩日期  " + date);
                tvDetailValue1.setVisibility(View.GONE);
            }
        }
        else if ("充值".equals(orderMartPoJo.getOrderFirstSource())) {
            //充值信息已在初始化时显示
        }
        else if ("停车".equals(orderMartPoJo.getOrderFirstSource())) {
            // Only the first parking entry is shown, with duration, entry time and exit time in
            // rows 1 to 3. With no entries, the card keeps its earlier content.
            if (orderDetailPoJo.getCarOrderDetailDTOS() != null && orderDetailPoJo.getCarOrderDetailDTOS().size() > 0) {
                //停车条目
                OrderDetailPoJo.CarOrderDetail carOrderDetail = orderDetailPoJo.getCarOrderDetailDTOS().get(0);
                tvOrderNum.setVisibility(View.GONE);
                tvOrderName.setText(carOrderDetail.getCarNumber());
                flDetail1.setVisibility(View.VISIBLE);
                flDetail2.setVisibility(View.VISIBLE);
                flDetail3.setVisibility(View.VISIBLE);
                tvDetailDesc1.setText("停车时长");
                tvDetailValue1.setText(DateUtil.formatDurationSeconds(carOrderDetail.getParkingTime()));

                tvDetailDesc2.setText("入场时间");
                tvDetailValue2.setText(BusinessUtil.formatTimestamp(carOrderDetail.getBeginTime()));

                tvDetailDesc3.setText("出场时间");
                tvDetailValue3.setText(BusinessUtil.formatTimestamp(carOrderDetail.getEndTime()));
            }
        } else if ("酒店".equals(orderMartPoJo.getOrderFirstSource())) {
            //酒店订单不展示明细

        } else {
            //商铺展示商品列表
            tvOrderName.setText(orderMartPoJo.getOrderSecondSource());
            tvOrderNum.setVisibility(View.GONE);
            // Replaces the adapter's list with the detail's line items, so a reload does not
            // append duplicates. With no line items, the list's visibility is left unchanged.
            if (orderDetailPoJo.getCaterOrderDetailDTOS() != null && orderDetailPoJo.getCaterOrderDetailDTOS().size() > 0) {
                commonRecyclerView.setVisibility(View.VISIBLE);
                //更新列表
                adapter.getData().clear();
                adapter.getData().addAll(orderDetailPoJo.getCaterOrderDetailDTOS());
                adapter.notifyDataSetChanged();
            }
        }
        //加载成功后刷新剩余支付时间
        tvSurplusTime.setVisibility(View.GONE);
        if (("1".equals(orderDetailPoJo.getStatus()) || "8".equals(orderDetailPoJo.getStatus())) &&
                2 != orderDetailPoJo.getPayType()) {
            //设置倒计时
            if (countdownHandler == null) {
                countdownHandler = new CountdownHandler(this);
            }
            tvSurplusTime.setVisibility(View.VISIBLE);
            // Clears any pending tick before starting a new chain, so a reload never leaves two
            // chains updating the banner at once.
            countdownHandler.removeCallbacksAndMessages(null);
            if (!TextUtils.isEmpty(orderDetailPoJo.getOverdue())) {
                try {
                    // overdue is read as epoch milliseconds because it feeds new Date(long). If
                    // parsing fails, the exception is only printed and no tick is sent.
                    long deadline = Long.parseLong(orderDetailPoJo.getOverdue());
                    countdownHandler.setDeadline(new Date(deadline));
                    countdownHandler.sendEmptyMessage(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                tvSurplusTime.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Result of loadParkingOrder. A total fee of 0 or less means nothing is owed, so the user gets
     * a toast. A null record on success does nothing.
     */
    @Override
    public void onParkingOrder(boolean success, String msg, ParkingOrderPoJo poJo) {
        onStart2();
        if (!success) {
            showToastMessage(msg);
        } else {
            if (poJo != null) {
                if (poJo.getTotalFee() <= 0) {
                    showToastMessage("该车牌无需缴费");
                    return;
                }
                //跳转停车支付
                ParkPayActivity.start(getActivity(), poJo);
            }
        }
    }

    /**
     * Called after showOrderDetail for ticket types 7 and 8. Up to two holders are shown, and any
     * beyond the second are not displayed. The ID type label is fixed text, not read from the
     * data.
     */
    @Override
    public void onMemberTicketFaces(boolean success, String msg, List<MemberTicketFacePoJo> poJos) {
        onStart2();
        if (!success) {
            showToastMessage(msg);
        } else {
            memberTickets = poJos;

            //显示身份信息
            if (poJos != null && poJos.size() > 0) {
                cvIdentity.setVisibility(View.VISIBLE);
                if (poJos.size() >= 2) {
                    llIdentity2.setVisibility(View.VISIBLE);
                    tvName1.setText(poJos.get(0).getMemberName());
                    tvMobile1.setText(poJos.get(0).getMobile());
                    tvIdentityType1.setText("身份证");
                    tvIdentityNo1.setText(poJos.get(0).getMemberIdnumber());

                    tvName2.setText(poJos.get(1).getMemberName());
                    tvMobile2.setText(poJos.get(1).getMobile());
                    tvIdentityType2.setText("身份证");
                    tvIdentityNo2.setText(poJos.get(1).getMemberIdnumber());
                } else {
                    llIdentity2.setVisibility(View.GONE);
                    tvName1.setText(poJos.get(0).getMemberName());
                    tvMobile1.setText(poJos.get(0).getMobile());
                    tvIdentityType1.setText("身份证");
                    tvIdentityNo1.setText(poJos.get(0).getMemberIdnumber());
                }
            } else {
                cvIdentity.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Uses the first card, carrying over the order's quantity. Card types 7, 8 and 10 go to
     * CardFaceActivity. Every other type first gets the order's use date and then goes to
     * CardPayActivity. Both paths need orderDetailPoJo from showOrderDetail.
     */
    @Override
    public void onTravelCards(boolean success, String msg, List<TravelCardPoJo> poJos, int index) {
        onStart2();
        if (!success) {
            showToastMessage(msg);
        } else {
            if (poJos != null && poJos.size() > 0) {
                TravelCardPoJo travelCardPoJo = poJos.get(0);
                travelCardPoJo.setExtraBuyNum(orderMartPoJo.getOrderNum());
                //判断卡券类型: 7/8/10 跳转人脸页面, 其余跳转支付页面
                if (7 == travelCardPoJo.getCardType() ||
                        8 == travelCardPoJo.getCardType() ||
                        10 == travelCardPoJo.getCardType()
                ) {
                    CardFaceActivity.startWithTravelCard(getActivity(), travelCardPoJo, new OrderSavePoJo(orderDetailPoJo));
                } else {
                    travelCardPoJo.setExtraSingleDate(orderMartPoJo.getUseDate());
                    CardPayActivity.start(getActivity(), travelCardPoJo, new OrderSavePoJo(orderDetailPoJo));
                }
            } else {
                showToastMessage("该订单票不存在");
            }
        }
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    /**
     * Configuration flags for BaseLoadRefreshActivity: load-more off, no loading indicator or
     * empty view, and a load on creation.
     */
    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    protected boolean shouldShowLoading() {
        return false;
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
     * Stores the order under the key "orderMartPoJo", the same key initViews reads. Android
     * requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity context.
     */
    public static void start(Context context, OrderMartPoJo poJo) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("orderMartPoJo", poJo);
        // Ensure intent has NEW_TASK flag if called outside of activity
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }



    @Override
     protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers after the base class has created the
        // activity.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Drops pending ticks, so no countdown message runs against this activity after it is
        // destroyed.
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }






    /**
     * Dispatches by view id. Each branch that sends a request calls onFinish first, and the
     * matching result callback later calls onStart2.
     */
    @OnClick({R.id.tv_op_cancel, R.id.tv_op_pay, R.id.tv_op_evaluate, R.id.tv_op_delete, R.id.tv_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_op_cancel:
                // Cancel asks for confirmation first. Confirming sends cancelOrder with the order
                // id, and the result arrives in onCancelOrderResult.
                showDialogFull("", "主人，确认取消订单吗？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onFinish();
                        presenter.cancelOrder(orderMartPoJo.getOrderId());
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog();
                    }
                }, "取消", "确认", true, Gravity.CENTER);
                break;
            case R.id.tv_op_pay:
                // Pay routes by source. "66会员" goes to loadTickets, "游乐年卡/日卡" to loadTravelCards,
                // "充值" to loadRechargeRules and "停车" to loadParkingOrder. "酒店" does nothing. Other
                // tickets and shops request arrears, and only when an arrear order id is present.
                if ("票务".equals(orderMartPoJo.getOrderFirstSource())) {
                    if ("66会员".equals(orderMartPoJo.getOrderSecondSource())) {
                        onFinish();
                        presenter.loadTickets(orderMartPoJo.getTicketId());
                    } else if ("游乐年卡/日卡".equals(orderMartPoJo.getOrderSecondSource())) {
                        onFinish();
                        presenter.loadTravelCards(orderMartPoJo.getTicketType(), orderMartPoJo.getTicketId());
                    } else {
                        if (!TextUtils.isEmpty(orderMartPoJo.getArrearOrderId())) {
                            //请求挂账信息并跳转支付
                            onFinish();
                            presenter.loadArrearOrderInfo(orderMartPoJo.getArrearOrderId());
                        }
                    }
                } else if ("充值".equals(orderMartPoJo.getOrderFirstSource())) {
                    onFinish();
                    presenter.loadRechargeRules(orderMartPoJo.getPromotionId());
                } else if ("停车".equals(orderMartPoJo.getOrderFirstSource())) {
                    onFinish();
                    presenter.loadParkingOrder(orderMartPoJo.getCarNo());
                } else if ("酒店".equals(orderMartPoJo.getOrderFirstSource())) {
                    //不支持
                } else {
                    if (!TextUtils.isEmpty(orderMartPoJo.getArrearOrderId())) {
                        //请求挂账信息并跳转支付
                        onFinish();
                        presenter.loadArrearOrderInfo(orderMartPoJo.getArrearOrderId());
                    }
                }
                break;
            case R.id.tv_op_evaluate:
                //立即评价: 先判断是否可以评价
                onFinish();
                // Uses the loaded detail's source and id, not the list item's, so it depends on
                // showOrderDetail having run.
                presenter.checkCanEvaluate(orderDetailPoJo.getOrderSource(), orderDetailPoJo.getId());
                break;
            case R.id.tv_copy:
                if (orderMartPoJo != null) {
                    // The toast appears only when Utils.copyToClipboard reports success.
                    if (Utils.copyToClipboard(getActivity(), orderMartPoJo.getOrderCode())) {
                        showToastMessage("复制成功");
                    }
                }
                break;
            case R.id.tv_op_delete:
                //删除订单(刷新记录)
                showDialogFull("", "主人，确认删除该订单么？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onFinish();
                        // Delete sends the list item's id, not its order id. The outcome comes
                        // back in onDeleteOrderResult.
                        presenter.deleteOrder(orderMartPoJo.getId());
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog();
                    }
                }, "取消", "确认", true, Gravity.CENTER);
                break;
        }
    }
}
