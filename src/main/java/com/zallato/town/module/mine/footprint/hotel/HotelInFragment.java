/*
 * Shows a paged, refreshable list of hotel orders and lets the user act on each one. The "type"
 * argument, read in onAttach, picks which order query requestData sends and how a successful
 * cancel or refund changes the list. Tapping a row opens the order details. The cancel button asks
 * for confirmation in a shared dialog before HotelInPresenter calls the server, which answers
 * through the HotelInView callbacks. Loading does not start on creation; a ValueHolder event with
 * index 1 posted on EventBus triggers a reload from the first page.
 */
package com.zallato.town.module.mine.footprint.hotel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallato.town.R;
import com.zallato.town.module.home.hotel.order.HotelOrderDetailActivity;
import com.zallato.town.module.home.hotel.pay.HotelPayActivity;
import com.zallato.town.pub.adapter.HotelInAdapter;
import com.zallato.town.pub.base.BaseLoadRefreshFragment;
import com.zallato.town.pub.dialog.LoadingDialog;
import com.zallato.town.pub.http.impl.order.pojo.OrderPoJo;
import com.cynetix.baselib.util.Utils;

import app.holder.ValueHolder;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class HotelInFragment extends BaseLoadRefreshFragment<HotelInPresenter>
        implements HotelInView {

  /**
   * Created lazily and reused by both confirm dialogs; each show replaces its tip text and confirm
   * listener.
   */
  private LoadingDialog confirmDialog4;
  /**
   * Stays 0 unless the "type" argument says otherwise. With 0, orders that were acted on stay in
   * the list with a new status; with any other value they are removed.
   */
  private int orderType;

  public static HotelInFragment newInstance(int type) {
    HotelInFragment fragment = new HotelInFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("type", type);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected boolean shouldShowLoadingOnCreate() {
    return false;
  }

  @Override
  protected boolean shouldLoadOnCreate() {
    return false;
  }

  @Override
  protected BaseQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, ?> createAdapter() {
    return new HotelInAdapter(null, getHostActivity());
  }

  @Override
  public int getLayoutRes() {
    return R.layout.layout_refresh_list1;
  }

  private void showCancelDialog(OrderPoJo orderPoJo) {
    if (confirmDialog4 == null) {
      confirmDialog4 = new LoadingDialog(getHostActivity(),
              Utils.getScreenWidthByRatio(getHostActivity(), 0.85f), 0);
    }
    confirmDialog4.setTipText("主人，确认取消订单吗？");
    confirmDialog4.setButtonTexts("取消", "确认");
    confirmDialog4.setConfirmListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onFinish();
        presenter.cancelOrder(orderPoJo);
      }
    });
    confirmDialog4.show();
  }

  private void showRefundDialog(OrderPoJo orderPoJo) {
    if (confirmDialog4 == null) {
      confirmDialog4 = new LoadingDialog(getHostActivity(),
              Utils.getScreenWidthByRatio(getHostActivity(), 0.85f), 0);
    }
    confirmDialog4.setTipText("主人，确认退款吗？");
    confirmDialog4.setButtonTexts("取消", "确认");
    confirmDialog4.setConfirmListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onFinish();
        presenter.refundOrder(orderPoJo);
      }
    });
    confirmDialog4.show();
  }

  @Override
  public void onCancelResult(boolean isSuccess, String msg, OrderPoJo orderPoJo) {
    onStart2();
    if (isSuccess) {
      if (confirmDialog4 != null && confirmDialog4.isShowing()) {
        confirmDialog4.dismiss();
      }
      // Example: with orderType 0 (as HotelInActivity passes), a cancelled order stays on screen
      // with status "7" and the list is redrawn. With type 1 its row is removed.
      if (orderType == 0) {
        orderPoJo.setStatus("7");
        adapter.notifyDataSetChanged();
      } else {
        adapter.remove(orderPoJo);
      }
    } else {
      onError2(msg);
    }
  }

  @Override
  public void onRefundResult(boolean isSuccess, String msg, OrderPoJo orderPoJo) {
    onStart2();
    if (isSuccess) {
      if (confirmDialog4 != null && confirmDialog4.isShowing()) {
        confirmDialog4.dismiss();
      }
      if (orderType == 0) {
        orderPoJo.setStatus("5");
        adapter.notifyDataSetChanged();
      } else {
        adapter.remove(orderPoJo);
      }
    } else {
      onError2(msg);
    }
  }

  /**
   * Both queries pass "2" as the fourth argument. A non-zero orderType also passes "2" as the
   * fifth, where type 0 leaves it null.
   */
  @Override
  protected void requestData(String tag, int page) {
    if (orderType == 0) {
      presenter.queryOrderList(tag, page, getPageSize(), "2",
              null, null, null, null);
    } else {
      presenter.queryOrderList(tag, page, getPageSize(), "2",
              "2", null, null, null);
    }
  }

  @Override
  public void onCheckEvaluate(boolean isSuccess, String message, boolean isShowEvaluate, String orderId,
                              String name) {

  }

  @Override
  protected HotelInPresenter createPresenter() {
    return new HotelInPresenter();
  }

  @Override
  public void initView() {
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    recyclerView.setAdapter(adapter);

    adapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(@NonNull BaseQuickAdapter baseQuickAdapter,
                              @NonNull View view, int i) {
        // The click position indexes the adapter's data list directly.
        OrderPoJo orderPoJo = (OrderPoJo) adapter.getData().get(i);
        HotelOrderDetailActivity.start(getHostActivity(), orderPoJo.getId(), 0);
      }
    });

    adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
      @Override
      public void onItemChildClick(@NotNull BaseQuickAdapter adapter, @NotNull View view, int position) {
        // The qualified field is used because the listener's parameter is also named adapter.
        OrderPoJo orderPoJo = (OrderPoJo) HotelInFragment.this.adapter.getData().get(position);
        switch (view.getId()) {
          case R.id.tv_cancel:
            showCancelDialog(orderPoJo);
            break;
          case R.id.tv_pay:
            HotelPayActivity.start(getHostActivity(), orderPoJo.getId());
            break;
          case R.id.tv_refund:
            // the refund button dials the hotel instead of refunding
            if (orderPoJo != null) {
              try {
                if (TextUtils.isEmpty(orderPoJo.getHotelPhone())) {
                  showToast2("暂无该酒店联系电话");
                  return;
                }
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed. The catch covers startActivity failing when no app can
                // handle the intent.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + orderPoJo.getHotelPhone()));
                startActivity(intent);
              } catch (Exception ex) {
                ex.printStackTrace();
              }
            }
            break;
        }
      }
    });

    // Registered here and unregistered in onDestroyView, so events reach the fragment only while
    // its view exists.
    EventBus.getDefault().register(this);
  }

  /**
   * Reading the argument at attach time sets orderType before any request or result callback can
   * use it.
   */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    Bundle bundle = getArguments();
    if (bundle != null) {
      orderType = bundle.getInt("type");
    }
  }

  @Override
  public void onDestroyView() {
    // The isRegistered check guards the unregister in case initView never registered this
    // instance.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
    super.onDestroyView();
  }

  /**
   * Runs on the main thread. A null getActivity() means the fragment is no longer attached, so the
   * event is dropped.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(ValueHolder event) {
    if (getActivity() == null) {
      return;
    }
    if (event.getIndex() == 1) {
      // shouldLoadOnCreate returns false in this class, so any index-1 event reloads from
      // getStartPage with tag "default", whether or not data was loaded yet.
      if (dataLoaded || !shouldLoadOnCreate()) {
        requestData("default", getStartPage());
      }
    }
  }
}
