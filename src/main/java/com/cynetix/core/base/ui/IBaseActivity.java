/*
 * Abstract base activity whose onCreate creates and attaches a presenter, inflates the subclass
 * layout, binds ButterKnife, looks up optional toolbar, status-bar, WebView and RecyclerView views
 * by fixed ids, then calls initViews and initData and registers with the default EventBus. Each
 * looked-up view is null when the layout lacks that id, so every helper that touches one checks
 * for null first. The class also supplies empty and error placeholder views, a lazily created
 * loading dialog and a reused confirmation dialog behind several show methods, toast helpers, and
 * WebView setup, pause, resume and teardown. A static field follows the most recently created or
 * resumed instance, and onDestroy releases the binder, presenter, bus registration, WebView and
 * dialogs.
 */
package com.cynetix.core.base.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.LayoutInflaterCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jaeger.library.StatusBarUtil;
import com.cynetix.baselib.util.LogUtil;
import com.cynetix.baselib.util.SuperStatusBarUtil;
import com.cynetix.baselib.util.ToastUtil;
import com.cynetix.baselib.util.Utils;
import com.cynetix.basicres.R;
import com.cynetix.core.base.constant.Constants;
import com.cynetix.core.base.presenter.BasePresenter;
import com.cynetix.core.widget.FontInflaterFactory;
import com.cynetix.core.widget.LoadingDialogHelper;
import com.cynetix.core.widget.TipDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.base.LoadListener;

/**
 * Activity基类，提供统一的基础实现
 */
