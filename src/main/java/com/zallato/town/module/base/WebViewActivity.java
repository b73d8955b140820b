package com.zallato.town.module.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.zallato.town.R;
import com.zallato.town.pub.base.BaseActivity;
import com.cynetix.core.base.presenter.BasePresenter;

/**
 * A plain web page with the app's toolbar, for the customer-service chat: the page may pick
 * pictures to send (the file chooser opens the system picker), the back key goes back in the
 * page first, and the title stays the one given.
 */
public class WebViewActivity extends BaseActivity {
    private static final int REQUEST_FILE_CHOOSER = 101;

    private String webUrl;
    private String webTitle;
    private ValueCallback<Uri[]> filePathCallback;

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("WebUrl", url);
        intent.putExtra("WebTitle", title);
        // A non-Activity context has no task to start in.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return false;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        webUrl = getIntent().getStringExtra("WebUrl");
        webTitle = getIntent().getStringExtra("WebTitle");
        setToolbarTitle(TextUtils.isEmpty(webTitle) ? "加载中..." : webTitle);
        // The base activity has already set up webView (common_web_view) and its client; only
        // the chrome client is replaced, for the page title and the file chooser.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (TextUtils.isEmpty(webTitle) && !TextUtils.isEmpty(title) && !title.startsWith("http")) {
                    setToolbarTitle(title);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                // A chooser still open gets an empty answer before the new one starts.
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                }
                filePathCallback = callback;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                try {
                    startActivityForResult(Intent.createChooser(intent, "选择图片"), REQUEST_FILE_CHOOSER);
                } catch (Exception e) {
                    filePathCallback = null;
                    showToastMessage("无法打开相册");
                    return false;
                }
                return true;
            }
        });
        if (!TextUtils.isEmpty(webUrl)) {
            webView.loadUrl(webUrl);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FILE_CHOOSER && filePathCallback != null) {
            Uri[] result = null;
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                result = new Uri[]{data.getData()};
            }
            filePathCallback.onReceiveValue(result);
            filePathCallback = null;
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }
}
