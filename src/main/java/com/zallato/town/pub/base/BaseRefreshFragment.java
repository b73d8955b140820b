/*
 * Base refresh fragment whose only addition is sending custom URLs to BusinessUtil's deep-link
 * handling with the host activity.
 */
package com.zallato.town.pub.base;

import com.zallato.town.pub.util.BusinessUtil;
import com.cynetix.core.base.presenter.BasePresenter;
import com.cynetix.core.base.ui.IBaseRefreshFragment;

public abstract class BaseRefreshFragment<P extends BasePresenter> extends IBaseRefreshFragment<P> {

    @Override
    protected void onCustomUrl(String url) {
        BusinessUtil.handleDeepLink(getHostActivity(), url);
    }
}
