/*
 * Provides a base Fragment that inflates a subclass layout and looks up optional common views by
 * fixed ids: toolbar parts, a status-bar spacer, a WebView and a RecyclerView. Each helper checks
 * these views for null because a layout may lack any of them. onCreate builds and attaches the
 * presenter. onCreateView binds ButterKnife, sets up the views, runs initAdapter and initView, and
 * then tries the lazy load, which needs a created view and a true user-visible hint and then calls
 * loadData. onDestroy undoes the binding, the presenter and the WebView, and the LoadListener
 * callbacks drive a shared loading dialog, toasts and one reused TipDialog.
 */
package com.cynetix.core.base.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cynetix.baselib.util.LogUtil;
import com.cynetix.baselib.util.ToastUtil;
import com.cynetix.baselib.util.Utils;
import com.cynetix.basicres.R;
import com.cynetix.core.base.presenter.BasePresenter;
import com.cynetix.core.widget.LoadingDialogHelper;
import com.cynetix.core.widget.TipDialog;

import app.base.LoadListener;

/**
 * P is the presenter type; subclasses supply it through createPresenter and the layout through
 * getLayoutRes.
 */
public abstract class IBaseFragment<P extends BasePresenter> extends Fragment implements LoadListener {
    protected View rootView;
    protected TextView toolbarTitle;
    protected LinearLayout toolbarLeft, toolbarRight, toolbar;
    protected TextView toolbarRightText, toolbarLeftText;

    protected ImageView toolbarRightIcon;
    protected ImageView toolbarLeftIcon;
    /**
     * Null unless the layout has common_web_view; setupWebView and onDestroy both skip it when
     * null.
     */
    protected WebView webView;
    protected View statusBarView;
    protected View emptyView;
    /**
     * Runtime class name of the concrete subclass, taken when the instance is constructed.
     */
    protected String className = getClass().getName();
    protected P presenter;
    protected RecyclerView recyclerView;
    /**
     * Created on the first onProgress call and reused after that; onStart2 does nothing while it
     * is still null.
     */
    protected LoadingDialogHelper loadingDialog;
    /**
     * Single TipDialog reused by every showDialog variant; it is created on first use and kept, so
     * settings a later call does not overwrite carry over.
     */
    private TipDialog confirmDialog;
    /**
     * Set true at the end of onCreateView, after initView has run; one of the three conditions
     * tryLoadData checks.
     */
    protected boolean viewCreated;
    protected Unbinder unbinder;
    /**
     * Mirrors the last setUserVisibleHint value and starts false, so loadData waits until a hint
     * of true arrives.
     */
    protected boolean visibleToUser;
    /**
     * Set before loadData is called, so loadData runs at most once unless a subclass clears it.
     */
    protected boolean dataLoaded;

    /**
     * Called in onCreate; may return null, in which case no presenter is attached or detached.
     */
    protected abstract P createPresenter();

    @LayoutRes
    public abstract int getLayoutRes();

    public abstract void initView();

    /**
     * Configures the common WebView if the layout has one: JavaScript and DOM storage on, wide
     * viewport fitted to the screen, zoom off, no cache, text zoom pinned at 100 so the system
     * font scale does not resize pages, and mixed content blocked from API 21.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        if (webView == null) return;
        WebSettings settings = webView.getSettings();
        //支持javascript
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//设置不使用缓存
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        webView.setWebChromeClient(new WebChromeClient());
        settings.setTextZoom(100);
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        settings.setDomStorageEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        // Pages keep loading inside the WebView; only non-HTTP links are diverted.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling makes the WebView stop the load on any certificate error instead of
                // going on.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load http and https URLs itself; any other
                // scheme, e.g. "tel:123", goes to onCustomUrl and returning true consumes it.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }
                onCustomUrl(url);
                return true;
            }
        });
    }

    /**
     * Hook for non-HTTP URLs from the WebView; does nothing by default.
     */
    protected void onCustomUrl(String url) {
    }

    /**
     * Builds a new view on each call from the default empty icon and the network-error message.
     */
    protected View getEmptyView() {
        return createEmptyView(getNetErrorMessage());
    }

