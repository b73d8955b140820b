/*
 * Shows the success screen after a travel card payment and then returns to the main screen. start
 * packs the order detail and card into intent extras, initViews reads them back, and initData
 * fills the amount, name, quantity and date rows before starting a five second countdown. A
 * WeakHandler delivers a message every second that calls tick, which updates the back-time label
 * and calls finish at zero; tapping the back frame calls finish at once. onDestroy clears pending
 * messages to end the countdown.
 */
package com.zallato.town.module.home.card.pay.success;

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
import com.zallato.town.MainActivity;
import com.zallato.town.R;
import com.zallato.town.module.vip.pay.success.PayResultView;
import com.zallato.town.module.vip.pay.success.VipPayResultPresenter;
import com.zallato.town.pub.base.BaseLoadRefreshActivity;
import com.zallato.town.pub.http.impl.order.pojo.OrderDetailPoJo;
import com.zallato.town.pub.http.impl.ticket.pojo.TravelCardPoJo;
import com.zallato.town.pub.util.BusinessUtil;

import java.lang.ref.WeakReference;

public class CardPayResultActivity extends BaseLoadRefreshActivity<VipPayResultPresenter>
    implements PayResultView {

  @BindView(R.id.common_iv_toolbar_left)
  ImageView commonIvToolbarLeft;
  @BindView(R.id.common_iv_toolbar_right)
  ImageView commonIvToolbarRight;
  @BindView(R.id.common_ll_toolbar_left)
  LinearLayout commonLlToolbarLeft;
  @BindView(R.id.common_ll_toolbar_right)
  LinearLayout commonLlToolbarRight;
  @BindView(R.id.common_rl_tool_bar)
  RelativeLayout commonRlToolBar;
  @BindView(R.id.common_toolbar)
  LinearLayout commonToolbar;
  @BindView(R.id.common_tv_tool_bar_title)
  TextView commonTvToolBarTitle;
  @BindView(R.id.common_tv_toolbar_left)
  TextView commonTvToolbarLeft;
  @BindView(R.id.common_tv_toolbar_right)
  TextView commonTvToolbarRight;
  @BindView(R.id.common_view_status_bar)
  View commonViewStatusBar;
  @BindView(R.id.tv_amount)
  TextView tvAmount;
  @BindView(R.id.tv_discount)
  TextView tvDiscount;
  @BindView(R.id.tv_name)
  TextView tvName;
  @BindView(R.id.tv_num)
  TextView tvNum;
  @BindView(R.id.tv_duration_hint)
  TextView tvDurationHint;
  @BindView(R.id.tv_duration)
  TextView tvDuration;
  @BindView(R.id.tv_back_time)
  TextView tvBackTime;
  @BindView(R.id.fl_back)
  FrameLayout flBack;
  @BindView(R.id.sv_container)
  NestedScrollView svContainer;
  @BindView(R.id.fl_num)
  FrameLayout flNum;

  /**
   * Set from the intent in initViews; initData reads its real amount, so both extras must be
   * present when the screen opens.
   */
  private OrderDetailPoJo orderDetail;

  /**
   * Supplies the ticket name, extra-buy quantity, card type and the dates shown.
   */
  private TravelCardPoJo travelCard;

  /**
   * The extras go in as Serializable and are read back with matching casts in initViews. A
   * non-Activity context has no task to join, so NEW_TASK is added for Android to accept the
   * launch.
   */
  public static void start(Context context, OrderDetailPoJo orderDetailPoJo, TravelCardPoJo travelCardPoJo){
    Intent intent = new Intent(context, CardPayResultActivity.class);
    intent.putExtra("orderDetailPoJo", orderDetailPoJo);
    intent.putExtra("travelCardPoJo", travelCardPoJo);
    if (!(context instanceof Activity)){
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_card_pay_result;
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
  protected void initData(@Nullable Bundle savedInstanceState) {
    // Title reads "payment succeeded".
    setToolbarTitle("支付成功");
    tvAmount.setText(BusinessUtil.formatMoney(orderDetail.getRealAmount()));
    tvName.setText(travelCard.getTicketName());
    // Quantity gets an x prefix, so 2 becomes x2.
    tvNum.setText(String.format("x%s", travelCard.getExtraBuyNum()));
    // Card types 7, 8 and 10 hide the quantity row and label the date row "validity period" with a
    // begin-end range; every other type shows the quantity row and a single "play date".
    if (7 == travelCard.getCardType()  || 8 == travelCard.getCardType() ||10 == travelCard.getCardType()) {
      flNum.setVisibility(View.GONE);
      tvDurationHint.setText("有效期");
      tvDuration.setText(String.format("%s-%s", travelCard.getValidBeginStr(), travelCard.getValidEndStr()));
    } else {
      flNum.setVisibility(View.VISIBLE);
      tvDurationHint.setText("游玩日期");
      tvDuration.setText(travelCard.getExtraSingleDate());
    }
    // The label says the screen returns automatically after N seconds, with N starting at 5; the
    // first tick arrives one second later.
    tvBackTime.setText(String.format("(%ss后自动返回)", countdownSeconds));
    if (timerHandler == null){
      timerHandler = new WeakHandler(this);
    }
    // Only the first message is sent here; each handled message queues the next one.
    timerHandler.sendEmptyMessageDelayed(0, 1000);
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {
    // Without extras both fields stay null.
    if (getIntent() != null && getIntent().getExtras() != null){
      orderDetail = (OrderDetailPoJo) getIntent().getSerializableExtra("orderDetailPoJo");
      travelCard = (TravelCardPoJo) getIntent().getSerializableExtra("travelCardPoJo");
    }
    super.initViews(savedInstanceState);
  }

  @Override
  protected boolean shouldLoadOnCreate() {
    return false;
  }

  @Override
  protected VipPayResultPresenter createPresenter() {
    return new VipPayResultPresenter();
  }

  @Override
  protected BaseQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, ?> createAdapter() {
    return null;
  }

  @Override
  protected void requestData(String url, int pageNo) {

  }

  @Override
  public void finish() {
    // Both the back frame and the countdown end here. Instead of going through the base finish,
    // this opens the main screen through MainActivity.startWithUpdateCheck, passing false.
    MainActivity.startWithUpdateCheck(getActivity(), false);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Binding goes through CardPayResultActivity_ViewBinding, which searches the decor view, so it
    // runs after the base onCreate.
    ButterKnife.bind(this);
  }

  @Override
  protected void onDestroy() {
    if (timerHandler != null){
      // Passing null removes every pending message, and this is the only step that stops the
      // countdown chain.
      timerHandler.removeCallbacksAndMessages(null);
    }
    super.onDestroy();
  }

  @OnClick(R.id.fl_back)
  public void onViewClicked(View v) {
    switch (v.getId()){
      case R.id.fl_back:
        finish();
        break;
      default:
        break;
    }
  }

  private WeakHandler timerHandler;
  /**
   * Seconds left before the automatic return; each tick lowers it by one.
   */
  private int countdownSeconds = 5;

  public void tick(){
    // Trace from 5: the ticks show 4, 3, 2 and 1, and the fifth tick reaches 0 and calls finish
    // without updating the label.
    --countdownSeconds;
    if (countdownSeconds <= 0){
      finish();
      return;
    }
    tvBackTime.setText(String.format("(%ss后自动返回)", countdownSeconds));
  }

  // Drives the auto-return countdown once per second without leaking the activity.
  private static class WeakHandler extends Handler {
    /**
     * A weak reference lets the activity be collected even while messages are still queued.
     */
    private WeakReference<CardPayResultActivity> activityRef;

    public WeakHandler(CardPayResultActivity activity){
      this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      // The next tick is queued before the current one runs, so the chain goes on until onDestroy
      // removes pending messages.
      sendEmptyMessageDelayed(0, 1000);
      activityRef.get().tick();
    }
  }
}
