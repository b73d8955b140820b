/*
 * Shows the success page after a payment, for either a recharge or an order. startPayResult stores
 * orderId and type as extras. initViews reads them, and requestData then uses the stored type to
 * pick a presenter call. That call answers through showRechargeDetail or showOrderDetail, which
 * fill the same rows and switch between the two detail frames. Leaving through back (finish) or
 * the OK button opens MainActivity.
 */
package com.zallato.town.module.splash.vip.success;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.zallato.town.pub.base.BaseLoadRefreshActivity;
import com.zallato.town.pub.http.impl.order.pojo.OrderDetailPoJo;
import com.zallato.town.pub.http.impl.order.pojo.RechargeOrderDetailPoJo;
import com.zallato.town.pub.util.BusinessUtil;
import com.cynetix.baselib.util.Utils;

public class ChargePayResultActivity extends BaseLoadRefreshActivity<ChargePayResultPresenter>
        implements ChargePayResultView {
    /**
     * These values are compared with the "type" extra in requestData: TYPE_RECHARGE_RESULT loads
     * a recharge's detail and TYPE_ORDER_RESULT an order's. Any other value loads nothing.
     */
    public static final String TYPE_RECHARGE_RESULT = "0";
    public static final String TYPE_ORDER_RESULT = "1";

    /**
     * Both stay null if the activity is started without extras; requestData then matches neither
     * type and loads nothing.
     */
    private String orderId;
    private String resultType;

    @BindView(R.id.iv_real_bg)
    View ivRealBg;
    @BindView(R.id.ll_pay_success)
    LinearLayout llPaySuccess;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_desc_1)
    TextView tvDesc1;
    @BindView(R.id.tv_value_1)
    TextView tvValue1;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_discount_amount)
    TextView tvDiscountAmount;
    @BindView(R.id.fl_detail_3)
    FrameLayout flDetail3;
    @BindView(R.id.tv_value_4)
    TextView tvValue4;
    @BindView(R.id.fl_detail_4)
    FrameLayout flDetail4;
    @BindView(R.id.sv_container)
    NestedScrollView svContainer;
    @BindView(R.id.tv_ok)
    TextView tvOk;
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


    /**
     * resultType should be TYPE_RECHARGE_RESULT or TYPE_ORDER_RESULT. The flag logic matches
     * RuleActivity.startWithTitle.
     */
    public static void startPayResult(Context context, String orderId, String resultType) {
        Intent intent = new Intent(context, ChargePayResultActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("orderId", orderId);
        intent.putExtra("type", resultType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charge_pay_result;
    }

    @Override
    protected ChargePayResultPresenter createPresenter() {
        return new ChargePayResultPresenter();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (getIntent() != null && getIntent().getExtras() != null) {
            orderId = getIntent().getStringExtra("orderId");
            resultType = getIntent().getStringExtra("type");
        }

        // Extras are read before calling super, so orderId and resultType are already set for
        // anything that the base initialization triggers.
        super.initViews(savedInstanceState);
    }

    @Override
    protected boolean shouldShowLoading() {
        // No loading indicator is shown while the detail request runs.
        return false;
    }

    @Override
    protected boolean shouldLoadOnCreate() {
        return true;
    }

    @Override
    protected void requestData(String requestType, int page) {
        if (TYPE_RECHARGE_RESULT.equals(resultType)) {
            presenter.loadRechargeDetail(orderId);
        } else if (TYPE_ORDER_RESULT.equals(resultType)) {
            presenter.loadOrderDetail("1", orderId);
        }
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        hideToolbarLeft();

        setToolbarTitle("支付成功");
        // The toolbar starts fully transparent; the scroll listener below raises its alpha.
        setToolbarAlpha(0);
        // Toolbar fades in over the first 100dp of scrolling
        svContainer.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int totalHeight = Utils.dp2px(getActivity(), 100.0F);
                setToolbarAlpha(Utils.getAlphaByScroll(scrollY, totalHeight));
            }
        });
    }

    @Override
    protected BaseQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, ?> createAdapter() {
        // There is no list adapter, since the page shows one fixed detail layout.
        return null;
    }

    @Override
    public void showOrderDetail(boolean success, String msg, OrderDetailPoJo data) {
        // On failure the message goes to onError2 and none of the views are changed.
        if (!success) {
            onError2(msg);
            return;
        }
        tvOrderNo.setText(data.getOrderCode());
        tvDesc1.setText("票名");
        // The ticket name comes from the first ticket entry only; with no entries, tvValue1 keeps
        // its layout text.
        if (data.getTicketOrderDetailDTOS() != null && data.getTicketOrderDetailDTOS().size() > 0) {
            tvValue1.setText(data.getTicketOrderDetailDTOS().get(0).getFacilityName());
        }
        // Orders show the fl_detail_4 row with the real amount and hide fl_detail_3;
        // showRechargeDetail does the opposite.
        flDetail3.setVisibility(View.GONE);
        flDetail4.setVisibility(View.VISIBLE);
        if (data.getOrderPayInfoDTOS() != null && data.getOrderPayInfoDTOS().size() > 0) {
            StringBuilder sb = new StringBuilder();
            // Each pay way adds its name and a comma. For names X and Y this builds "X,Y,", and
            // the substring below drops the last comma to give "X,Y".
            for (OrderDetailPoJo.OrderPayInfoDTO info : data.getOrderPayInfoDTOS()) {
                sb.append(String.format("%s,", BusinessUtil.getPayTypeName(info.getPayWay())));
            }
            // A non-empty list always appends at least one comma, so removing the last character
            // is in range.
            if (sb.length() > 0) {
                tvPayType.setText(sb.substring(0, sb.length() - 1));
            }
        } else {
            tvPayType.setText("");
        }
        // The paid amount is shown after a "¥" sign.
        tvValue4.setText(String.format("¥%s", BusinessUtil.formatMoney(data.getRealAmount())));
    }

    @Override
    public void showRechargeDetail(boolean success, String msg, RechargeOrderDetailPoJo data) {
        // onStart2 runs before the success check, so it is called on both outcomes.
        onStart2();

        if (!success) {
            onError2(msg);
            return;
        }
        tvOrderNo.setText(data.getOrderCode());
        tvDesc1.setText("充值时间");
        tvValue1.setText(data.getRechargeTime());
        flDetail3.setVisibility(View.VISIBLE);
        flDetail4.setVisibility(View.GONE);

        if (data.getPayInfo() != null && data.getPayInfo().size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (OrderDetailPoJo.OrderPayInfoDTO info : data.getPayInfo()) {
                sb.append(String.format("%s,", BusinessUtil.getPayTypeName(info.getPayWay())));
            }
            if (sb.length() > 0) {
                tvPayType.setText(sb.substring(0, sb.length() - 1));
            }
        } else {
            tvPayType.setText("");
        }

        // The shown total adds gift money to real money. For example, real 100 and fake 20 display
        // the formatted value of 120.
        tvAmount.setText("￥" + BusinessUtil.formatMoney(data.getRealMoney() +
                data.getFakeMoney()));
        // The gift part is shown in brackets only when it is positive; zero or negative hides the
        // row.
        if (data.getFakeMoney() > 0) {
            tvDiscountAmount.setVisibility(View.VISIBLE);
            tvDiscountAmount.setText(String.format("(含赠送￥%s)", BusinessUtil.formatMoney(data.getFakeMoney())));
        } else {
            tvDiscountAmount.setVisibility(View.GONE);
        }
    }

    @Override
    public void finish() {
        // This calls MainActivity.startWithUpdateCheck and never super.finish(), so closing this
        // page opens MainActivity instead of just removing the page.
        MainActivity.startWithUpdateCheck(getActivity(), false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind(this) runs ChargePayResultActivity_ViewBinding, which fills the
        // @BindView fields and attaches the tv_ok click handler.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_ok)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                // The OK button uses the same MainActivity call as finish.
                MainActivity.startWithUpdateCheck(getActivity(), false);
                break;
            default:
                break;
        }
    }
}
