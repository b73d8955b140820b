/*
 * Shows the result screen after a member's offline payment. launch packs the payment detail into
 * the intent, initViews reads it back into paymentDetail, and initData fills the amount, receiver,
 * pay type, time and discount rows from it. The page has no list and loads nothing on create, so
 * the base class's adapter and request hooks are stubs. tickCountdown counts the back timer down
 * and finishes the page at zero. CountdownHandler calls it once a second through a weak reference,
 * and onDestroy clears any queued handler messages.
 */
package com.zallato.town.module.vip.pay.success;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.zallato.town.R;
import com.zallato.town.pub.base.BaseLoadRefreshActivity;
import com.zallato.town.pub.http.impl.order.pojo.OffLinePaymentDetailPoJo;
import com.zallato.town.pub.util.BusinessUtil;
import com.cynetix.baselib.util.ResUtil;
import com.cynetix.baselib.util.Utils;

import java.lang.ref.WeakReference;

/**
 * 会员支付成功页面
 */
public class VipPayResultActivity extends BaseLoadRefreshActivity<VipPayResultPresenter> implements PayResultView {

    /**
     * Any context works: a non-Activity context has no task to join, so Android requires
     * FLAG_ACTIVITY_NEW_TASK before startActivity. The extra key must match the one initViews
     * reads.
     */
    public static void launch(Context context, OffLinePaymentDetailPoJo paymentDetailPoJo) {
        Intent intent = new Intent(context, VipPayResultActivity.class);
        intent.putExtra("offLinePaymentDetailPoJo", paymentDetailPoJo);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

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
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_receiver)
    TextView tvReceiver;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_back_time)
    TextView tvBackTime;
    @BindView(R.id.fl_back)
    FrameLayout flBack;
    @BindView(R.id.sv_container)
    NestedScrollView svContainer;
    @BindView(R.id.tv_order_pre_amount)
    TextView tvOrderPreAmount;
    @BindView(R.id.tv_order_amount)
    TextView tvOrderAmount;

    /**
     * Set only from the launch intent in initViews and null if the intent has no extras; initData
     * dereferences it without a check.
     */
    private OffLinePaymentDetailPoJo paymentDetail;
    private CountdownHandler countdownHandler;
    private int countdownSeconds = 5;//返回按钮倒计时时长

    @Override
    protected VipPayResultPresenter createPresenter() {
        return new VipPayResultPresenter();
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
    protected void initData(@Nullable Bundle data) {
        setToolbarTitle("支付成功");
        tvAmount.setText(BusinessUtil.formatMoney(paymentDetail.getRealAmount()));
        tvReceiver.setText(paymentDetail.getShopName());
        String payTypeName;
        // ExtAtt picks the payment-method label: "1" and "2" map to the two fixed labels, and any
        // other value, including null, leaves the row blank.
        if ("1".equals(paymentDetail.getExtAtt())) {
            payTypeName = "余额";
        } else if ("2".equals(paymentDetail.getExtAtt())) {
            payTypeName = "先享付";
        } else {
            payTypeName = "";
        }
        tvPayType.setText(payTypeName);
        tvPayTime.setText(paymentDetail.getPayTime());
        // A positive pre amount means a discount was applied. The discount row shows the amount
        // highlighted in red, and the order total is rebuilt as paid plus discount, so 90 paid
        // with 10 off shows 100 as the order amount. Zero or less hides the discount row and shows
        // the bare order label.
        if (paymentDetail.getPreAmount() > 0) {
            tvOrderPreAmount.setVisibility(View.VISIBLE);
            String amount = BusinessUtil.formatMoney(paymentDetail.getPreAmount());
            tvOrderPreAmount.setText(Utils.getHighlightText(String.format("优惠%s元", amount), amount, ResUtil.getColor(getActivity(), R.color.common_font_red_color), 0));
            tvOrderAmount.setText(String.format("订单金额 ¥%s", BusinessUtil.formatMoney(paymentDetail.getRealAmount() + paymentDetail.getPreAmount())));
        } else {
            tvOrderPreAmount.setVisibility(View.GONE);
            tvOrderAmount.setText("订单金额");
        }
        // Starting text of the back button; tickCountdown overwrites it with the seconds left.
        tvBackTime.setText("立即返回");
    }

    /**
     * The screen has no list, so no adapter is given to the base class.
     */
    @Override
    protected BaseQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, ?> createAdapter() {
        return null;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if(getIntent()!=null  && getIntent().getExtras()!=null) {
            paymentDetail = (OffLinePaymentDetailPoJo) getIntent().getSerializableExtra("offLinePaymentDetailPoJo");
        }
        super.initViews(savedInstanceState);
    }

    /**
     * Nothing is fetched on create, and requestData stays empty because every value shown comes
     * from the launch intent.
     */
    @Override
    protected boolean shouldLoadOnCreate() {
        return false;
    }

    @Override
    protected void requestData(String userId, int pageIndex) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_pay_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the fl_back click through the generated
        // VipPayResultActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Removes queued countdown messages so the handler cannot tick against a destroyed page.
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Each call removes one second. Starting from 5, the first four calls show 4, 3, 2 and 1
     * seconds left, and the fifth call finishes the activity without updating the text.
     */
    public void tickCountdown() {
        countdownSeconds--;
        if (countdownSeconds <= 0) {
            finish();
        } else {
            String returnShowText = String.format("(%ss后自动返回)", countdownSeconds);
            tvBackTime.setText(returnShowText);
        }
    }

    /**
     * Tapping the back area finishes at once, whatever the countdown shows.
     */
    @OnClick({R.id.fl_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
        }
    }

    /**
     * Static with a weak reference, so a queued message does not keep the activity alive.
     */
    private static class CountdownHandler extends Handler {
        private WeakReference<VipPayResultActivity> activityRef;

        public CountdownHandler(VipPayResultActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Queues the next tick before running this one, so ticks repeat every 1000 ms until
            // onDestroy removes the pending messages.
            sendEmptyMessageDelayed(0, 1000);
            activityRef.get().tickCountdown();
        }
    }
}
