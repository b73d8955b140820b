/*
 * Base activity for presenter-driven screens that routes every custom URL passed to
 * handleCustomUrl into BusinessUtil.handleDeepLink, with this activity as the context.
 */
package com.zallato.town.pub.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.zallato.town.pub.util.BusinessUtil;
import com.cynetix.core.base.presenter.BasePresenter;
import com.cynetix.core.base.ui.IBaseActivity;

public abstract class BaseActivity<P extends BasePresenter> extends IBaseActivity<P> {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void handleCustomUrl(String url) {
        BusinessUtil.handleDeepLink(getActivity(), url);
    }
}
