/*
 * Lists hotels one per row using the paging base activity, and opens a hotel's page when a row is
 * tapped. launch puts a type in the intent, and initViews reads it into listType. initData uses
 * listType only to choose the toolbar title. Loading starts on creation, and each page request
 * goes through HotelListPresenter.
 */
package com.zallato.town.module.mine.hotel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zallato.town.R;
import com.zallato.town.module.home.hotel.HotelActivity;
import com.zallato.town.pub.adapter.HomeChildAdapter;
import com.zallato.town.pub.base.BaseLoadRefreshActivity;
import com.zallato.town.pub.http.impl.hotel.pojo.HotelPoJo;
import com.zallato.town.pub.util.GlobalData;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public class HotelListActivity extends BaseLoadRefreshActivity<HotelListPresenter> implements HotelListView {

    private int listType;

    public static void launch(Context context, int type) {
        Intent intent = new Intent(context, HotelListActivity.class);
        intent.putExtra("type", type);
        // A context that is not an Activity has no task to start in, so FLAG_ACTIVITY_NEW_TASK is
        // added. Android requires this flag when starting an activity from such a context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected BaseQuickAdapter<MultiItemEntity, ?> createAdapter() {
        return new HomeChildAdapter(null, getActivity(), GlobalData.getInstance().getUser());
    }

    @Override
    protected void requestData(String action, int page) {
        // listType is not sent, so every type loads the same hotel list.
        presenter.loadHotelList(action, page, getPageSize());
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // The default title is set first and replaced only when listType is 1. Any other value,
        // including -1, keeps "酒店".
        setToolbarTitle("酒店");
        if (listType == 1) {
            setToolbarTitle("酒店预订");
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The tapped row is cast to HotelPoJo, and only its id is passed to HotelActivity.
                HotelPoJo hotelPoJo = (HotelPoJo) HotelListActivity.this.adapter.getData().get(position);
                HotelActivity.startHotelActivity(getActivity(), hotelPoJo.getId());
            }
        });

    }

    @Override
    protected HotelListPresenter createPresenter() {
        return new HotelListPresenter();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // With no extras, listType stays 0. With extras but no "type" key, it becomes -1.
        if (getIntent() != null && getIntent().getExtras() != null) {
            listType = getIntent().getIntExtra("type", -1);
        }
    }

    @Override
    protected boolean shouldLoadOnCreate() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_header_padding_refresh_list3;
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
