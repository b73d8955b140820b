/*
 * Shows one hotel room order: it reads the order id and entry source from the launching Intent,
 * asks the presenter for the order, and fills the views from the returned OrderDetailPoJo in
 * showOrderDetail. That same method chooses which action buttons are visible from the status
 * string and pay type. For unpaid online orders it starts a once-per-second countdown driven by
 * the nested CountdownHandler, which calls back into updateCountdown until the deadline passes.
 * Cancel and delete go through confirmation dialogs to the presenter, whose results come back
 * through showCancelResult and showDeleteResult and are broadcast on EventBus. The entry source
 * also decides whether finish closes this screen or opens MainActivity.
 */
package com.zallato.town.module.home.hotel.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallato.town.MainActivity;
import com.zallato.town.R;
import com.zallato.town.module.home.hotel.pay.HotelPayActivity;
import com.zallato.town.pub.adapter.CommentAdapter;
import com.zallato.town.pub.base.BaseLoadRefreshActivity;
import com.zallato.town.pub.dialog.ImageTipDialog;
import com.zallato.town.pub.http.impl.order.pojo.OrderDetailPoJo;
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.util.DateUtil;
import com.cynetix.baselib.util.ResUtil;
import com.cynetix.baselib.util.Utils;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;

/**
 * @description:客房订单详情
 */