    /**
     * Inflates getEmptyLayoutRes with no parent, so that layout must contain common_iv_icon and
     * common_tv_message.
     */
    protected View createEmptyView(@DrawableRes int icon, String message) {
        View emptyView = LayoutInflater.from(getActivity()).inflate(getEmptyLayoutRes(), null);
        ((ImageView) emptyView.findViewById(R.id.common_iv_icon)).setImageResource(icon);
        ((TextView) emptyView.findViewById(R.id.common_tv_message)).setText(message);
        return emptyView;
    }

    protected View createEmptyView(String message) {
        return createEmptyView(getEmptyIconRes(), message);
    }

    @LayoutRes
    protected int getEmptyLayoutRes() {
        return R.layout.common_empty_view;
    }

    protected int getEmptyIconRes() {
        return R.mipmap.ic_empty;
    }

    protected int getErrorPaddingTop() {
        return 0;
    }

    protected String getNetErrorMessage() {
        return "网络出错，请检查网络，点击按钮重新加载！";
    }

    @LayoutRes
    protected int getNetErrLayoutRes() {
        return R.layout.common_net_err_view;
    }

    /**
     * Code -110 selects ic_net_no and its own message; any other code, e.g. 500, keeps ic_net_err
     * and the default message.
     */
    protected View createNetErrorView(int code) {
        int errIcon = R.mipmap.ic_net_err;
        String errMsg = "主人，服务正在升级~";
        if (-110 == code) {
            errIcon = R.mipmap.ic_net_no;
            errMsg = "主人，小松鼠联系不到你了~";
        }
        return createErrorView(errIcon, errMsg);
    }

