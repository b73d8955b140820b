package com.cynetix.core.base.ui;

/**
 * The pull-to-refresh part of a screen (IBaseRefreshActivity, IBaseRefreshFragment): onRefresh
 * reloads the data when the user pulls down, stopRefresh ends the refresh indicator.
 */
public interface CardFaceView {

    /**
     * 下拉刷新：重新加载数据
     */
    void onRefresh();

    /**
     * 结束刷新状态
     */
    void stopRefresh();
}
