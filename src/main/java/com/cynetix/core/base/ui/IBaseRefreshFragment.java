/*
 * Fragment counterpart of the refresh activity: initAdapter finds the pull-to-refresh layout
 * inside rootView, configures it, and forwards each refresh gesture to the fragment's onRefresh()
 * when the device has a network. onAttach2 starts a refresh and stopRefresh ends it, both posted
 * to the layout. Setup is skipped when the fragment has no host activity, and the listener ends
 * the refresh if the fragment has since lost it.
 */
package com.cynetix.core.base.ui;

import androidx.annotation.NonNull;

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
 * description: 包含下拉刷新功能Fragment
 */

public abstract class IBaseRefreshFragment<P extends BasePresenter> extends IBaseFragment<P> implements CardFaceView ,StateListener{

    /**
     * Stays null when rootView lacks the common refresh id or the fragment had no activity at
     * setup; every user checks it.
     */
    protected SmartRefreshLayout refreshLayout;


    @Override
    public void onAttach2() {
        // 这里开下推效果
        if (null != refreshLayout) {
            // Posting runs autoRefresh() on the UI thread from the layout's message queue. Nothing happens
            // if the layout was not found.
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.autoRefresh();
                }
            });
        }
    }


    @Override
    protected void initAdapter() {
        super.initAdapter();
        // Searched inside rootView rather than the whole activity, so only this fragment's own
        // layout is found.
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.common_layout_swipe_refresh);
        // The activity is required because createRefreshHeader, the network check and the toast
        // all use it as a Context.
        if (refreshLayout != null && getActivity() != null) {
            refreshLayout.d0(isRefreshEnabled());
            refreshLayout.r0(false);
            //刷新头
            refreshLayout.setRefreshHeader(createRefreshHeader());
            refreshLayout.l0(60.0F);
            //设置监听刷新事件
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    // A refresh can still arrive after the fragment leaves its activity; it is
                    // ended at once and onRefresh is not called.
                    if (getActivity() == null) {
                        stopRefresh();
                        return;
                    }
                    if (NetWorkUtil.isNetworkAvailable(getActivity())) {
                        // Qualified so it calls the fragment's onRefresh() and not the listener's
                        // own onRefresh(RefreshLayout).
                        IBaseRefreshFragment.this.onRefresh();
                    } else {
                        ToastUtil.showShortToast(getActivity(),getString(R.string.common_tip_network_no));
                        stopRefresh();
                    }
                }
            });
        }
    }
    /**
     * 创建刷新控件
     */
    protected RefreshHeader createRefreshHeader() {
        // getActivity() can be null in general, but the only call in this class is guarded by the
        // activity check in initAdapter.
        return new CustomRefreshHeader(getActivity());
    }

    /**
     * 设置刷新功能是否可用
     */
    protected void setRefreshEnabled(boolean enabled) {
        if (null != refreshLayout){
            // Has no effect before initAdapter has found the layout.
            refreshLayout.I(enabled);
        }
    }
    @Override
    public void stopRefresh() {
        // 这里关下推效果
        if (null != refreshLayout) {
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.finishRefresh(true);
                }
            });
        }
    }

    /**
     * 下拉刷新支持
     */
    protected boolean isRefreshEnabled() {
        return true;
    }
}
