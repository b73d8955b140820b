package com.calvitia.mobile.lib.network.http.manager;

import android.app.Application;
import android.content.Context;

import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.calvitia.mobile.lib.network.http.request.RequestHandlerHolder;
import com.calvitia.mobile.lib.network.util.LogUtil;
import com.calvitia.mobile.lib.network.util.OKHttpCookieStore;

import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * The process-wide entry to the HTTP engine: requests are handed to the OkHttp engine that
 * initEngine sets up, under the cookie strategy set here.
 */
public class HttpManager {
    private static volatile HttpManager instance;

    private HttpEngine engine;
    private CookieStrategy cookieStrategy;

    private HttpManager() {
    }

    public static HttpManager getInstance() {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    public void initEngine(Application app, boolean isDebug) {
        engine = OkHttpExecutor.getInstance(app);
        engine.init(app, isDebug);
    }

    /**
     * Turns logging on or off; a writer, when given, receives every log line.
     */
    public void setLogConfig(boolean enabled, LogUtil.LogWriter writer) {
        LogUtil.setEnabled(enabled);
        LogUtil.setLogWriter(writer);
    }

    /**
     * Connect and read/write timeouts in milliseconds, for the client that the first request
     * builds.
     */
    public void notifyProgress(long connectTimeout, long timeout) {
        engine.updateProgress(connectTimeout, timeout);
    }

    public void setCookieStrategy(CookieStrategy cookieStrategy) {
        this.cookieStrategy = cookieStrategy;
    }

    public CookieStrategy getCookieStrategy() {
        return cookieStrategy;
    }

    /**
     * Forgets every kept cookie, on disk and in memory.
     */
    public void initCookieStore(Context context) {
        OKHttpCookieStore.clearCookies(context);
        OKHttpCookieStore.clearMemoryCookies();
    }

    /**
     * Runs the request on the calling thread; null when it could not be sent.
     */
    public Response executeRequest(AbstractRequest request) {
        return engine.execute(request);
    }

    public <T> RequestHandlerHolder sendRequest(AbstractRequest request, MyCallback<T> callback) {
        return engine.send(request, callback);
    }

    /**
     * The engine's shared client; null before the first request has built it.
     */
    public OkHttpClient getClient() {
        return engine == null ? null : engine.getClient();
    }
}
