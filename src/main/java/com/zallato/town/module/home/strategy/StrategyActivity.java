/*
 * Hosts the strategy screen. start builds the intent, and initData puts a StrategyFragment into
 * the container layout, so the activity loads nothing itself and has no presenter or adapter. The
 * "type" extra is read into pageType during initViews.
 */
package com.zallato.town.module.home.strategy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallato.town.R;
import com.zallato.town.pub.base.BaseLoadRefreshActivity;
import com.cynetix.core.base.presenter.BasePresenter;

public class StrategyActivity extends BaseLoadRefreshActivity {

    private int pageType;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, StrategyActivity.class);
        intent.putExtra("type", type);
        // A context that is not an Activity has no task to join, and startActivity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        if(!(context instanceof Activity)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // The fragment is created with type "1" here, not from pageType. commitAllowingStateLoss
        // lets the commit go ahead even after state was saved, and the transaction is lost if the
        // activity is later restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container,StrategyFragment.newInstance("1")).commitAllowingStateLoss();
    }

    @Override
    protected void requestData(String search, int pageNo) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_container;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected BaseQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, ?> createAdapter() {
        return null;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        if (getIntent() != null && getIntent().getExtras() != null) {
            // -1 is the value when the extra is absent.
            pageType = getIntent().getIntExtra("type",-1);
        }
    }


    @Override
    protected int getStatusBarColor() {
        return com.zallato.town.R.color.common_all_white;
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return false;
    }

    @Override
    protected boolean shouldLoadOnCreate() {
        return false;
    }

}
