/*
 * Shows a paged, pull-to-refresh list of parking records on top of the shared load-refresh screen.
 * The class supplies the adapter, layout, presenter and status-bar settings. requestData receives
 * an action and page number and forwards them, with the base page size, to ParkListPresenter.
 * Because shouldLoadOnCreate returns true, loading is requested when the screen is created. The
 * type given to start travels as the "mType" extra and is read back in initViews.
 */
package com.zallato.town.module.mine.park.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zallato.town.R;
import com.zallato.town.pub.adapter.ParkAdapter;
import com.zallato.town.pub.base.BaseLoadRefreshActivity;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import org.jetbrains.annotations.NotNull;

public class ParkListActivity extends BaseLoadRefreshActivity<ParkListPresenter> implements ParkListView {
    private String parkType;

    public static void start(Context context, String type) {
        Intent intent = new Intent(context, ParkListActivity.class);
        // Starting an activity from a non-Activity context such as an application or service needs
        // FLAG_ACTIVITY_NEW_TASK, because there is no caller task to add it to.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("mType", type);
        context.startActivity(intent);
    }

    @Override
    protected BaseQuickAdapter<MultiItemEntity, ?> createAdapter() {
        // The adapter is built with a null data list, so it starts empty until the presenter
        // delivers rows.
        return new ParkAdapter(null,getActivity());
    }

    @Override
    protected void requestData(String action, int pageNo) {
        // The action and page are passed through unchanged so the callback can tell a refresh from
        // a next-page load.
        presenter.requestList(action, pageNo, getPageSize());
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setToolbarTitle("停车记录");

        // LinearLayoutManager defaults to a single vertical column of rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NotNull BaseQuickAdapter adapter, @NotNull View view, int position) {
            }
        });
    }

    @Override
    protected ParkListPresenter createPresenter() {
        return new ParkListPresenter();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // The extra is read only when the intent carries extras; otherwise parkType stays
            // null.
            parkType = getIntent().getStringExtra("mType");
        }
        // The field is set before the base setup runs, so it is already in place for any later
        // step that reads it.
        super.initViews(savedInstanceState);
    }

    @Override
    protected boolean shouldLoadOnCreate() {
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
