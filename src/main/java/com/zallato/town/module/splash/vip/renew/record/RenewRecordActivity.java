/*
 * Shows a paged, refreshable list of member level records. start launches it with a type string,
 * which initViews reads back. The base class drives loading through requestData, which asks
 * RenewRecordPresenter for a page. Results return through the AdapterListener view this activity
 * implements, into the RenewRecordAdapter built in createAdapter.
 */
package com.zallato.town.module.splash.vip.renew.record;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallato.town.R;
import com.zallato.town.pub.adapter.RenewRecordAdapter;
import com.zallato.town.pub.base.BaseLoadRefreshActivity;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import org.jetbrains.annotations.NotNull;

public class RenewRecordActivity extends BaseLoadRefreshActivity<RenewRecordPresenter> implements RenewRecordView {
  private String type;

  public static void start(Context context, String type) {
    Intent intent = new Intent(context, RenewRecordActivity.class);
    // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a context that is not
    // an Activity, such as an application context.
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    // The "mType" key must match the one initViews reads.
    intent.putExtra("mType", type);
    context.startActivity(intent);
  }

  @Override
  protected BaseQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, ?> createAdapter() {
    // Created with null data, so the list starts empty until the first page arrives.
    return new RenewRecordAdapter(null, getActivity());
  }

  @Override
  protected void requestData(String action, int page) {
    // action and page come from the base class and are forwarded unchanged, together with the base
    // class's page size.
    presenter.loadRecords(action, page, getPageSize());
  }

  @Override
  protected void initData(@Nullable Bundle savedInstanceState) {
    setToolbarTitle("续费与开通记录");
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    recyclerView.setAdapter(adapter);
    adapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(@NotNull BaseQuickAdapter adapter, @NotNull View view, int position) {

      }
    });
  }

  @Override
  protected RenewRecordPresenter createPresenter() {
    return new RenewRecordPresenter();
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {
    // Guards against a missing intent or extras, in which case type stays null.
    if (getIntent() != null && getIntent().getExtras() != null) {
      type = getIntent().getStringExtra("mType");
    }
    // type is read before super.initViews so it is already set while the base class runs its view
    // setup.
    super.initViews(savedInstanceState);
  }

  @Override
  protected boolean shouldLoadOnCreate() {
    // Returning true satisfies the base class's load-on-create check for this screen.
    return true;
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
}
