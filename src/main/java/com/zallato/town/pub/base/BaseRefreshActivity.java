/*
 * Base refresh activity whose only addition is sending custom URLs to BusinessUtil's deep-link
 * handling with the current activity.
 */
package com.zallato.town.pub.base;

import com.zallato.town.pub.util.BusinessUtil;
import com.cynetix.core.base.presenter.BasePresenter;
import com.cynetix.core.base.ui.IBaseRefreshActivity;

public abstract class BaseRefreshActivity<P extends BasePresenter> extends IBaseRefreshActivity<P> {

    @Override
    protected void handleCustomUrl(String url) {
        BusinessUtil.handleDeepLink(getActivity(), url);
    }
}
