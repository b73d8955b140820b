/*
 * Shows one page of the member's tickets in a vertical list, chosen by the type argument: 0 lists
 * status "1", and anything else lists statuses "2,3". newInstance stores the type in the
 * arguments, and onAttach copies it into tabType. requestData passes the matching status string to
 * TicketPresenter.loadTickets. Only the type 0 page listens for ValueHolder events, reloading from
 * the start page on index 9.
 */
package com.zallato.town.module.mine.ticket;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallato.town.R;
import com.zallato.town.module.mine.coupon.CouponView;
import com.zallato.town.pub.adapter.TicketAdapter;
import com.zallato.town.pub.base.BaseLoadRefreshFragment;
import com.zallato.town.pub.http.impl.ticket.pojo.CouponDetailPoJO;
import com.zallato.town.pub.http.impl.ticket.pojo.CouponPoJo;
import com.zallato.town.pub.http.impl.ticket.pojo.TicketPoJo;

import app.holder.ValueHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description: 门票列表
 */
public class TicketFragment extends BaseLoadRefreshFragment<TicketPresenter> implements CouponView {

  /**
   * tab类型
   * 0：未使用
   * 1：已使用/已过期
   */
  private int tabType;

  /**
   * @param type 列表类型
   */
  public static TicketFragment newInstance(int type) {
    // The type travels in the arguments rather than a field, so the system restores it when it
    // recreates the fragment.
    TicketFragment fragment = new TicketFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("type", type);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected void requestData(String action, int startPage) {
    // Type 0 asks for status "1"; every other type asks for "2" and "3" together as one
    // comma-separated string.
    if (this.tabType == 0) {
      this.presenter.loadTickets(action, startPage, this.getPageSize(), "1");
    } else {
      this.presenter.loadTickets(action, startPage, this.getPageSize(), "2,3");
    }
  }

  @Override
  protected TicketPresenter createPresenter() {
    return new TicketPresenter();
  }

  @Override
  public void initView() {
    this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getHostActivity()));
    this.recyclerView.setAdapter(this.adapter);

    this.adapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        //点击
        TicketPoJo status = (TicketPoJo) TicketFragment.this.adapter.getData().get(position);
        if ("1".equals(status.getStatus())) {

        }
      }
    });
    // Only the type 0 page subscribes, so the type 1 page never receives refresh events; this
    // relies on tabType having been set in onAttach.
    if (this.tabType == 0) {
      EventBus.getDefault().register(this);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    Bundle bundle = this.getArguments();
    if (bundle != null) {
      //传递数据
      this.tabType = bundle.getInt("type");
    }
  }

  @Override
  public void onDestroyView() {
    // The isRegistered check keeps the type 1 page, which never registered, from calling
    // unregister.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
    super.onDestroyView();

  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(ValueHolder value) {
    // Events that reach a fragment detached from its activity are ignored.
    if (this.getActivity() == null) {
      return;
    }
    // 收到刷新事件，重新加载
    if (9 == value.getIndex()) {
      // Index 9 reloads the list from getStartPage under the "default" action.
      this.requestData("default", this.getStartPage());
    }
  }

  @Override
  protected BaseQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, ?> createAdapter() {
    return new TicketAdapter(null, this.getHostActivity());
  }

  @Override
  protected boolean shouldLoadOnCreate() {
    return true;
  }

  @Override
  public int getLayoutRes() {
    return R.layout.layout_refresh_list1;
  }


  @Override
  public void onRuleDetail(boolean success, String message, CouponDetailPoJO detail, CouponPoJo rule) {

  }

  @Override
  protected boolean shouldShowLoadingOnCreate() {
    return false;
  }
}
