/*
 * Routes custom URLs passed to onCustomUrl into BusinessUtil.handleDeepLink, using the fragment's
 * host activity as the context.
 */
package com.zallato.town.pub.base;

import com.zallato.town.pub.util.BusinessUtil;
import com.cynetix.core.base.presenter.BasePresenter;
import com.cynetix.core.base.ui.IBaseFragment;

public abstract class BaseFragment<P extends BasePresenter> extends IBaseFragment<P> {
    @Override
    protected void onCustomUrl(String url) {
        BusinessUtil.handleDeepLink(getHostActivity(), url);
    }
}