    protected View createErrorView(@DrawableRes int icon, String message) {
        View errorView = LayoutInflater.from(getActivity()).inflate(getNetErrLayoutRes(), null);
        // Top padding is replaced only when a subclass returns a non-zero value; otherwise the
        // layout's own padding stays.
        if (getErrorPaddingTop() != 0) {
            errorView.setPadding(
                    errorView.getPaddingLeft(), getErrorPaddingTop(),
                    errorView.getPaddingRight(), errorView.getPaddingBottom());
        }

        ((ImageView) errorView.findViewById(R.id.common_iv_icon)).setImageResource(icon);
        ((TextView) errorView.findViewById(R.id.common_tv_message)).setText(message);
        // The whole error view is the retry target; a tap calls onRetry2.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRetry2();
            }
        });
        return errorView;
    }

    protected View createErrorView(String message) {
        return createErrorView(R.mipmap.ic_net_err, message);
    }

    /**
     * Retry hook for the error view; empty here, so subclasses re-request data.
     */
    protected void onRetry2() {
    }

    protected FragmentActivity getHostActivity() {
        return getActivity();
    }

    protected TextView getToolbarTitleView() {
        return toolbarTitle;
    }

    public void hideStatusBar() {
        if (statusBarView != null) {
            statusBarView.setVisibility(View.GONE);
        }
    }

    protected void hideToolbarLeft() {
        if (toolbarLeft != null) {
            toolbarLeft.setVisibility(View.GONE);
        }
    }

    protected void hideToolbarRight() {
        if (toolbarRight != null) {
            toolbarRight.setVisibility(View.GONE);
        }
    }

    protected boolean isActivityAttached() {
        return getHostActivity() != null;
    }

    public void dismissConfirmDialog() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
    }

    /**
     * Runs in onCreateView before initView; subclasses create their adapter here.
     */
    protected void initAdapter() {

    }

    /**
     * Runs from tryLoadData at most once per dataLoaded reset; empty by default.
     */
    protected void loadData() {
    }

    /**
     * Lazy-load gate called from onCreateView and setUserVisibleHint. Example: a hint of true
     * before the view exists only records visibility; onCreateView then finds all three conditions
     * met and loads.
     */
    protected void tryLoadData() {
        if (viewCreated && visibleToUser && !dataLoaded) {
            dataLoaded = true;
            loadData();
        }
    }

    protected void setToolbarLeftClickListener(View.OnClickListener listener) {
        if (toolbarLeft != null) {
            toolbarLeft.setOnClickListener(listener);
        }
    }


    protected void setToolbarRightClickListener(View.OnClickListener listener) {
        if (toolbarRight != null) {
            toolbarRight.setOnClickListener(listener);
        }
    }

    /**
     * Hides the loading dialog if one was ever created; does nothing when detached.
     */
    @Override
    public void onStart2() {
        if (getActivity() == null) {
            return;
        }
        if (loadingDialog == null) {
            return;
        }
        loadingDialog.dismiss();
    }

    protected void setToolbarAlpha(float alpha) {
        if (toolbar != null) {
            toolbar.setAlpha(alpha);
        }
    }

    @Override
    public void onError2(String msg) {
        if (getActivity() == null) {
            return;
        }
        ToastUtil.showShortToast(getActivity(), msg);
    }

    protected void setToolbarBackgroundColor(int color) {
        if (toolbar != null && getActivity() != null) {
            toolbar.setBackgroundColor(color);
        }
    }

    protected void setToolbarLeftIcon(@DrawableRes int drawable) {
        if (toolbarLeftIcon != null) {
            toolbarLeftIcon.setImageResource(drawable);
        }
    }

    protected void setToolbarLeftText(String text) {
        if (toolbarLeftText != null) {
            toolbarLeftText.setText(text);
        }
    }

    protected void setToolbarBackgroundResource(int resource) {
        if (toolbar != null) {
            toolbar.setBackgroundResource(resource);
        }
    }

    @Override
    public void onErrorWithCode(int code, String errMsg) {

    }

    /**
     * Creates the loading dialog on first use, then shows it and passes the value to
     * updateMessage.
     */
    @Override
    public void onProgress(int progress) {
        if (getActivity() == null) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialogHelper(getActivity());
        }
        loadingDialog.show();
        loadingDialog.updateMessage(progress);
    }

    protected void setToolbarRightIcon(@DrawableRes int drawable) {
        if (toolbarRightIcon != null) {
            toolbarRightIcon.setVisibility(View.VISIBLE);
            toolbarRightIcon.setImageResource(drawable);
        }
    }

    protected void setToolbarRightText(String text) {
        if (toolbarRightText != null) {
            toolbarRightText.setText(text);
        }
    }

    public void setToolbarTitle(String title) {
        if (toolbarTitle != null) {
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(title);
        }
    }

    /**
     * Posts setToolbarTitle to the UI thread so it can be called from another thread; the call is
     * dropped when detached.
     */
    public void setToolbarTitleAsync(final String title) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setToolbarTitle(title);
            }
        });
    }

    /**
     * Single-button dialog whose OK only dismisses it.
     */
    public void showConfirmDialog(String msg) {
        showDialog(msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissConfirmDialog();
            }
        });
    }

    /**
     * Shows the loading dialog by passing the common_tip_loading string resource id to onProgress;
     * onStart2 hides it again.
     */
    @Override
    public void onFinish() {
        this.onProgress(R.string.common_tip_loading);
    }

    /**
     * No title, no cancel button, default OK text, centered.
     */
    public void showDialog(String msg, View.OnClickListener listener) {
        showDialog("", msg, listener, null, "", false, Gravity.CENTER);
    }

    public void showDialog(String msg, String okText, View.OnClickListener listener) {
        showDialog("", msg, listener, null, okText, false, Gravity.CENTER);
    }

    /**
     * Variant with a visible cancel button and a cancelable dialog.
     */
    public void showDialog(String title, String msg, View.OnClickListener okListener, View.OnClickListener cancelListener) {
        showDialog(title, msg, okListener, cancelListener, "", true, Gravity.CENTER);
    }

    /**
     * Fills the shared TipDialog and shows it; the dialog is sized to 75% of screen width.
     */
    public void showDialogInternal(String title, String msg, View.OnClickListener okListener, View.OnClickListener cancelListener,
                                   String cancelText, String okText, boolean canCancel, int gravity) {

        if (getActivity() == null) {
            return;
        }
        if (confirmDialog == null) {
            confirmDialog = new TipDialog(getActivity(), Utils.getScreenWidthByRatio(getActivity(), 0.75f), 0);
        }
        confirmDialog.setTipGravity(gravity);
        // Title and cancel listener are set only when given, so on reuse the previous title or
        // cancel listener stays in place.
        if (!TextUtils.isEmpty(title)) {
            confirmDialog.setTitleText(title);
        }
        if (canCancel) {
            confirmDialog.setCancelVisibility(View.VISIBLE);
        } else {
            confirmDialog.setCancelVisibility(View.GONE);
        }
        if (cancelListener != null) {
            confirmDialog.setCancelListener(cancelListener);
        }
        // Empty button texts fall back to fixed default labels.
        if (TextUtils.isEmpty(cancelText)) {
            cancelText = "取消";
        }
        if (TextUtils.isEmpty(okText)) {
            okText = "确认";
        }
        confirmDialog.setButtonTexts(cancelText, okText);

        // canCancel drives both the cancel button visibility above and setCancelable here.
        confirmDialog.setCancelable(canCancel);
        confirmDialog.setOkListener(okListener);
        confirmDialog.setTipText(msg);
        confirmDialog.show();
    }

    /**
     * Always passes an empty cancel text, so the default cancel label is used.
     */
    public void showDialog(String title, String msg, View.OnClickListener okListener,
                           View.OnClickListener cancelListener, String okText, boolean canCancel, int gravity) {
        showDialogInternal(title, msg, okListener, cancelListener, "", okText, canCancel, gravity);
    }

    /**
     * Both listeners only dismiss the dialog; canCancel is false, so the cancel button is hidden
     * and the dialog is not cancelable.
     */
    public void showConfirmDialog(String title, String okText, String msg) {
        showDialog(title, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissConfirmDialog();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissConfirmDialog();
            }
        }, okText, false, Gravity.CENTER);
    }

    /**
     * Logs every call, including empty messages, but shows only non-empty ones. More than 10
     * characters, e.g. 11, gives a long toast; 10 or fewer give a short one.
     */
    public void showToast2(String msg) {
        if (getActivity() == null) {
            return;
        }
        LogUtil.logInfoWithTag("Toast", 3, "toast:" + msg);
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (msg.length() > 10) {
            ToastUtil.showLongToast(getActivity(), msg);
        } else {
            ToastUtil.showShortToast(getActivity(), msg);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is attached before any view exists and is detached only in onDestroy, so
        // it outlives view recreation.
        presenter = createPresenter();
        if (presenter != null) {
            //绑定View
            presenter.attachView(this);
        }
    }

    /**
     * findViewById returns null for any common id the layout lacks, which is why each helper in
     * this class checks for null.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutRes(), container, false);
        unbinder = ButterKnife.bind(this, rootView);

        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.common_empty_view, null);

        webView = rootView.findViewById(R.id.common_web_view);
        toolbar = rootView.findViewById(R.id.common_toolbar);
        toolbarTitle = rootView.findViewById(R.id.common_tv_tool_bar_title);
        toolbarLeft = rootView.findViewById(R.id.common_ll_toolbar_left);
        toolbarLeftIcon = rootView.findViewById(R.id.common_iv_toolbar_left);
        toolbarLeftText = rootView.findViewById(R.id.common_tv_toolbar_left);
        toolbarRight = rootView.findViewById(R.id.common_ll_toolbar_right);
        toolbarRightIcon = rootView.findViewById(R.id.common_iv_toolbar_right);
        toolbarRightText = rootView.findViewById(R.id.common_tv_toolbar_right);
        statusBarView = rootView.findViewById(R.id.common_view_status_bar);
        recyclerView = rootView.findViewById(R.id.common_recycler_view);
        // The left icon acts as a back button; the left container is still hidden further down
        // until showToolbarLeft is called.
        if (toolbarLeftIcon != null) {
            toolbarLeftIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().onBackPressed();
                }
            });
        }
        // Sizes the status-bar spacer to the device status bar height.
        if (statusBarView != null) {
            ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
            params.height = Utils.getStatusBarHeight(getHostActivity());
            statusBarView.setLayoutParams(params);
        }
        // Order matters: views are found first, initAdapter runs before initView so initView can
        // use the adapter, and the left toolbar is hidden by default. viewCreated is set only
        // after initView, so loadData sees initialized views.
        setupWebView();
        initAdapter();
        hideToolbarLeft();
        initView();
        viewCreated = true;
        tryLoadData();
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Unbinder.EMPTY marks a binding with nothing to unbind and is skipped.
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
        unbinder = null;
        if (presenter != null) {
            presenter.detachView();
        }
        // Replaces the page with empty content and clears history, then detaches the WebView from
        // its parent before destroying it.
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
        }
        super.onDestroy();
    }

    protected void showToolbarLeft() {
        if (toolbarLeft != null) {
            toolbarLeft.setVisibility(View.VISIBLE);
        }
    }

    protected void showToolbarRight() {
        if (toolbarRight != null) {
            toolbarRight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A hint of true records visibility and tries the lazy load; false only records it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            this.visibleToUser = true;
            tryLoadData();
        } else {
            this.visibleToUser = false;
        }
    }
}
