/*
 * Hands WebView, from each of its five constructors, a context made by getFixedContext instead of
 * the one passed in; the class adds no other behavior.
 */
package com.zallato.town.pub.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

public class LollipopFixedWebView extends WebView {

    public LollipopFixedWebView(Context context) {
        super(getFixedContext(context));
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(getFixedContext(context), attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(getFixedContext(context), attrs, defStyleAttr, defStyleRes);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(getFixedContext(context), attrs, defStyleAttr, privateBrowsing);
    }


    //用新的Configuration创建Context来构造WebView
    public static Context getFixedContext(Context context) {
        // Returns a new context from createConfigurationContext with a default Configuration, so
        // the view's getContext() is that derived context rather than the caller's one, such as an
        // Activity.
        return context.createConfigurationContext(new Configuration());
    }
}
