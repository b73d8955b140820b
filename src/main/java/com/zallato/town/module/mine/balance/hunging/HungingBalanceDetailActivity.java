/*
 * Lists the lines of one arrear, identified by the arrearId extra, with no header and load-more
 * turned off. requestData passes arrearId to HungingBalanceDetailPresenter on every call, and the
 * rows come back through ListCallback into the adapter set up in initData.
 */
package com.zallato.town.module.mine.balance.hunging;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallato.town.R;
import com.zallato.town.pub.adapter.BalanceDetailAdapter;
import com.zallato.town.pub.base.BaseLoadRefreshActivity;

public class HungingBalanceDetailActivity extends BaseLoadRefreshActivity<HungingBalanceDetailPresenter> implements HungingBalanceDetailView {

    private String arrearId;

    /**
     * A null arrearId is stored as is and later reaches the request unchanged.
     */
    public static void start(Context context, String arrearId) {
        Intent starter = new Intent(context, HungingBalanceDetailActivity.class);
        starter.putExtra("arrearId", arrearId);
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        // The request takes only arrearId and no page, so one fetch returns all lines and there is
        // nothing further to page in.
        return false;
    }

    @Override
    protected BaseQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, ?> createAdapter() {
        return new BalanceDetailAdapter(null, getActivity());
    }

    @Override
    protected void requestData(String action, int page) {
        presenter.loadArrearLines(action, page, getPageSize(), arrearId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_header_refresh_list4;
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
        setToolbarTitle("额度使用明细");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // arrearId is read before super.initViews, unlike type in BalanceDetailActivity, so it is
        // already set if the base class starts loading from there; without extras it stays null.
        if (getIntent() != null && getIntent().getExtras() != null)
            arrearId = getIntent().getStringExtra("arrearId");

        super.initViews(savedInstanceState);
    }

    @Override
    protected HungingBalanceDetailPresenter createPresenter() {
        return new HungingBalanceDetailPresenter();
    }

    @Override
    protected boolean shouldLoadOnCreate() {
        return true;
    }
}
