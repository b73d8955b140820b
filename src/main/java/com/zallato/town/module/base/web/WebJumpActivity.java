/*
 * Shows either an HTML fragment from the intent or a remote page in a ProgressWebView, like
 * WebActivity but without a JavaScript bridge, alert dialog, keyboard handling or layout choice.
 * initData reads the WebUrl, WebTitle and content extras, loads wrapped content directly or
 * configures the view through initWebView and loads the URL, and then wires the toolbar back icon
 * to walk page history before leaving. onDestroy detaches and destroys the view and nulls the
 * field.
 */
package com.zallato.town.module.base.web;

import android.app.Activity;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.zallato.town.R;
import com.zallato.town.pub.base.BaseActivity;
import com.zallato.town.pub.util.BusinessUtil;
import com.cynetix.core.base.presenter.BasePresenter;

public class WebJumpActivity extends BaseActivity {
    private String webTitle;
    private String webUrl;
    public String content;
    private ProgressWebView webView5;

    /**
     * Only an Activity is accepted, since no NEW_TASK flag is added.
     */
    public static void startWebUrl(Activity context, String webUrl, String webTitle) {
        Intent intent = new Intent(context, WebJumpActivity.class);
        intent.putExtra("WebUrl", webUrl);
        intent.putExtra("WebTitle", webTitle);
        context.startActivity(intent);
    }


    /**
     * Called only for the URL path; content loads with default settings.
     */
    private void initWebView() {
        WebSettings webSettings = webView5.getSettings();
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

        // Fixed at 100 percent so the system font size does not rescale page text.
        webSettings.setTextZoom(100);
        if (Build.VERSION.SDK_INT >= 21) {
            //5.0以上只允许混合加载http图片等被动内容，不允许http脚本
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView5.setWebChromeClient(new WebChromeClient());
        webView5.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // With no title extra the page's own title is used as is, even when empty.
                if (TextUtils.isEmpty(webTitle)) {
                    String titleHtml = view.getTitle();
                    setToolbarTitle(titleHtml);
                } else {
                    setToolbarTitle(webTitle);
                }
            }

            //是否继续执行请求
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Every SSL error cancels the request instead of proceeding.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https load here by returning false; other schemes go to
                // BusinessUtil.handleDeepLink, and returning true stops the WebView from loading
                // them.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                } else {
                    BusinessUtil.handleDeepLink(getActivity(), url);
                }
                return true;
            }
        });

    }

    /**
     * Content mode with the fixed title; as in WebActivity the content extra takes priority over a
     * URL.
     */
    public static void startContent(Activity context, String content) {
        Intent intent = new Intent(context, WebJumpActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("WebTitle", "详情");
        context.startActivity(intent);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        webTitle = getIntent().getStringExtra("WebTitle");
        webUrl = getIntent().getStringExtra("WebUrl");
        content = getIntent().getStringExtra("content");

        webView5 = findViewById(R.id.web_view);
        // A non-empty content extra skips initWebView, so JavaScript stays off and no custom
        // WebViewClient is installed.
        if (!TextUtils.isEmpty(content)) {
            setToolbarTitle(webTitle);
            webView5.loadDataWithBaseURL(null, BusinessUtil.wrapHtml(content), "text/html", "UTF-8", null);
        } else {
            // Placeholder until onPageFinished sets the real title.
            setToolbarTitle("加载中...");
            initWebView();
            webView5.loadUrl(webUrl);
        }
        // Set here rather than in onCreate; the icon steps back through page history first and
        // leaves only when there is none.
        if (toolbarLeftIcon != null) {
            toolbarLeftIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (webView5 != null && webView5.canGoBack()) {
                        webView5.goBack();
                    } else {
                        onBackPressed();
                    }
                }
            });
        }

    }

    @Override
    protected void onDestroy() {

        // Removed from its parent, stopped, blanked with an empty page, cleared and destroyed;
        // nulling the field lets the toolbar listener's check see it gone.
        if (webView5 != null) {
            ViewParent parent = webView5.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView5);
            }

            webView5.stopLoading();
            webView5.getSettings().setJavaScriptEnabled(false);
            webView5.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView5.clearHistory();

            webView5.removeAllViews();
            webView5.destroy();
            webView5 = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // pauseTimers affects every WebView in the process; onResume resumes timers before the
        // view.
        webView5.onPause();
        webView5.pauseTimers();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView5.resumeTimers();
        webView5.onResume();
    }

    @Override
    protected int getLayoutId() {
        // Always activity_web, which must hold the web_view id initData looks up.
        return R.layout.activity_web;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.common_all_white;
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return false;
    }


}
