/*
 * Base activity that adds a pull-to-refresh layout to a screen and routes its refresh gesture to
 * the activity's onRefresh(). initViews finds the layout by its common id, configures it, and
 * installs a listener that checks for a network first. onAttach2 starts a refresh, and onStart2
 * and stopRefresh end it, each by posting to the layout. If the screen has no such layout, every
 * method does nothing.
 */
package com.cynetix.core.base.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.cynetix.baselib.util.NetWorkUtil;
import com.cynetix.baselib.util.ToastUtil;
import com.cynetix.basicres.R;
import com.cynetix.core.base.presenter.BasePresenter;
import com.cynetix.core.widget.CustomRefreshHeader;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.cynetix.core.base.ui.CardFaceView;

import app.base.StateListener;

/**
 * description: 包含下拉刷新功能Activity
 */

public abstract class IBaseRefreshActivity<P extends BasePresenter> extends IBaseActivity<P> implements CardFaceView ,StateListener {

    /**
     * Null until initRefreshLayout runs, and stays null when the content has no view with the
     * common refresh id, so every user checks it first.
     */
    protected SmartRefreshLayout refreshLayout;

    @Override
    public void onAttach2() {
        // 这里开下推效果
        if (null != refreshLayout) {
            // Posting runs autoRefresh() on the UI thread from the layout's message queue rather than inside
            // onAttach2. If no layout was found, nothing is posted.
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.autoRefresh();
                }
            });
        }
    }

    @Override
    public void onStart2() {
        super.onStart2();
        // Each time onStart2 runs, any refresh still showing is closed; because this is posted, it
        // runs after an autoRefresh that onAttach2 has already queued.
        stopRefresh();
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Runs after super.initViews returns, so views set up there exist before the lookup.
        initRefreshLayout();
    }

    @Override
    public void stopRefresh() {
        // 这里关下推效果
        if (null != refreshLayout) {
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    // The true argument reports the refresh as finished successfully.
                    refreshLayout.finishRefresh(true);
                }
            });
        }
    }
    /**
     * 创建刷新控件
     */
    protected RefreshHeader createRefreshHeader() {
        return new CustomRefreshHeader(this);
    }
    /**
     * 初始化刷新控件
     */
    protected void initRefreshLayout() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.common_layout_swipe_refresh);
        if (refreshLayout != null) {
            // isRefreshEnabled is read only here, once, during setup; later changes go through
            // setRefreshEnabled.
            refreshLayout.d0(isRefreshEnabled());
            refreshLayout.r0(false);
            //刷新头
            refreshLayout.setRefreshHeader(createRefreshHeader());
            refreshLayout.l0(60.0F);
            //设置监听刷新事件
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    if (NetWorkUtil.isNetworkAvailable(IBaseRefreshActivity.this)) {
                        // Qualified because an unqualified onRefresh() inside this anonymous
                        // listener would resolve to the listener's own onRefresh(RefreshLayout)
                        // and fail to compile.
                        IBaseRefreshActivity.this.onRefresh();
                    } else {
                        ToastUtil.showShortToast(IBaseRefreshActivity.this,getString(R.string.common_tip_network_no));
                        // Ends the refresh that triggered this callback, since onRefresh is not
                        // called to handle it.
                        stopRefresh();
                    }
                }
            });
        }
    }

    /**
     * 设置刷新功能是否可用
     */
    protected void setRefreshEnabled(boolean enabled) {
        if (null != refreshLayout){
            // Has no effect if called before initRefreshLayout or when no layout was found.
            refreshLayout.I(enabled);
        }
    }

    /**
     * 下拉刷新支持
     */
    protected boolean isRefreshEnabled() {
        return true;
    }
}
