/*
 * Shows either an HTML fragment passed in the intent or a remote page in a ProgressWebView. The
 * static start methods put the WebUrl, WebTitle, content, hideTitle and needLocation extras;
 * onCreate reads the flags and initData picks the mode. Content is wrapped and loaded directly
 * with default WebView settings, while a URL first goes through initWebView, which exposes a
 * JsBridge to page script as app, sends links that are not http or https to
 * BusinessUtil.handleDeepLink, and sets the toolbar title when a page finishes. Back navigation
 * walks page history before leaving, and onDestroy stops the bridge's location work and tears the
 * view down.
 */
package com.zallato.town.module.base.web;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallato.town.R;
import com.zallato.town.pub.base.BaseLoadRefreshActivity;
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.util.JsBridge;
import com.zallato.town.pub.util.KeyboardHeightWatcher;
import com.cynetix.core.base.presenter.BasePresenter;

public class WebActivity extends BaseLoadRefreshActivity {

    public String content;
    private ProgressWebView webView4;
    private String webTitle;
    private String webUrl;
    /**
     * Created once in initWebView and kept for onDestroy, which calls its stopLocation.
     */
    private JsBridge jsBridge;
    private boolean needLocation;
    /**
     * Chooses between the two layouts in getLayoutId.
     */
    private boolean hideTitle;