public class HotelOrderDetailActivity extends BaseLoadRefreshActivity<HotelOrderDetailPresenter> implements HotelOrderView {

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
    @BindView(R.id.common_view_status_bar)
    View commonViewStatusBar;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_surplus_time)
    TextView tvSurplusTime;
    @BindView(R.id.tv_success_hint)
    TextView tvSuccessHint;
    @BindView(R.id.ll_pay_success)
    LinearLayout llPaySuccess;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.fl_pay_type)
    FrameLayout flPayType;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.fl_contact)
    FrameLayout flContact;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.tv_layout)
    TextView tvLayout;
    @BindView(R.id.tv_person_name)
    TextView tvPersonName;
    @BindView(R.id.tv_person_phone)
    TextView tvPersonPhone;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.fl_pay_time)
    FrameLayout flPayTime;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.fl_order_time)
    FrameLayout flOrderTime;
    @BindView(R.id.sv_container)
    NestedScrollView svContainer;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_refund)
    TextView tvRefund;
    @BindView(R.id.tv_op_delete)
    TextView tvOpDelete;
    @BindView(R.id.ll_detail_op)
    LinearLayout llDetailOp;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.fl_wait_pay)
    FrameLayout flWaitPay;
    @BindView(R.id.tv_copy)
    TextView tvCopy;


    /**
     * TYPE_NORMAL sets the title and hides the pay-success and wait-pay sections in initData; any
     * other value hides the left toolbar item and makes finish() open MainActivity instead.
     * TYPE_FROM_PAY and TYPE_FROM_LIST are treated alike by this class.
     */
    public static final int TYPE_NORMAL = 0;//正常进入
    public static final int TYPE_FROM_PAY = 1;//支付后点击返回
    public static final int TYPE_FROM_LIST = 2;//支付后点击订单详情


    /**
     * Stays at its default of 0 (TYPE_NORMAL) when the Intent has no extras bundle, because
     * initViews only reads the extras when getExtras() is non-null.
     */
    private int type;//详情来源 0，正常进入，1支付后

    private String orderId;//订单id

    /**
     * Set only after a successful load; the call, refund and copy handlers check it for null, so
     * taps made before the first load do nothing.
     */
    private OrderDetailPoJo orderDetail;//订单详情


    /**
     * Delay between countdown ticks; the displayed remaining time is refreshed at this rate.
     */
    private static final long COUNTDOWN_INTERVAL_MS = 1000;
    /**
     * Created lazily the first time an unpaid online order is shown, then reused; its pending
     * messages are cleared on every reload and in onDestroy.
     */
    private CountdownHandler countdownHandler;

    public static void start(Context context, String orderId, int type) {
        Intent intent = new Intent(context, HotelOrderDetailActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("orderId", orderId);
        // Starting an Activity from a non-Activity Context, such as an Application or Service,
        // requires FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
        if (!(context instanceof Activity)) {

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        }
        context.startActivity(intent);
    }

    /**
     * 确定取消订单
     *
     * @param id
     */
    private void confirmCancel(String id) {
        showDialogFull("", "主人，确认取消订单吗？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onFinish runs before the cancel request is sent; the outcome arrives later in
                // showCancelResult.
                onFinish();
                presenter.cancelOrder(id);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        }, "取消", "确认", true, Gravity.CENTER);
    }

    @Override
    protected HotelOrderDetailPresenter createPresenter() {
        return new HotelOrderDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hotel_order_detail;
    }

    @Override
    protected boolean shouldLoadOnCreate() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private ImageTipDialog loadingDialog4;

    @Override
    public void showCancelResult(boolean status, String data) {
        // On success, status 4 is posted on EventBus so other screens can react, and the order is
        // reloaded through requestData so the new status and buttons are drawn. On failure the
        // message goes to onError2 and the old content stays.
        onStart2();
        if (!status) {
            onError2(data);
        } else {
            dismissDialog();
            EventBus.getDefault().post(new OrderEvents.StatusEvent<>(4));
            requestData("default", getStartPage());
        }
    }


    @Override
    protected void onDestroy() {
        // Removes pending ticks so the handler stops rescheduling itself once the screen is
        // destroyed; the weak reference in CountdownHandler covers any message already being
        // handled.
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    protected BaseQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, ?> createAdapter() {
        return new CommentAdapter(null, this);
    }

    @Override
    protected void requestData(String requestType, int pageId) {

        // Ignores requestType and pageId: every load, refresh and post-cancel reload fetches the
        // same single order by orderId with a fixed first argument.
        presenter.getOrderDetail("2", orderId);


    }


    @Override
    protected void initViews(Bundle savedInstanceState) {

        // The fields are filled before super.initViews so the base setup that follows already has
        // orderId and type; the Intent defaults leave orderId null and type TYPE_NORMAL when a key
        // is missing.
        if (getIntent() != null && getIntent().getExtras() != null) {
            orderId = getIntent().getStringExtra("orderId");
            type = getIntent().getIntExtra("type", TYPE_NORMAL);
        }

        super.initViews(savedInstanceState);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

        if (type == TYPE_NORMAL) {
            setToolbarTitle("订单详情");
            llPaySuccess.setVisibility(View.GONE);
            flWaitPay.setVisibility(View.GONE);
        } else {
            // Entries from the pay flow keep the wait-pay and success sections and drop the left
            // toolbar item, so leaving goes through finish(), which opens MainActivity.
            hideToolbarLeft();
        }
        svContainer.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY,
                                       int oldScrollX, int oldScrollY) {
                // The toolbar fades in with scrolling: Utils.getAlphaColorByScroll derives an
                // alpha from scrollY over a 20 dp distance and applies it to the theme colour.
                setToolbarBackgroundColor(Utils.getAlphaColorByScroll(ResUtil.getColor(getActivity(), R.color.common_theme), scrollY, Utils.dp2px(getActivity(), 20.0F)));
            }
        });
    }

    /**
     * 更新订单详情
     */
    @Override
    public void showOrderDetail(boolean success, String reason, OrderDetailPoJo detailPoJo) {
        onStart2();
        if (!success) {
            onError2(reason);
        } else {
            // Kept for the click handlers, which read the hotel phone and order code from the last
            // successful load.
            orderDetail = detailPoJo;
            // Shown on every successful load, including TYPE_NORMAL entries where initData hid it
            // first.
            flWaitPay.setVisibility(View.VISIBLE);
            // Maps the status string to a label; an unknown or unlisted code clears the label
            // rather than keeping the one from a previous load.
            switch (detailPoJo.getStatus()) {

                case "1":
                    tvStatus.setText("待支付");
                    break;
                case "2":
                    tvStatus.setText("待入住");
                    break;
                case "3":
                    tvStatus.setText("已完成");
                    break;
                case "4":
                    tvStatus.setText("已退房");
                    break;
                case "5":
                    tvStatus.setText("退款中");
                    break;
                case "6":
                    tvStatus.setText("已退款");
                    break;
                case "7":
                    tvStatus.setText("已撤单");
                    break;
                case "8":
                    tvStatus.setText("挂单中");
                    break;
                case "9":
                    tvStatus.setText("已取消");
                    break;
                case "10":
                    tvStatus.setText("超时取消");
                    break;
                default:
                    tvStatus.setText("");
                    break;
            }
            tvNum.setText(detailPoJo.getNum());
            tvOrderNo.setText(detailPoJo.getOrderCode());
            // Pay type 2 means pay at the hotel: the row reads 到店支付 and an unpaid order (status 1)
            // is relabelled 到店待支付. Otherwise each payment record adds its name plus a comma, e.g.
            // two records give "A,B," and the trailing comma is cut to "A,B"; with no records the
            // row is hidden.
            if (2 == detailPoJo.getPayType()) {
                flPayType.setVisibility(View.VISIBLE);
                if ("1".equals(detailPoJo.getStatus())) {
                    tvStatus.setText("到店待支付");
                }
                tvPayType.setText("到店支付");
            } else if (detailPoJo.getOrderPayInfoDTOS() != null && detailPoJo.getOrderPayInfoDTOS().size() > 0) {
                flPayType.setVisibility(View.VISIBLE);
                StringBuilder sb = new StringBuilder();
                for (OrderDetailPoJo.OrderPayInfoDTO item : detailPoJo.getOrderPayInfoDTOS()
                ) {
                    sb.append(String.format("%s,", BusinessUtil.getPayTypeName(item.getPayWay().intValue())));
                }
                // Guards the substring; with at least one record the builder is never empty, so
                // the last character is always the trailing comma.
                if (sb.length() > 0) {
                    tvPayType.setText(sb.substring(0, sb.length() - 1));
                }
            } else {
                flPayType.setVisibility(View.GONE);
                tvPayType.setText("");
            }

            // The discount note appears only for a positive pre-amount; zero or a negative value
            // clears it.
            if (detailPoJo.getPreAmount() > 0) {
                tvDiscount.setText(String.format("(已优惠¥%s)", BusinessUtil.formatMoney(detailPoJo.getPreAmount())));
            } else {
                tvDiscount.setText("");
            }

            tvAddress.setText(detailPoJo.getAddress());
            tvPhone.setText(detailPoJo.getHotelPhone());
            // The contact row is hidden when no hotel phone is given, matching the toast the call
            // handler shows in the same case.
            if (TextUtils.isEmpty(detailPoJo.getHotelPhone())) {
                flContact.setVisibility(View.GONE);
            } else {
                flContact.setVisibility(View.VISIBLE);
            }
            tvName.setText(detailPoJo.getShopName());
            tvPrice.setText(BusinessUtil.formatMoney(detailPoJo.getRealAmount()));
            if (detailPoJo.getHotelOrderDetailDTOS() != null && detailPoJo.getHotelOrderDetailDTOS().size() > 0) {
                // Only the first room detail is shown; any further entries are ignored.
                OrderDetailPoJo.HotelOrderDetail item = (OrderDetailPoJo.HotelOrderDetail) detailPoJo.getHotelOrderDetailDTOS().get(0);
                Date start = DateUtil.parseDate(item.getBeginTime(), "yyyy-MM-dd");
                Date end = DateUtil.parseDate(item.getEndTime(), "yyyy-MM-dd");
                // If either date fails to parse as yyyy-MM-dd, tvDuration is not updated and keeps
                // its layout or previous text, while the room name and contact are still set.
                if (start != null && end != null) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(start);
                    Calendar calendar2 = Calendar.getInstance();
                    calendar2.setTime(end);
                    // Renders both dates as month and day plus the night count, which
                    // DateUtil.daysBetweenCalendars computes from the end calendar and the start
                    // calendar, in that order.
                    tvDuration.setText(String.format("%s - %s  共%s晚",
                            DateUtil.formatDateWith(start, "MM月dd日"),
                            DateUtil.formatDateWith(end, "MM月dd日"),
                            DateUtil.daysBetweenCalendars(calendar2, calendar)));
                }
                tvLayout.setText(item.getProductName());
                tvPersonName.setText(item.getContactName());
                tvPersonPhone.setText(item.getMobile());
            }
            tvNote.setText(detailPoJo.getExtAtt());
            tvOrderTime.setText(detailPoJo.getOrderTime());
            if (!TextUtils.isEmpty(detailPoJo.getPayTime())) {
                flPayTime.setVisibility(View.VISIBLE);
                tvPayTime.setText(detailPoJo.getPayTime());
            } else {
                flPayTime.setVisibility(View.GONE);
            }

            // Each load resets the countdown first: the label is hidden and pending ticks are
            // dropped, so a reload never runs two tick chains at once.
            tvSurplusTime.setVisibility(View.INVISIBLE);
            if (countdownHandler != null) {
                countdownHandler.removeCallbacksAndMessages(null);
            }

            // Button rules: unpaid pay-at-hotel orders get only Cancel; unpaid online orders get
            // Cancel, Pay and the countdown; statuses 2 and 3 get only Refund; every other status
            // hides the whole bar.
            if ("1".equals(detailPoJo.getStatus())) {
                llDetailOp.setVisibility(View.VISIBLE);
                if (2 == detailPoJo.getPayType()) {
                    //到店支付
                    tvCancel.setVisibility(View.VISIBLE);
                    tvPay.setVisibility(View.GONE);
                    tvRefund.setVisibility(View.GONE);
                } else {
                    //待支付
                    if (countdownHandler == null) {
                        countdownHandler = new CountdownHandler(this);
                    }
                    tvSurplusTime.setVisibility(View.VISIBLE);
                    countdownHandler.removeCallbacksAndMessages(null);
                    // The overdue value is read as epoch milliseconds for new Date(long). A
                    // non-numeric value throws NumberFormatException, which is caught and printed,
                    // and no countdown starts. An empty value hides the countdown label.
                    if (!TextUtils.isEmpty(detailPoJo.getOverdue())) {
                        try {
                            long time = Long.parseLong(detailPoJo.getOverdue());
                            countdownHandler.setDeadline(new Date(time));
                            // Message 0 runs the first tick at once; each tick then schedules the
                            // next one while time remains.
                            countdownHandler.sendEmptyMessage(0);

                        } catch (Exception e2) {
                            e2.printStackTrace();

                        }
                    } else {
                        tvSurplusTime.setVisibility(View.GONE);
                    }
                    tvCancel.setVisibility(View.VISIBLE);
                    tvPay.setVisibility(View.VISIBLE);
                    tvRefund.setVisibility(View.GONE);
                }
            } else if ("2".equals(detailPoJo.getStatus()) || "3".equals(detailPoJo.getStatus())) {
                llDetailOp.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.GONE);
                tvPay.setVisibility(View.GONE);
                tvRefund.setVisibility(View.VISIBLE);
            } else {
                llDetailOp.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                tvPay.setVisibility(View.GONE);
                tvRefund.setVisibility(View.GONE);
            }

            // Completed orders (status 3) show Delete when evaluateStatus is empty or any value
            // except "0"; with "0" the Delete button's visibility is left as it was. Cancelled (9)
            // and timed-out (10) orders also show Delete, which makes the bar visible again after
            // the branch above hid it.
            if ("3".equals(detailPoJo.getStatus())) {
                if (TextUtils.isEmpty(detailPoJo.getEvaluateStatus())) {
                    llDetailOp.setVisibility(View.VISIBLE);
                    tvOpDelete.setVisibility(View.VISIBLE);
                } else {
                    if (!"0".equals(detailPoJo.getEvaluateStatus())) {
                        llDetailOp.setVisibility(View.VISIBLE);
                        tvOpDelete.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                switch (detailPoJo.getStatus()) {
                    case "9":
                    case "10":
                        llDetailOp.setVisibility(View.VISIBLE);
                        tvOpDelete.setVisibility(View.VISIBLE);
                        break;
                }
            }


        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_pay, R.id.tv_contact, R.id.tv_op_delete, R.id.tv_copy, R.id.tv_refund})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                confirmCancel(orderId);
                break;
            case R.id.tv_op_delete:
                // Delete goes to the presenter after onFinish; the result returns through
                // showDeleteResult.
                showDialogFull("", "主人，确认删除该订单么？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onFinish();
                        presenter.deleteOrder(orderId);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog();
                    }
                }, "取消", "确认", true, Gravity.CENTER);
                break;
            case R.id.tv_pay:
                // Payment is handed to HotelPayActivity with only the order id.
                HotelPayActivity.start(getActivity(), orderId);
                break;
            case R.id.tv_contact:
            // Both Contact and Refund open the dialer with the hotel phone; a refund is requested
            // by calling the hotel.
            case R.id.tv_refund:
                try {
                    if (orderDetail != null) {
                        if (TextUtils.isEmpty(orderDetail.getHotelPhone())) {
                            showToastMessage("暂无该酒店联系电话");
                        } else {
                            // ACTION_DIAL only pre-fills the dialer and does not place the call,
                            // so no call permission is needed. Failures such as having no dialer
                            // app are caught and printed.
                            Intent intent = new Intent(Intent.ACTION_DIAL,
                                    Uri.parse("tel:" + orderDetail.getHotelPhone()));
                            startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_copy:
                if (orderDetail != null) {
                    // The success toast appears only when the clipboard helper reports true;
                    // otherwise nothing is shown.
                    if (Utils.copyToClipboard(getActivity(), orderDetail.getOrderCode())) {
                        showToastMessage("复制成功");
                    }
                }
                break;
        }
    }

    @Override
    public void showDeleteResult(boolean status, String data, String orderId) {
        dismissDialog();
        onStart2();
        if (!status) {
            showToastMessage(data);
        } else {
            // finish() goes through the override below, so a screen opened from the pay flow opens
            // MainActivity here. The event carries the order id so listeners can identify the
            // deleted order.
            finish();
            EventBus.getDefault().post(new OrderEvents.StatusEvent<>(4, orderId));
        }
    }

    private void updateCountdown(Date deadline) {
        // Returns early when the view field is null, which can happen if a tick arrives after the
        // views are no longer bound.
        if (tvSurplusTime == null) {
            return;
        }
        // Whole seconds left, truncated: with 1,500 ms left this gives 1, and with 999 ms it gives
        // 0, so the timeout state is shown up to one second early.
        long secondsToDeadline = (deadline.getTime() - System.currentTimeMillis()) / 1000;
        if (secondsToDeadline <= 0) {
            // Timeout handling is local only: the label and buttons change, status 4 is broadcast,
            // and the order is not reloaded.
            tvStatus.setText("超时取消");
            tvSurplusTime.setText("");
            tvSurplusTime.setVisibility(View.INVISIBLE);
            llDetailOp.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
            tvPay.setVisibility(View.GONE);
            tvRefund.setVisibility(View.GONE);
            EventBus.getDefault().post(new OrderEvents.StatusEvent<>(4));

        } else {
            // The remaining time comes from DateUtil.formatElapsedClock, measured from now to the
            // deadline.
            tvSurplusTime.setText(String.format("剩余时间: %s", DateUtil.formatElapsedClock(deadline, new Date())));

        }

    }

    @Override
    public void finish() {
        // Entries from the pay flow return to MainActivity without an update check instead of
        // closing this Activity; only TYPE_NORMAL calls super.finish().
        if (type != TYPE_NORMAL) {
            MainActivity.startWithUpdateCheck(getActivity(), false);
        } else {
            super.finish();
        }
    }

    /**
     * Static, and holding the Activity through a WeakReference, so queued tick messages do not
     * keep a destroyed Activity alive. The no-argument Handler constructor binds it to the Looper
     * of the thread that creates it.
     */
    private static class CountdownHandler extends Handler {

        private WeakReference<HotelOrderDetailActivity> activityRef;
        /**
         * Set before the first message is sent; a null deadline makes each tick do nothing and
         * stop.
         */
        private Date deadline;

        public CountdownHandler(HotelOrderDetailActivity activity) {
            super();
            activityRef = new WeakReference<>(activity);
        }

        public void setDeadline(Date deadline) {
            this.deadline = deadline;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Stops the chain without rescheduling when the Activity has been collected or no
            // deadline is set.
            if (activityRef.get() != null && deadline != null) {

                long secondsToDeadline = (deadline.getTime() - System.currentTimeMillis()) / 1000;
                // The next tick is scheduled before the view update. On the last tick, when the
                // seconds reach 0 or below, nothing is scheduled and updateCountdown draws the
                // timeout state once. For example, 3 seconds left gives ticks showing 3, 2 and 1,
                // then the timeout.
                if (secondsToDeadline > 0) {
                    sendEmptyMessageDelayed(0, COUNTDOWN_INTERVAL_MS);
                }
                activityRef.get().updateCountdown(deadline);
            }

        }
    }
}
