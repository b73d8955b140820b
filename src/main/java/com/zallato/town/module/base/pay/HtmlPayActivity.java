/*
 * Shows a payment page in a WebView, loaded either from an HTML string or from a URL given in the
 * intent, and reports when payment completes. When navigation reaches a URL containing SUCCESS=Y,
 * it posts a PayResultEvent on the default EventBus, or the caller's eventTag string if one was
 * given, and closes. The static starters fill the intent extras that initData reads, and a
 * non-empty content string takes priority over WebUrl. The WebView is paused and resumed with the
 * activity and is detached and destroyed in onDestroy.
 */
package com.zallato.town.module.base.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.zallato.town.R;
import com.zallato.town.module.base.web.ProgressWebView;
import com.zallato.town.pub.base.BaseActivity;
import com.zallato.town.pub.util.BusinessUtil;
import com.cynetix.core.base.presenter.BasePresenter;

import org.greenrobot.eventbus.EventBus;

public class HtmlPayActivity extends BaseActivity {
    /**
     * Fixed toolbar title; when it is empty, each finished page's own title is shown instead.
     */
    private String webTitle;
    private String webUrl;
    public String content;
    private ProgressWebView webView3;
    /**
     * Optional; when it is set, success posts this plain string instead of a PayResultEvent, so
     * the caller must listen for that string.
     */
    private String eventTag;

    /**
     * Shows an HTML string under a fixed title with no event tag, so success posts a
     * PayResultEvent.
     */
    public static void startWithContent(Activity activity, String content) {
        Intent intent = new Intent(activity, HtmlPayActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("WebTitle", "详情");
        activity.startActivity(intent);
    }

    public static void startWithContentAndEvent(Activity activity, String content, String title, String eventTag) {
        Intent intent = new Intent(activity, HtmlPayActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("WebTitle", title);
        intent.putExtra("eventTag", eventTag);
        activity.startActivity(intent);
    }

    /**
     * Loads a remote page; with no event tag, success also posts a PayResultEvent.
     */
    public static void startWithUrl(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, HtmlPayActivity.class);
        intent.putExtra("WebUrl", url);
        intent.putExtra("WebTitle", title);
        activity.startActivity(intent);
    }

    private void setupWebView() {//使用 WebView 加载显示Url
        // 支持Html
        WebSettings settings = webView3.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);//不支持缩放
        settings.setBuiltInZoomControls(false);//不设置缩放控件
        settings.setDisplayZoomControls(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setTextZoom(100);//字体不随系统字体变化
        if (Build.VERSION.SDK_INT >= 21) {//5.0系列后可以打开http图片
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView3.setWebChromeClient(new WebChromeClient());
        webView3.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (TextUtils.isEmpty(webTitle)) {
                    setToolbarTitle(view.getTitle());
                } else {
                    setToolbarTitle(webTitle);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("SUCCESS=Y")) {
                    if (TextUtils.isEmpty(eventTag)) {
                        EventBus.getDefault().post(new PayResultEvent(true, "200", "支付成功"));
                    } else {
                        EventBus.getDefault().post(eventTag);
                    }
                    finish();
                    return true;
                }
                return !url.startsWith("http:") && !url.startsWith("https:");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Log.e(className, "shouldOverrideUrlLoading ---> " + request.getUrl());
                if (request.getUrl().toString().contains("SUCCESS=Y")) {
                    finish();
                    if (TextUtils.isEmpty(eventTag)) {
                        EventBus.getDefault().post(new PayResultEvent(true, "200", "支付成功"));
                        finish();
                    } else {
                        EventBus.getDefault().post(eventTag);
                        finish();
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

        });
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        webTitle = getIntent().getStringExtra("WebTitle");
        webUrl = getIntent().getStringExtra("WebUrl");
        content = getIntent().getStringExtra("content");
        eventTag = getIntent().getStringExtra("eventTag");
        webView3 = findViewById(R.id.web_view);
        // Settings and clients are applied before any load, so the first page already goes through
        // shouldOverrideUrlLoading and onPageFinished.
        setupWebView();
        if (!TextUtils.isEmpty(content)) {
            setToolbarTitle(webTitle);
            webView3.loadDataWithBaseURL(null, BusinessUtil.wrapHtml(content), "text/html", "UTF-8", null);
        } else {
            setToolbarTitle("加载中...");
            webView3.loadUrl(webUrl);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.color_f9;
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return false;
    }

    /**
     * Detaches the WebView from its parent, stops it, blanks its content and history, and destroys
     * it. The field is then set to null so the destroyed view is not reached through it.
     */
    @Override
    protected void onDestroy() {
        if (webView3 != null) {
            ViewParent parent = webView3.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView3);
            }
            webView3.stopLoading();
            webView3.getSettings().setJavaScriptEnabled(false);
            webView3.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView3.clearHistory();
            webView3.removeAllViews();
            webView3.destroy();
            webView3 = null;
        }
        super.onDestroy();
    }

    /**
     * pauseTimers pauses JavaScript timers for every WebView in the process, not just this one;
     * onResume resumes them.
     */
    @Override
    public void onPause() {
        super.onPause();
        webView3.onPause();
        webView3.pauseTimers();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView3.resumeTimers();
        webView3.onResume();
    }
}