    /**
     * 监听软键盘的弹出和隐藏
     */
    private void setKeyboardListener() {
        KeyboardHeightWatcher.attachListener(getActivity(), new KeyboardHeightWatcher.KeyboardHeightCallback() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                Log.e("软键盘", "键盘隐藏 高度" + keyboardHeight);

                // Grows the web view by the keyboard height on show and shrinks it by the same
                // amount on hide, starting from the current measured height: 1200 px with a 600 px
                // keyboard becomes 1800 and then 1200 again, so the two calls have to alternate
                // for the height to return.
                ViewGroup.LayoutParams layoutParams = webView4.getLayoutParams();
                int webview_view_h_ = webView4.getHeight();
                int contentViewHeight = webview_view_h_ + keyboardHeight;
                layoutParams.height = contentViewHeight;
                webView4.setLayoutParams(layoutParams);

            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                Log.e("软键盘", "键盘显示 高度" + keyboardHeight);
                ViewGroup.LayoutParams layoutParams = webView4.getLayoutParams();
                int webview_view_h_ = webView4.getHeight();

                int contentViewHeight = webview_view_h_ - keyboardHeight;
                layoutParams.height = contentViewHeight;
                webView4.setLayoutParams(layoutParams);
            }
        });
    }

    private void initWebView() {
        // Guarded so a second call reuses the existing bridge instead of building another.
        if (jsBridge == null) {
            jsBridge = new JsBridge(this, webView4);
        }
        // Page script reaches the bridge's exposed methods through the global name app.
        webView4.addJavascriptInterface(jsBridge, "app");
        WebSettings webSettings = webView4.getSettings();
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
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码格式
        // Page alerts become a dialog that cannot be dismissed without OK; result.confirm runs
        // only there, so the page's alert call stays blocked until the button is pressed, and
        // returning true tells the WebView the alert was handled.
        webView4.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Alert");
                builder.setMessage(message);
                builder.setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        });
                builder.setCancelable(false);
                builder.create().show();
                return true;
            }
        });

        // Fixed at 100 percent so the system font size does not rescale page text.
        webSettings.setTextZoom(100);
        if (Build.VERSION.SDK_INT >= 21) {
            //5.0以上开启混合模式加载
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setDomStorageEnabled(true);
        webView4.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (TextUtils.isEmpty(webTitle)) {
                    String titleHtml = view.getTitle();
                    // Falls back to the fixed title when the page title is empty, begins with http
                    // or contains default; for example a page whose title is its own URL gets the
                    // fallback.
                    if (TextUtils.isEmpty(titleHtml) || titleHtml.startsWith("http")
                            || titleHtml.contains("default")) {
                        titleHtml = "详情";
                    }
                    setToolbarTitle(titleHtml);
                } else {
                    setToolbarTitle(webTitle);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            //是否继续执行请求
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Every SSL error cancels the request instead of proceeding.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https stay in this WebView by returning false; any other scheme goes to
                // the deep-link handler, and returning true keeps the WebView from loading it.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                } else {
                    BusinessUtil.handleDeepLink(getActivity(), url);
                }
                return true;
            }
        });

        // Only the URL path attaches the keyboard listener, since initWebView is not called for
        // content.
        setKeyboardListener();
    }

    /**
     * Opens content mode with the fixed title; needs an Activity since no NEW_TASK flag is added.
     */
    public static void startContent(Activity context, String content) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("WebTitle", "详情");
        context.startActivity(intent);
    }

    public static void startWebUrl(Context context, String webUrl, String webTitle) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("WebUrl", webUrl);
        intent.putExtra("WebTitle", webTitle);
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Same extras as startWebUrl plus hideTitle, with no NEW_TASK flag.
     */
    public static void startWebUrlHideTitle(Context context, String webUrl, String webTitle, boolean hideTitle) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("WebUrl", webUrl);
        intent.putExtra("WebTitle", webTitle);
        intent.putExtra("hideTitle", hideTitle);
        context.startActivity(intent);
    }

    public static void startWebUrlNeedLocation(Context context, boolean needLocation, String webUrl, String webTitle) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("needLocation", needLocation);
        intent.putExtra("WebUrl", webUrl);
        intent.putExtra("WebTitle", webTitle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);

    }


    @Override
    protected int getLayoutId() {
        if (hideTitle) {
            return R.layout.activity_web2;
        } else {
            return R.layout.activity_web;
        }
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        webTitle = getIntent().getStringExtra("WebTitle");
        webUrl = getIntent().getStringExtra("WebUrl");
        content = getIntent().getStringExtra("content");

        webView4 = findViewById(R.id.web_view);
        // Transparent background so the layout behind shows through.
        webView4.setBackgroundColor(0);
        // A non-empty content extra wins over any URL.
        if (!TextUtils.isEmpty(content)) {
            setToolbarTitle(webTitle);
            // No base URL, and initWebView is skipped, so JavaScript stays off and no bridge or
            // custom WebViewClient is installed.
            webView4.loadDataWithBaseURL(null, BusinessUtil.wrapHtml(content), "text/html", "UTF-8", null);
        } else {
            // Placeholder until onPageFinished sets the real title.
            setToolbarTitle("加载中...");
            initWebView();
            webView4.loadUrl(webUrl);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate so hideTitle is already set if the base class asks
        // getLayoutId for the layout during onCreate.
        needLocation = getIntent().getBooleanExtra("needLocation", false);
        hideTitle = getIntent().getBooleanExtra("hideTitle", false);
        super.onCreate(savedInstanceState);
        // The toolbar's back icon steps back through page history first and leaves the activity
        // only when there is none.
        if (toolbarLeftIcon != null) {
            toolbarLeftIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (webView4 != null && webView4.canGoBack()) {
                        webView4.goBack();
                    } else {
                        onBackPressed();
                    }
                }
            });
        }
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.color_f9;
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return false;
    }

    @Override
    protected BaseQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, ?> createAdapter() {
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Returns false and requestData is empty: all loading happens in initData.
     */
    @Override
    protected boolean shouldLoadOnCreate() {
        return false;
    }

    @Override
    protected void requestData(String searchTExt, int pageType) {
        // do nothing
    }

    @Override
    protected void onDestroy() {
        if (jsBridge != null) {
            jsBridge.stopLocation();
        }
        if (webView4 != null) {
            // Detached from its parent before destroy, then stopped, blanked and cleared; the
            // field is nulled so the toolbar listener's null check sees it gone.
            ViewParent parent = webView4.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView4);
            }
            webView4.stopLoading();
            webView4.getSettings().setJavaScriptEnabled(false);
            webView4.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView4.clearHistory();

            webView4.removeAllViews();
            webView4.destroy();
            webView4 = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same rule as the toolbar icon.
        if (KeyEvent.KEYCODE_BACK == keyCode && webView4.canGoBack()) {
            webView4.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        webView4.onPause();
        // pauseTimers pauses layout, parsing and JavaScript timers for every WebView in the
        // process, not just this one; onResume resumes them before resuming the view.
        webView4.pauseTimers();

    }

    @Override
    public void onResume() {
        super.onResume();
        webView4.resumeTimers();
        webView4.onResume();
    }
}