public abstract class IBaseActivity<P extends BasePresenter> extends AppCompatActivity
        implements LoadListener {
    /**
     * Created on first use by showDialogFull and then reused, so each show call starts from
     * whatever settings the previous call left on it.
     */
    private TipDialog confirmDialog;
    /**
     * Created lazily by onProgress and dismissed by onStart2, which onDestroy also calls.
     */
    protected LoadingDialogHelper loadingDialog;
    /**
     * Placeholder whose height onCreate sets to the status bar height when the status bar is
     * enabled; null when the layout has no common_view_status_bar.
     */
    protected View statusBarView;
    /**
     * getClass returns the runtime type, so this holds the concrete subclass name, not
     * IBaseActivity.
     */
    protected String className;
    protected WebView webView;
    protected RecyclerView recyclerView;
    protected LinearLayout toolbar;
    protected LinearLayout toolbarLeft;
    protected ImageView toolbarLeftIcon;
    protected TextView toolbarLeftText;
    protected TextView toolbarTitle;
    protected LinearLayout toolbarRight;
    protected ImageView toolbarRightIcon;
    protected TextView toolbarRightText;
    protected Unbinder unbinder;
    /**
     * Whatever createPresenter returned; when it is null, attachView and detachView are both
     * skipped.
     */
    protected P presenter;
    /**
     * Set at the end of onCreate and on every onResume, and cleared in onDestroy only if it still
     * refers to the instance being destroyed, so destroying a background screen leaves the front
     * one in place.
     */
    public static IBaseActivity currentActivity;

    public IBaseActivity() {
        this.className = this.getClass().getName();
    }

    /**
     * Passed to setContentView before any view lookup, so the ids present in this layout decide
     * which optional view fields end up non-null.
     */
    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * Called after views, WebView and status bar are set up but before EventBus registration, so
     * non-sticky events posted from here do not reach this instance.
     */
    protected abstract void initData(@Nullable Bundle savedInstanceState);

    @Override
    public void onErrorWithCode(int code, String message) {

    }

    protected boolean shouldIgnoreLogout() {
        return false;
    }

    /**
     * Gate for setToolbarTitleOnUiThread; when it returns false the title update is dropped
     * instead of posted.
     */
    protected boolean isSafeToUpdateUi() {
        return true;
    }

    protected int getEmptyIconRes() {
        return R.mipmap.ic_empty;
    }

    /**
     * Chains getEmptyMessage, getEmptyViewWithMessage and createEmptyView, so overriding
     * getEmptyMessage, getEmptyIconRes or getEmptyLayoutRes each changes the result.
     */
    protected View getEmptyView() {
        String msg = this.getEmptyMessage();
        return this.getEmptyViewWithMessage(msg);
    }

    /**
     * Inflates with a null parent, so the root's layout params apply only once the caller adds it
     * to a container; the layout must contain common_iv_icon and common_tv_message or the lookups
     * return null and setting them throws.
     */
    protected View createEmptyView(@DrawableRes int iconId, String msg) {
        View emptyView = LayoutInflater.from(this).inflate(this.getEmptyLayoutRes(), null);
        ((ImageView) emptyView.findViewById(R.id.common_iv_icon)).setImageResource(iconId);
        ((TextView) emptyView.findViewById(R.id.common_tv_message)).setText(msg);
        return emptyView;
    }

    protected View getEmptyViewWithMessage(String msg) {
        int iconId = this.getEmptyIconRes();
        return this.createEmptyView(iconId, msg);
    }

    @LayoutRes
    protected int getEmptyLayoutRes() {
        return R.layout.common_empty_view;
    }

    protected String getEmptyMessage() {
        return "主人，暂无数据呢 ";
    }

    @LayoutRes
    protected int getNetErrLayoutRes() {
        return R.layout.common_net_err_view;
    }

    /**
     * Only code -110 switches to the alternative icon and message; any other value, for example
     * 500 or 0, gets the generic error icon and text.
     */
    protected View getErrorView(int responseCode) {
        String msg = "主人，好像加载出错了";
        int iconId = R.mipmap.ic_net_err;
        if (-110 == responseCode) {
            msg = "主人，小松鼠联系不到你了~";
            iconId = R.mipmap.ic_net_no;
        }

        return this.createErrorView(iconId, msg);
    }

    /**
     * Same as createEmptyView but from getNetErrLayoutRes, and the whole view is clickable and
     * calls onRetryClick, which does nothing unless a subclass overrides it.
     */
    protected View createErrorView(@DrawableRes int iconId, String msg) {
        View emptyView = LayoutInflater.from(this).inflate(this.getNetErrLayoutRes(), null);
        ((ImageView) emptyView.findViewById(R.id.common_iv_icon)).setImageResource(iconId);
        ((TextView) emptyView.findViewById(R.id.common_tv_message)).setText(msg);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IBaseActivity.this.onRetryClick();
            }
        });
        return emptyView;
    }

    /**
     * Always uses the generic error icon whatever the message.
     */
    protected View getErrorViewWithMessage(String msg) {
        int iconId = R.mipmap.ic_net_err;
        return this.createErrorView(iconId, msg);
    }

    protected void onRetryClick() {
    }

    /**
     * A color resource id, read only when the status bar is enabled and not translucent.
     */
    protected int getStatusBarColor() {
        return R.color.common_all_white;
    }

    public void hideStatusBarPlaceholder() {
        if (this.statusBarView != null) {
            this.statusBarView.setVisibility(View.GONE);
        }
    }

    protected void hideToolbarLeft() {
        if (this.toolbarLeft != null) {
            this.toolbarLeft.setVisibility(View.GONE);
        }
    }

    protected void hideToolbarRight() {
        if (this.toolbarRight != null) {
            this.toolbarRight.setVisibility(View.GONE);
        }
    }

    /**
     * onCreate passes the common_web_view lookup, which is null when the layout has none. Enables
     * JavaScript and DOM storage, disables caching and all zoom, and pins text zoom at 100 so
     * system font scaling does not resize page text.
     */
    protected void initWebView(WebView webView) {
        if (webView != null) {
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setSupportZoom(false);
            webSettings.setBuiltInZoomControls(false);
            webSettings.setDisplayZoomControls(false);
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setAllowFileAccess(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setDefaultTextEncodingName("utf-8");
            webView.setWebChromeClient(new WebChromeClient());
            webSettings.setTextZoom(100);
            // setMixedContentMode exists only from API 21; NEVER_ALLOW blocks http resources
            // inside https pages.
            if (Build.VERSION.SDK_INT >= 21) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }

            webSettings.setDomStorageEnabled(true);
            webView.setHorizontalScrollBarEnabled(false);
            webView.setVerticalScrollBarEnabled(false);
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
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // 非 http/https 链接交给子类处理
                    if (!url.startsWith("http:") && !url.startsWith("https:")) {
                        IBaseActivity.this.handleCustomUrl(url);
                        return true;
                    } else {
                        return false;
                    }
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Cancelling stops loading any page whose certificate check fails, with no
                    // prompt shown.
                    handler.cancel();
                }
            });
        }

    }

    /**
     * Receives every non-http(s) URL the WebView navigates to; the default ignores it, so such
     * links do nothing.
     */
    protected void handleCustomUrl(String url) {
    }


    protected boolean isStatusBarTranslucent() {
        return true;
    }

    protected boolean isStatusBarEnabled() {
        return true;
    }

    /**
     * False once destroy has run or finish has been called, even while the window is still
     * visible.
     */
    protected boolean isAlive() {
        return !this.isDestroyed() && !this.isFinishing();
    }

    /**
     * Only dismisses the loading dialog, and only if onProgress ever created it; onDestroy calls
     * this so the dialog is closed before the activity goes.
     */
    @Override
    public void onStart2() {
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }
    }

    @Override
    public void onError2(String error) {
        ToastUtil.showShortToast(this, error);
    }

    protected void setToolbarLeftClickListener(View.OnClickListener listener) {
        if (this.toolbarLeft != null) {
            this.toolbarLeft.setOnClickListener(listener);
        }
    }

    protected void setToolbarRightClickListener(View.OnClickListener listener) {
        if (this.toolbarRight != null) {
            this.toolbarRight.setOnClickListener(listener);
        }
    }


    /**
     * The first call builds the dialog with its id; later calls reuse it and only update the
     * message, so the constructor id matters just once.
     */
    @Override
    public void onProgress(int progressMsgId) {
        if (this.loadingDialog == null) {
            this.loadingDialog = new LoadingDialogHelper(this, progressMsgId);
        }
        this.loadingDialog.show();
        this.loadingDialog.updateMessage(progressMsgId);
    }

    protected void setToolbarAlpha(float alpha) {
        if (this.toolbar != null) {
            this.toolbar.setAlpha(alpha);
        }
    }

    protected void setToolbarBackgroundColor(int color) {
        if (this.toolbar != null) {
            this.toolbar.setBackgroundColor(color);
        }
    }


    protected void setToolbarLeftIcon(@DrawableRes int res) {
        if (this.toolbarLeftIcon != null) {
            this.toolbarLeftIcon.setImageResource(res);
        }
    }

    protected void setToolbarLeftText(String text) {
        if (this.toolbarLeftText != null) {
            this.toolbarLeftText.setText(text);
        }
    }

    protected void setToolbarBackgroundResource(int resId) {
        if (this.toolbar != null) {
            this.toolbar.setBackgroundResource(resId);
        }
    }

    /**
     * Shows the loading dialog with the common loading text by way of onProgress.
     */
    @Override
    public void onFinish() {
        this.onProgress(R.string.common_tip_loading);
    }

    /**
     * Unlike setToolbarLeftIcon, this also makes the icon visible.
     */
    protected void setToolbarRightIcon(@DrawableRes int res) {
        if (this.toolbarRightIcon != null) {
            this.toolbarRightIcon.setVisibility(View.VISIBLE);
            this.toolbarRightIcon.setImageResource(res);
        }
    }

    protected void setToolbarRightText(String text) {
        if (this.toolbarRightText != null) {
            this.toolbarRightText.setText(text);
        }
    }


    /**
     * Also makes the title view visible before setting its text.
     */
    public void setToolbarTitle(String title) {
        if (this.toolbarTitle != null) {
            this.toolbarTitle.setVisibility(View.VISIBLE);
            this.toolbarTitle.setText(title);
        }
    }

    /**
     * Callable from any thread: runOnUiThread runs the update at once when already on the UI
     * thread and posts it otherwise.
     */
    public void setToolbarTitleOnUiThread(final String title) {
        if (this.isSafeToUpdateUi()) {
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    IBaseActivity.this.setToolbarTitle(title);
                }
            });
        }
    }

    /**
     * Every message is logged, even empty ones, but only non-empty ones are shown: 11 or more
     * characters get a long toast, 10 or fewer a short one.
     */
    public void showToastMessage(String msg) {
        LogUtil.logInfoWithTag("Toast", 3, "toast:" + msg);
        if (!TextUtils.isEmpty(msg)) {
            if (msg.length() > 10) {
                ToastUtil.showLongToast(IBaseActivity.this, msg);
            } else {
                ToastUtil.showShortToast(IBaseActivity.this, msg);
            }
        }
    }

    protected void showToolbarRight() {
        if (this.toolbarRight != null) {
            this.toolbarRight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Single-button dialog whose OK button only dismisses it.
     */
    public void showDialog(String tips) {
        this.showDialogWithListener(tips, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IBaseActivity.this.dismissDialog();
            }
        });
    }

    /**
     * Empty title and OK text, no cancel button, centered text; the empty OK text becomes the
     * default confirm label in showDialogFull.
     */
    public void showDialogWithListener(String msg, View.OnClickListener listener) {
        this.showDialogCore("", msg, listener, null, "", false, Gravity.CENTER);
    }

    public void showDialogWithTitle(String msg, String okText, View.OnClickListener listener) {
        this.showDialogCore("", msg, listener, null, okText, false, Gravity.CENTER);
    }

    /**
     * The only variant here that shows the cancel button and lets setCancelable receive true.
     */
    public void showDialogWithButtons(String title, String message, View.OnClickListener okListener, View.OnClickListener cancelListener) {
        this.showDialogCore(title, message, okListener, cancelListener, "", true, Gravity.CENTER);
    }

    /**
     * The dialog width is 75% of screen width, fixed when the dialog is first built. An empty
     * title or null cancelListener leaves the previous value in place, so a title set by an
     * earlier showDialogWithButtons call still shows when showDialog is called later. Empty button
     * texts fall back to the default cancel and confirm labels. hasCancel drives both the cancel
     * button's visibility and setCancelable.
     */
    public void showDialogFull(String title, String msg, View.OnClickListener okListener, View.OnClickListener cancelListener, String cancelText, String okText, boolean hasCancel, int gravity) {
        if (this.confirmDialog == null) {
            this.confirmDialog = new TipDialog(this, Utils.getScreenWidthByRatio(IBaseActivity.this, 0.75F), 0);
        }
        this.confirmDialog.setTipGravity(gravity);
        if (!TextUtils.isEmpty(title)) {
            this.confirmDialog.setTitleText(title);
        }
        if (hasCancel) {
            this.confirmDialog.setCancelVisibility(View.VISIBLE);
        } else {
            this.confirmDialog.setCancelVisibility(View.GONE);
        }
        if (cancelListener != null) {
            this.confirmDialog.setCancelListener(cancelListener);
        }
        String cancel = cancelText;
        String ok = okText;
        if (TextUtils.isEmpty(cancelText)) {
            cancel = "取消";
        }
        if (TextUtils.isEmpty(okText)) {
            ok = "确认";
        }
        this.confirmDialog.setButtonTexts(cancel, ok);
        this.confirmDialog.setCancelable(hasCancel);
        this.confirmDialog.setOkListener(okListener);
        this.confirmDialog.setTipText(msg);
        this.confirmDialog.show();
    }

    /**
     * Always passes an empty cancel text, so every caller of this method gets the default cancel
     * label.
     */
    public void showDialogCore(String title, String message, View.OnClickListener okListener, View.OnClickListener cancelListener, String okText, boolean hasCancel, int gravity) {
        this.showDialogFull(title, message, okListener, cancelListener, "", okText, hasCancel, gravity);

    }

    /**
     * Both listeners only dismiss, but hasCancel is false, so the cancel button is hidden and its
     * listener is never reachable by tap.
     */
    public void showDialogWithActions(String title, String okTxt, String msg) {
        this.showDialogCore(title, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IBaseActivity.this.dismissDialog();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IBaseActivity.this.dismissDialog();
            }
        }, okTxt, false, Gravity.CENTER);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applied after super, so the closing transition uses these slide animations instead of
        // the default.
        this.overridePendingTransition(R.anim.common_left_in, R.anim.common_right_out);
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // On API 26 with a translucent or floating window the request is dropped entirely, the
        // same condition under which onCreate resets the orientation.
        if (Build.VERSION.SDK_INT == 26 && this.isWindowTranslucent()) {
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT == 26 && this.isWindowTranslucent()) {
            boolean result = this.fixOrientation();
            new StringBuilder().append("onCreate fixOrientation when Oreo, result = ").append(result);
        }

        // Installed before super.onCreate because a LayoutInflater accepts only one factory and
        // AppCompat installs its own in onCreate; passing the delegate hands AppCompat's view
        // creation to FontInflaterFactory.
        LayoutInflaterCompat.setFactory2(LayoutInflater.from(this), new FontInflaterFactory(this.getDelegate()));
        super.onCreate(savedInstanceState);
        // Created and attached before setContentView, so initViews and initData can already use
        // the presenter.
        this.presenter = this.createPresenter();
        if (this.presenter != null) {
            this.presenter.attachView(this);
        }

        this.setContentView(this.getLayoutId());
        // Must follow setContentView so the views ButterKnife binds already exist.
        this.unbinder = ButterKnife.bind(this);
        this.webView = this.findViewById(R.id.common_web_view);
        this.toolbar = this.findViewById(R.id.common_toolbar);
        this.toolbarTitle = this.findViewById(R.id.common_tv_tool_bar_title);
        this.toolbarLeft = this.findViewById(R.id.common_ll_toolbar_left);
        this.toolbarLeftIcon = this.findViewById(R.id.common_iv_toolbar_left);
        this.toolbarLeftText = this.findViewById(R.id.common_tv_toolbar_left);
        this.toolbarRight = this.findViewById(R.id.common_ll_toolbar_right);
        this.toolbarRightIcon = this.findViewById(R.id.common_iv_toolbar_right);
        this.toolbarRightText = this.findViewById(R.id.common_tv_toolbar_right);
        this.statusBarView = this.findViewById(R.id.common_view_status_bar);
        this.recyclerView = this.findViewById(R.id.common_recycler_view);
        // Tapping the left icon always goes back through onBackPressed with its slide animation;
        // setToolbarLeftClickListener sets the container, so taps on the icon itself still go
        // back.
        if (this.toolbarLeftIcon != null) {
            this.toolbarLeftIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IBaseActivity.this.onBackPressed();
                }
            });
        }

        this.initWebView(this.webView);
        this.initViews(savedInstanceState);
        // Non-translucent bars are tinted with getStatusBarColor; in translucent mode content
        // draws under the bar, and statusBarView, when present, is resized to the bar height to
        // push content below it.
        if (this.isStatusBarEnabled()) {
            if (!this.isStatusBarTranslucent()) {
                SuperStatusBarUtil.setStatusBarColor(this, true, true, this.getStatusBarColor());
            } else {
                StatusBarUtil.setTranslucentForImageView(this, 0, null);
            }

            if (this.statusBarView != null) {
                ViewGroup.LayoutParams params = this.statusBarView.getLayoutParams();
                params.height = Utils.getStatusBarHeight(this.getActivity());
                this.statusBarView.setLayoutParams(params);
            }
        } else {
            this.hideStatusBarPlaceholder();
        }

        this.initData(savedInstanceState);
        EventBus.getDefault().register(this);
        currentActivity = this;
    }

    protected FragmentActivity getActivity() {
        return this;
    }

    protected abstract P createPresenter();

    @Override
    protected void onDestroy() {
        // ButterKnife returns Unbinder.EMPTY when the class has no bindings, and that instance is
        // not unbound.
        if (this.unbinder != null && this.unbinder != Unbinder.EMPTY) {
            this.unbinder.unbind();
        }

        this.unbinder = null;
        if (this.presenter != null) {
            this.presenter.detachView();
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (this.webView != null) {
            // Loading an empty page and clearing history stops current content before the view is
            // detached and destroyed; the cast assumes the WebView still has a parent ViewGroup.
            this.webView.loadDataWithBaseURL((String) null, "", "text/html", "utf-8", (String) null);
            this.webView.clearHistory();
            ((ViewGroup) this.webView.getParent()).removeView(this.webView);
            this.webView.destroy();
        }

        // Both the loading dialog and the confirmation dialog are closed before super.onDestroy.
        this.onStart2();
        this.dismissDialog();
        if (currentActivity == this) {
            currentActivity = null;
        }
        super.onDestroy();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onMessageEvent(String msgId) {
        // Any String posted on the default bus arrives here on the main thread in every live
        // subclass. Only LOGOUT_EVENT has an effect, and a subclass opts out by overriding
        // shouldIgnoreLogout.
        if (Constants.LOGOUT_EVENT.equals(msgId) && !this.shouldIgnoreLogout()) {
            this.finish();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (this.webView != null) {
            this.webView.onPause();
            // pauseTimers pauses JavaScript timers for every WebView in the process, not just this
            // one, and onResume resumes them the same way.
            this.webView.pauseTimers();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen in front is current again once a screen above it is destroyed.
        currentActivity = this;
        if (this.webView != null) {
            this.webView.resumeTimers();
            this.webView.onResume();
        }

    }

    /**
     * Closes only the confirmation dialog; the loading dialog is closed by onStart2.
     */
    public void dismissDialog() {
        if (this.confirmDialog != null && this.confirmDialog.isShowing()) {
            this.confirmDialog.dismiss();
        }

    }

    // 通过反射判断当前窗口是否为透明或浮动样式
    private boolean isWindowTranslucent() {
        // Any reflection failure, such as the internal class being unavailable, leaves this false,
        // so both API 26 orientation workarounds are skipped.
        boolean result = false;

        try {
            Class styleableClass = Class.forName("com.android.internal.R$styleable");
            Field field = styleableClass.getField("Window");
            TypedArray typedArray = this.obtainStyledAttributes((int[]) field.get((Object) null));
            Method method = ActivityInfo.class.getMethod("isTranslucentOrFloating", new Class[]{TypedArray.class});
            method.setAccessible(true);
            result = ((Boolean) method.invoke((Object) null, new Object[]{typedArray})).booleanValue();
            typedArray.recycle();
            method.setAccessible(false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return result;
    }

    // 通过反射将屏幕方向重置为未指定
    private boolean fixOrientation() {
        try {
            // Changes the private ActivityInfo of this instance only, so the orientation declared
            // for the activity stops applying to it; returns false if the field cannot be read.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo) field.get(this);
            activityInfo.screenOrientation = -1;
            field.setAccessible(false);
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Runs after view lookups and WebView setup but before status bar handling and initData.
     */
    protected void initViews(@Nullable Bundle savedInstanceState) {
    }

}
