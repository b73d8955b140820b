/*
 * Shows one hotel order after payment or reservation, or while payment is still pending, with the
 * mode picked by the "type" intent extra. initViews reads the order id and type from the intent,
 * initData sets the toolbar for that type, requestData asks the presenter for the details, and
 * showOrderDetail fills in status, payment, price, stay dates and contact fields. Taps can copy
 * the order id, dial the hotel, or go back. In the success modes, finish opens the main screen
 * instead of closing this one.
 */
package com.zallato.town.module.home.hotel.pay.success;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.cynetix.baselib.util.Utils;

import java.util.Calendar;
import java.util.Date;

public class HotelPayResultActivity extends BaseLoadRefreshActivity<HotelPayResultPresenter> implements HotelPayResultView {
  /**
   * 待支付
   */
  public static final int TYPE_WAIT_PAY = 0;
  /**
   * 支付成功
   */
  public static final int TYPE_PAY_SUCCESS = 1;

  /**
   * 预定成功
   */
  public static final int TYPE_RESERVE_SUCCESS = 2;
  /**
   * Passes the order id and one of the TYPE_ constants as the "orderId" and "type" extras that
   * initViews reads back.
   */
  public static void launch(Context context, String orderId, int type) {
    Intent intent = new Intent(context, HotelPayResultActivity.class);
    intent.putExtra("type", type);
    intent.putExtra("orderId", orderId);
    // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that is
    // not an Activity, so the flag is added only in that case.
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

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
  @BindView(R.id.common_view_status_bar)
  View commonViewStatusBar;
  @BindView(R.id.common_toolbar)
  LinearLayout commonToolbar;
  @BindView(R.id.sv_container)
  NestedScrollView svContainer;
  @BindView(R.id.fl_wait_pay)
  FrameLayout flWaitPay;
  @BindView(R.id.tv_name)
  TextView tvName;
  @BindView(R.id.tv_price)
  TextView tvPrice;
  @BindView(R.id.tv_discount)
  TextView tvDiscount;
  @BindView(R.id.tv_address)
  TextView tvAddress;
  @BindView(R.id.tv_contact)
  TextView tvContact;
  @BindView(R.id.fl_contact)
  FrameLayout flContact;
  @BindView(R.id.tv_phone)
  TextView tvPhone;
  @BindView(R.id.tv_duration)
  TextView tvDuration;
  @BindView(R.id.tv_note)
  TextView tvNote;
  @BindView(R.id.ll_pay_success)
  LinearLayout llPaySuccess;
  @BindView(R.id.tv_success_hint)
  TextView tvSuccessHint;
  @BindView(R.id.tv_surplus_time)
  TextView tvSurplusTime;
  @BindView(R.id.tv_status)
  TextView tvStatus;
  @BindView(R.id.tv_num)
  TextView tvNum;
  @BindView(R.id.tv_order_no)
  TextView tvOrderNo;
  @BindView(R.id.tv_order_time)
  TextView tvOrderTime;
  @BindView(R.id.fl_pay_time)
  FrameLayout flPayTime;
  @BindView(R.id.tv_pay_time)
  TextView tvPayTime;
  @BindView(R.id.tv_pay_type)
  TextView tvPayType;
  @BindView(R.id.tv_layout)
  TextView tvLayout;
  @BindView(R.id.tv_person_name)
  TextView tvPersonName;
  @BindView(R.id.tv_person_phone)
  TextView tvPersonPhone;
  @BindView(R.id.tv_back)
  TextView tvBack;
  @BindView(R.id.fl_order_time)
  FrameLayout flOrderTime;
  @BindView(R.id.tv_copy)
  TextView tvCopy;

  /**
   * Set in initViews, and it stays 0, which is TYPE_WAIT_PAY, when the intent has no extras.
   */
  private int pageType;
  private String orderId;
  /**
   * Null until a successful load, and until then a tap on the contact row does nothing.
   */
  private OrderDetailPoJo orderDetail;

  private ImageTipDialog payDialog;

  private static final long DELAY_MILLIS = 1000L;

  /**
   * Builds the dialog on first use at 80% of the screen width and reuses it afterwards, so its
   * listeners are set once.
   */
  private void showPayDialog() {
    if (payDialog == null) {
      payDialog = new ImageTipDialog(this, Utils.getScreenWidthByRatio(this, 0.8f), 0);
      payDialog.setImageVisibility(View.VISIBLE);
      payDialog.setConfirmListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (payDialog.isShowing()) {
            payDialog.dismiss();
          }
          // Closes the dialog and then opens the payment screen for the same order id.
          HotelPayActivity.start(getActivity(), orderId);
        }
      });
      payDialog.setCancelListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (payDialog.isShowing()) {
            payDialog.dismiss();
          }
        }
      });
    }
    payDialog.show();
  }

  @Override
  protected BaseQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, ?> createAdapter() {
    return new CommentAdapter(null, this);
  }

  @Override
  protected void requestData(String baseOrderId, int orderType) {
    // Both parameters are ignored, and the query always uses the orderId field from the intent
    // together with a fixed first argument.
    presenter.loadOrderDetail("2", orderId);
  }

  @Override
  protected void initData(@Nullable Bundle savedInstanceState) {
    // In the waiting mode the page gets a title and both the success and waiting panes stay hidden
    // until details arrive, while the other modes hide the toolbar's left item instead.
    if (pageType == TYPE_WAIT_PAY) {
      setToolbarTitle("订单详情");
      llPaySuccess.setVisibility(View.GONE);
      flWaitPay.setVisibility(View.GONE);
    } else {
      hideToolbarLeft();
    }
    if (pageType == TYPE_WAIT_PAY) {
      setToolbarAlpha(1f);
    } else {
      setToolbarAlpha(0f);
      // In the success modes the toolbar starts fully transparent, and its alpha is recomputed
      // from scrollY against a 100 dp distance on every scroll.
      svContainer.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> setToolbarAlpha(Utils.getAlphaByScroll(scrollY, Utils.dp2px(getActivity(), 100f))));
    }
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {
    // Extras are read before super.initViews runs, and without extras orderId stays null and
    // pageType stays TYPE_WAIT_PAY.
    if (getIntent() != null && getIntent().getExtras() != null) {
      orderId = getIntent().getStringExtra("orderId");
      pageType = getIntent().getIntExtra("type", TYPE_WAIT_PAY);
    }
    super.initViews(savedInstanceState);
  }

  @Override
  public void showOrderDetail(boolean success, String errDesc, OrderDetailPoJo data) {
    onStart2();
    if (!success) {
      onError2(errDesc);
      return;
    }
    // A successful reply with no data leaves every view as it was.
    if (data == null) {
      return;
    }
    orderDetail = data;
    // The waiting pane is reset first and shown again only in the waiting mode or when the status
    // is "1", so in a success mode with status "1" both the success pane and the waiting pane are
    // visible.
    flWaitPay.setVisibility(View.INVISIBLE);
    if (TYPE_PAY_SUCCESS == pageType) {
      llPaySuccess.setVisibility(View.VISIBLE);
      tvSuccessHint.setVisibility(View.VISIBLE);
      tvSuccessHint.setText("支付成功");
    } else if (TYPE_RESERVE_SUCCESS == pageType) {
      llPaySuccess.setVisibility(View.VISIBLE);
      tvSuccessHint.setVisibility(View.VISIBLE);
      tvSuccessHint.setText("预定成功");
    } else if (pageType == TYPE_WAIT_PAY) {
      flWaitPay.setVisibility(View.VISIBLE);
    }
    // Status codes "1" to "10" map to fixed labels, and any other code blanks the status text.
    switch (data.getStatus()) {
      case "1":
        flWaitPay.setVisibility(View.VISIBLE);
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
    tvNum.setText(data.getNum());
    tvOrderNo.setText(data.getOrderCode());
    tvOrderTime.setText(data.getOrderTime());
    // The pay time row is shown only when a pay time is present, and it is hidden otherwise.
    if (!TextUtils.isEmpty(data.getPayTime())) {
      flPayTime.setVisibility(View.VISIBLE);
      tvPayTime.setText(data.getPayTime());
    } else {
      flPayTime.setVisibility(View.GONE);
    }
    // This runs after the status switch, so with pay type 2 and status "1" the label "到店待支付"
    // replaces "待支付".
    if (2 == data.getPayType()) {
      if ("1".equals(data.getStatus())) {
        tvStatus.setText("到店待支付");
      }
      tvPayType.setText("到店支付");
    } else if (data.getOrderPayInfoDTOS() != null && data.getOrderPayInfoDTOS().size() > 0) {
      StringBuilder payWayBuilder = new StringBuilder();
      for (OrderDetailPoJo.OrderPayInfoDTO item : data.getOrderPayInfoDTOS()) {
        payWayBuilder.append(String.format("%s,", BusinessUtil.getPayTypeName(item.getPayWay().intValue())));
      }
      if (payWayBuilder.length() > 0) {
        tvPayType.setText(payWayBuilder.substring(0, payWayBuilder.length() - 1));
      }
    } else {
      tvPayType.setText("");
    }
    // The discount note is shown only for a positive preAmount, so zero or a negative amount
    // leaves it blank.
    if (data.getPreAmount() > 0) {
      tvDiscount.setText(String.format("(已优惠¥%s)", BusinessUtil.formatMoney(data.getPreAmount())));
    } else {
      tvDiscount.setText("");
    }
    tvAddress.setText(data.getAddress());
    tvPhone.setText(data.getHotelPhone());
    // The contact row is hidden when the hotel phone is empty, which keeps the dial action out of
    // reach.
    if (TextUtils.isEmpty(data.getHotelPhone())) {
      flContact.setVisibility(View.GONE);
    } else {
      flContact.setVisibility(View.VISIBLE);
    }
    tvPrice.setText(BusinessUtil.formatMoney(data.getRealAmount()));
    if (data.getHotelOrderDetailDTOS() != null && data.getHotelOrderDetailDTOS().size() > 0) {
      // Only the first hotel detail entry is shown, cast to HotelOrderDetail.
      OrderDetailPoJo.HotelOrderDetail hotelOrderDetail = (OrderDetailPoJo.HotelOrderDetail) data.getHotelOrderDetailDTOS().get(0);
      //开始结束时间，天数计算
      Date beginTime = DateUtil.parseDate(hotelOrderDetail.getBeginTime(), "yyyy-MM-dd");
      Date endTime = DateUtil.parseDate(hotelOrderDetail.getEndTime(), "yyyy-MM-dd");
      // If either date fails to parse, tvDuration keeps its earlier text, and the night count
      // comes from daysBetweenCalendars with the end date passed first.
      if (beginTime != null && endTime != null) {
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(beginTime);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(endTime);
        tvDuration.setText(String.format("%s - %s  共%s晚", DateUtil.formatDateWith(beginTime, "MM月dd日"),
            DateUtil.formatDateWith(endTime, "MM月dd日"),
            Integer.valueOf(DateUtil.daysBetweenCalendars(endCalendar, startCalendar))));
      }
      tvLayout.setText(hotelOrderDetail.getProductName());
      tvPersonName.setText(hotelOrderDetail.getContactName());
      tvPersonPhone.setText(hotelOrderDetail.getMobile());
    }
    tvNote.setText(data.getExtAtt());
  }

  @Override
  protected HotelPayResultPresenter createPresenter() {
    return new HotelPayResultPresenter();
  }

  @Override
  public void finish() {
    // In the success modes, including the back button, the main screen is opened instead and
    // super.finish is not called here.
    if (pageType != TYPE_WAIT_PAY) {
      MainActivity.startWithUpdateCheck(getActivity(), false);
    } else {
      super.finish();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, because the layout must be in place for the required views to be
    // found.
    ButterKnife.bind(this);
  }

  @OnClick({R.id.tv_copy, R.id.tv_contact, R.id.tv_back})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_copy:
        // Copies the order id from the intent, and the toast appears only when the copy reports
        // success.
        boolean result = Utils.copyToClipboard(getActivity(), orderId);
        if (result) {
          showToastMessage("复制成功");
        }
        break;
      case R.id.tv_contact:
        if (orderDetail == null) {
          return;
        }
        // startActivity throws when no app can handle the dial intent, and the error is caught and
        // printed so the tap fails quietly.
        try {
          Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + orderDetail.getHotelPhone()));
          startActivity(intent);
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      case R.id.tv_back:
        finish();
        break;
      default:
        break;
    }
  }

  @Override
  protected boolean shouldLoadOnCreate() {
    // Returning true makes the base class load data as soon as the page is created.
    return true;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_hotel_pay_result;
  }
}
