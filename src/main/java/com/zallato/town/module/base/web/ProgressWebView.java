/*
 * A WebView that overlays a thin horizontal progress bar on its own content. The bar is a child
 * view placed with absolute coordinates, moved on every scroll so it stays at the top of the
 * visible area, and fed by an inner WebChromeClient that hides it half a second after loading
 * reaches 100 and shows it again on the next load unless setProgressbarVisible turned it off.
 */
package com.zallato.town.module.base.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.zallato.town.R;
import com.zallato.town.pub.widget.LollipopFixedWebView;
import com.cynetix.baselib.util.Utils;

public class ProgressWebView extends LollipopFixedWebView {

    private ProgressBar progressBar;
    private boolean progressVisible = true;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Full width, 2 dp high, at x 0 and y 0 of the content.
        AbsoluteLayout.LayoutParams param = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, Utils.dp2px(getContext(), 2.0F), 0, 0);
        progressBar.setLayoutParams(param);
        progressBar.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.webview_progress_bar_states));
        addView(progressBar);

        setWebChromeClient(new ProgressChromeClient());
        getSettings().setSupportZoom(true);
        getSettings().setBuiltInZoomControls(true);

    }

    public void scrollToBottom() {
        scrollTo(0, computeVerticalScrollRange());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Keep the progress bar pinned to the top of the visible area
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
        // Scroll offsets become the bar's position, so after scrolling to y 300 the bar sits at
        // content y 300, the top of the viewport.
        lp.x = l;
        lp.y = t;
        progressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);
            if (newProgress == 100) {
                progressBar.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(GONE);
                    }
                }, 500L);

            } else {
                // Re-shown only when hidden and the caller still allows it.
                if (progressBar.getVisibility() == GONE && progressVisible) {
                    progressBar.setVisibility(VISIBLE);
                }
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * The flag only gates the re-show in onProgressChanged; the hide after reaching 100 happens
     * either way.
     */
    public void setProgressbarVisible(boolean progressVisible) {
        this.progressVisible = progressVisible;
        if (progressVisible) {
            progressBar.setVisibility(VISIBLE);
        } else {
            progressBar.setVisibility(GONE);
        }
    }
}
