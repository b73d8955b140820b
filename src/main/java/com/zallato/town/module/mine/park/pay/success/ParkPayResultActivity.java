/*
 * Shows the receipt for a paid parking order. start launches the screen with an order id, which is
 * read from the intent and used to request the order detail when the screen loads. The presenter
 * answers through showOrderDetail, which fills in the order number, payment methods, plate,
 * duration and amount, or passes the message to the base error display. Leaving the screen,
 * whether through the OK button or any other finish call, opens the main screen instead of
 * returning to the previous page.
 */
package com.zallato.town.module.mine.park.pay.success;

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
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.util.DateUtil;

public class ParkPayResultActivity extends BaseLoadRefreshActivity<ParkPayResultPresenter> implements ParkPayResultView {

  public static void start(Context context, String orderId) {
    Intent intent = new Intent(context, ParkPayResultActivity.class);
    intent.putExtra("orderId", orderId);
    // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, so the
    // flag is added only in that case.
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  @BindView(R.id.tv_park_no)
  TextView tvParkNo;
  @BindView(R.id.tv_order_no)
  TextView tvOrderNo;
  @BindView(R.id.tv_duration)
  TextView tvDuration;
  @BindView(R.id.tv_price)
  TextView tvPrice;
  @BindView(R.id.tv_pay_type)
  TextView tvPayType;
  @BindView(R.id.fl_pay_type)
  FrameLayout flPayType;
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

  private String orderId;

  @Override
  protected boolean shouldLoadOnCreate() {
    // Tells the base activity to start loading when the screen is created.
    return true;
  }

  @Override
  protected boolean isStatusBarTranslucent() {
    return false;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_park_pay_result;
  }

  @Override
  protected void initData(@Nullable Bundle savedInstanceState) {

    hideToolbarLeft();
    setToolbarTitle("支付成功");
  }

  @Override
  protected BaseQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, ?> createAdapter() {
    // This screen has no list, so the base refresh activity receives no adapter.
    return null;
  }

  @Override
  protected void requestData(String uid, int offset) {

    // The fixed first argument is passed unchanged to the shared order detail presenter; orderId
    // is null if the launching intent carried no extra.
    presenter.loadOrderDetail("5", orderId);
  }

  @Override
  protected ParkPayResultPresenter createPresenter() {
    return new ParkPayResultPresenter();
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {

    // The extra is read before delegating to super.initViews, so orderId is set before the base
    // class continues its setup.
    if (getIntent() != null && getIntent().getExtras() != null) {
      orderId = getIntent().getStringExtra("orderId");
    }
    super.initViews(savedInstanceState);
  }

  @Override
  public void showOrderDetail(boolean ok, String message, OrderDetailPoJo detailPoJo) {

    // onStart2 runs for both outcomes, before the fields are filled or onError2 is called.
    onStart2();
    if (ok) {
      // A successful reply with no body leaves the screen unchanged.
      if (detailPoJo == null) {
        return;
      }

      tvOrderNo.setText(detailPoJo.getOrderCode());
      if (detailPoJo.getOrderPayInfoDTOS() != null && detailPoJo.getOrderPayInfoDTOS().size() > 0) {
        // Each payment way's name is appended with a trailing comma and the last comma is then cut
        // off, so two entries named A and B give A,B.
        StringBuilder builder = new StringBuilder();
        for (OrderDetailPoJo.OrderPayInfoDTO dto : detailPoJo.getOrderPayInfoDTOS()) {
          String payType = BusinessUtil.getPayTypeName(dto.getPayWay().intValue());
          builder.append(String.format("%s,", payType));
        }

        if (builder.length() > 0) {
          flPayType.setVisibility(View.VISIBLE);
          tvPayType.setText(builder.substring(0, builder.length() - 1));
        } else {
          flPayType.setVisibility(View.VISIBLE);
          tvPayType.setText("优惠券抵扣");
        }
      } else {
        // With no payment records, the fixed coupon-deduction label is shown.
        flPayType.setVisibility(View.VISIBLE);
        tvPayType.setText("优惠券抵扣");
      }

      if (detailPoJo.getCarOrderDetailDTOS() != null && detailPoJo.getCarOrderDetailDTOS().size() > 0) {
        // Only the first car record is shown; if the list is null or empty, the plate and duration
        // keep their layout text.
        OrderDetailPoJo.CarOrderDetail carOrderDetail = detailPoJo.getCarOrderDetailDTOS().get(0);
        tvParkNo.setText(carOrderDetail.getCarNumber());
        tvDuration.setText(DateUtil.formatDurationSeconds(carOrderDetail.getParkingTime()));
      }

      // The real amount is formatted by BusinessUtil and given the yuan suffix.
      tvPrice.setText(String.format("%s元", BusinessUtil.formatMoney(detailPoJo.getRealAmount())));

    } else {
      onError2(message);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Binding happens after super.onCreate; the BindView fields stay null until this call.
    ButterKnife.bind(this);
  }

  // Goes back to the main screen instead of just closing this page.
  @Override
  public void finish() {
    MainActivity.startWithUpdateCheck(getActivity(), false);
  }

  @OnClick(R.id.tv_ok)
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_ok:

        // This goes through the overridden finish, so OK leads to the main screen.
        finish();
        break;
      default:
        break;
    }
  }
}
