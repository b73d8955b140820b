/*
 * Base fragment that sends custom URLs to BusinessUtil's deep-link handling in the host activity
 * and adds the "app" JavaScript bridge once its view is built.
 */
package com.zallato.town.pub.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.util.JsBridge;
import com.cynetix.core.base.presenter.BasePresenter;
import com.cynetix.core.base.ui.IBaseLoadRefreshFragment;

public abstract class BaseLoadRefreshFragment<P extends BasePresenter> extends IBaseLoadRefreshFragment<P> {

    private void setupJsBridge() {
        if (webView != null) {
            webView.addJavascriptInterface(new JsBridge(BaseLoadRefreshFragment.this, webView), "app");
        }
    }

    @Override
    protected void onCustomUrl(String url) {
        BusinessUtil.handleDeepLink(getHostActivity(), url);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Runs after super.onCreateView, so the check sees webView as it stands then; a null
        // webView gets no bridge.
        setupJsBridge();
        return root;
    }
}
