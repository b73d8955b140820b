package com.zallato.town.pub.base;

import com.cynetix.core.base.presenter.BasePresenter;
import com.cynetix.core.base.ui.IBaseLoadRefreshFragment;

/**
 * 上下拉刷新，有弹簧效果的
 */
public abstract class BaseBounceLoadRefreshFragment<P extends BasePresenter> extends IBaseLoadRefreshFragment<P> {
}
