/*
 * Shows a paged list of orders awaiting evaluation, with loading and refresh handled by the base
 * activity through requestData and the adapter. Tapping an order asks the presenter whether it can
 * be evaluated, and onCheckEvaluate then opens the evaluation screen or shows a toast. An event
 * whose index is 4 reloads the list from the start page.
 */
package com.zallato.town.module.mine.evaluate.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallato.town.R;
import com.zallato.town.module.mine.evaluate.EvaluateShopActivity;
import com.zallato.town.pub.adapter.MineEvaluateAdapter;
import com.zallato.town.pub.base.BaseLoadRefreshActivity;
import com.zallato.town.pub.http.impl.order.pojo.OrderPoJo;
import com.zallato.town.pub.util.GlobalData;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.holder.ValueHolder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：待评价订单列表
 */
public class OrderListActivity extends BaseLoadRefreshActivity<OrderListPresenter> implements
    OrderListView {

  /**
   * Read from the "type" extra; it stays -1 when the intent has extras but no such key.
   */
  private int orderType;

  public static void start(Context context, int type) {
    Intent starter = new Intent(context, OrderListActivity.class);
    starter.putExtra("type", type);
    // A context that is not an Activity has no task to launch into, so the new task flag is added.
    if (!(context instanceof Activity)) {
      starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(starter);
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {
    super.initViews(savedInstanceState);
    if (getIntent() != null && getIntent().getExtras() != null) {
      int type = getIntent().getIntExtra("type", -1);
      this.orderType = type;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Binds this activity's annotated views after the base onCreate has set up the layout.
    ButterKnife.bind(this);
  }

  @Override
  protected void initData(@Nullable Bundle savedInstanceState) {
    setToolbarTitle("待评价订单");
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    recyclerView.setAdapter(adapter);
    adapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Uses the activity's adapter field, not the parameter of the same name, and casts on the
        // assumption that every item is an OrderPoJo.
        OrderPoJo order = (OrderPoJo) OrderListActivity.this.adapter.getData().get(position);

        OrderListActivity.this.onFinish();
        // The order source is only carried through the request so it can be handed back in
        // onCheckEvaluate.
        presenter.checkCanEvaluate(order.getOrderSource(), order.getId());

      }
    });
  }

  @Override
  public void onCheckEvaluate(boolean success, String message, boolean canEvaluate, String orderSource, String orderId) {
    // Called before the success check, so it runs on both outcomes.
    onStart2();
    if (!success) {
      onError2(message);
      return;
    }
    if (canEvaluate) {
      EvaluateShopActivity.start(getActivity(), orderSource, orderId);
    } else {
      // A successful check that returns false is not an error; it only shows the "cannot evaluate"
      // message.
      showToastMessage(getResources().getString(R.string.can_not_evaluate));
    }
  }

  @Override
  protected OrderListPresenter createPresenter() {
    return new OrderListPresenter<>();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.layout_header_refresh_list3;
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
  protected BaseQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, ?> createAdapter() {
    // The adapter starts with no data and is filled by the list callback after each request.
    return new MineEvaluateAdapter(null, getActivity(), GlobalData.getInstance().getUser());
  }

  @Override
  protected boolean shouldLoadOnCreate() {
    return true;
  }

  @Override
  protected void requestData(String action, int page) {
    // Page size comes from the base class; customer, keyword and start time are null, and the two
    // status filters are fixed strings.
    presenter.queryOrderList(action, page, getPageSize(), null, "3", "0", null, null);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread2(ValueHolder event) {
    // reload the list from the first page on event index 4
    if (event.getIndex() == 4) {
      requestData("default", getStartPage());
    }
  }
}
