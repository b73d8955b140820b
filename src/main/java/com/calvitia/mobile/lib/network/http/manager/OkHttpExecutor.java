/*
 * Sends HTTP requests described by AbstractRequest objects through one shared OkHttpClient, either
 * synchronously through execute or asynchronously through send, which reports results through the
 * request's delivery methods. Both paths build the client lazily under a lock the first time
 * either one runs. The build uses timeouts set earlier by updateProgress and a cookie jar that
 * reads HttpManager's current CookieStrategy on every load and save. Each path then copies
 * headers, encodes non-GET parameters as JSON, multipart or URL-encoded form according to the
 * request's flags, and picks the HTTP method. send also short-circuits test-mode requests and an
 * unavailable network, and returns a holder wrapping the Call so callers can cancel it.
 */
package com.calvitia.mobile.lib.network.http.manager;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.calvitia.mobile.lib.network.http.request.Cancelable;
import com.calvitia.mobile.lib.network.http.request.RequestHandlerHolder;
import com.calvitia.mobile.lib.network.util.LogUtil;
import com.calvitia.mobile.lib.network.util.NetUtil;
import com.calvitia.mobile.lib.network.util.OKHttpCookieStore;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Process-wide singleton HttpEngine backed by OkHttp; it is package-private, so callers outside
 * this package reach it only through the HttpEngine interface.
 */
class OkHttpExecutor implements HttpEngine {

    private static final String logTag = "OKHttpExecutor";
    /**
     * Milliseconds used for both read and write timeouts when no positive value was set: 5 * 60 *
     * 1000 = 300000 ms, which is five minutes.
     */
    public static final int DEFAULT_TIMEOUT = 5 * 60 * 1000;
    public static final int DEFAULT_CONNECT_TIMEOUT = 5 * 60 * 1000;
    /**
     * Content type for bodies built from Gson-serialized parameter maps when the request asks for
     * JSON parameters.
     */
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    /**
     * Created at most once by getInstance; every later call returns this same object regardless of
     * the Context passed.
     */
    private static OkHttpExecutor instance;
    /**
     * Application context, used by the disk cookie store and the network availability check.
     */
    private Context appContext;
    /**
     * Set by init; when true, every non-GET request with parameters logs each parameter through
     * logRequestParams before the body is built.
     */
    private boolean debugEnabled;
    /**
     * Null until the first execute or send builds it; after that it is reused, so timeouts and the
     * cookie jar are fixed at that point.
     */
    private OkHttpClient client;
    /**
     * Milliseconds; read only when the client is first built, and values of zero or below fall
     * back to the defaults.
     */
    private long connectTimeout;
    private long timeout;
    /**
     * Bound to the main looper so test-mode results can be delivered on the UI thread when a
     * callback asks for that.
     */
    private Handler handler;

    /**
     * Keeps the application context instead of the one passed in, so the singleton does not hold
     * on to an Activity or other short-lived context.
     */
    private OkHttpExecutor(Context context) {
        appContext = context.getApplicationContext();
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Double-checked creation: the outer null test avoids locking on the common path, and the
     * inner test stops two threads that both saw null from creating two instances.
     */
    public static OkHttpExecutor getInstance(Context context) {
        if (instance == null) {
            synchronized (OkHttpExecutor.class) {
                if (instance == null) {
                    instance = new OkHttpExecutor(context);
                }
            }
        }
        return instance;
    }

    /**
     * Only records the debug flag; it does not touch the client, so it can be called before or
     * after requests have been sent.
     */
    @Override
    public void init(Application app, boolean isDebug) {
        this.debugEnabled = isDebug;
    }

    /**
     * Thin forwarder so every failure path reports through the request's own deliveryError, which
     * owns how the callback receives the code and message.
     */
    private <DataType> void deliverError(AbstractRequest request, final int what, final String errorInfo, MyCallback<DataType> callback) {
        request.deliveryError(what, errorInfo, callback);
    }


    /**
     * Stores connect and read/write timeouts in milliseconds. It only has an effect if called
     * before the first request builds the client. For example, updateProgress(10000, 0) gives a
     * 10000 ms connect timeout and the 300000 ms default for reads and writes.
     */
    @Override
    public void updateProgress(long connectTimeout, long timeout)
    {
        this.connectTimeout = connectTimeout;
        this.timeout = timeout;
    }

    /**
     * Blocking variant with no network check, test-mode handling or callbacks. It returns the raw
     * OkHttp Response, which the caller must close, or null when the call throws an IOException.
     */
    @Override
    public Response execute(AbstractRequest request) {
        // Parameters are read before the lock; they are used only for non-GET bodies and for the
        // final logParams call.
        HashMap<String, Object> params = request.getRequestParams();
        // The lock on this instance lets only one thread build the client when execute and send
        // race on first use.
        synchronized (this) {
        if (client == null) {
            // Each timeout is chosen independently, so a positive connect value with a zero
            // timeout still gives default read and write limits.
            long connectTimeout = this.connectTimeout > 0 ? this.connectTimeout : DEFAULT_CONNECT_TIMEOUT;
            long readTimeout = this.timeout > 0 ? this.timeout : DEFAULT_TIMEOUT;
            long writeTimeout = this.timeout > 0 ? this.timeout : DEFAULT_TIMEOUT;
            client = new OkHttpClient.Builder()
                    .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                    .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                    .cookieJar(new CookieJar() {
                        // Runs before every request is sent. It returns cookies only when a
                        // strategy exists and is persistent, and only those whose domain, path and
                        // secure flag match the outgoing URL.
                        @Override public List<Cookie> loadForRequest(HttpUrl httpUrl) {
                            CookieStrategy cookieStrategy = HttpManager.getInstance().getCookieStrategy();
                            if (cookieStrategy == null) {
                                return Collections.emptyList();
                            }
                            // A non-persistent strategy, or a cookie type other than DISK or
                            // MEMORY, leaves the list null and falls through to the empty result.
                            if (cookieStrategy.isPersistent()) {
                                List<Cookie> cookies = null;
                                CookieType cookieType = cookieStrategy.getCookieType();
                                if (cookieType == CookieType.DISK) {
                                    cookies = OKHttpCookieStore.loadCookies(appContext);
                                } else if (cookieType == CookieType.MEMORY) {
                                    cookies = OKHttpCookieStore.getCookies();
                                }
                                // Filtering is needed because the store returns cookies for every
                                // host, while OkHttp attaches whatever list is returned here.
                                if (cookies != null && cookies.size() > 0) {
                                    List<Cookie> res = new ArrayList<>();
                                    for (Cookie items: cookies) {
                                        if (items.matches(httpUrl)) {
                                            res.add(items);
                                        }
                                    }
                                    return res;

                                }
                            }

                            return Collections.emptyList();
                        }
                        // Runs after each response that carries cookies; whether they are kept
                        // depends on the strategy fetched at that moment, not at client build
                        // time.
                        @Override public void saveFromResponse(HttpUrl httpUrl, List<Cookie> cookies) {
                            CookieStrategy cookieStrategy = HttpManager.getInstance().getCookieStrategy();
                            if (cookieStrategy == null) {
                                return;
                            }
                            // Starts as true so that a null or empty whitelist keeps cookies from
                            // every URL. For example, with a whitelist of ["/login"], a path of
                            // "/api/user/login" keeps its cookies and "/api/user/info" drops them.
                            boolean urlIsNoJG = true;
                            if (cookieStrategy.getWhitelist() != null && cookieStrategy.getWhitelist().size() > 0) {
                                // with a whitelist, cookies are only kept when the path ends with one of its entries
                                urlIsNoJG = false;
                                for (String items: cookieStrategy.getWhitelist()) {
                                    if (null != httpUrl.url().getPath() && httpUrl.url().getPath().endsWith(items)) {
                                        urlIsNoJG = true;
                                    }
                                }
                            }
                            // Cookies are stored only for persistent strategies, either in the
                            // disk store through the app context or in the in-memory list.
                            if (cookieStrategy.isPersistent() && urlIsNoJG) {
                                CookieType cookieType = cookieStrategy.getCookieType();
                                if (cookieType == CookieType.DISK) {
                                    OKHttpCookieStore.saveCookies(appContext, cookies);
                                } else if (cookieType == CookieType.MEMORY) {
                                    OKHttpCookieStore.addMemoryCookies(cookies);
                                }
                            }
                        }
                    })
                    .build();
        }
        }
        // The URL comes from the request as is; GET parameters are never added to a body, so any
        // query string must already be in it.
        Request.Builder requestBuilder = new Request.Builder().url(request.getUrl());
        HashMap<String, String> headers = request.getHeaders();
        if (headers != null && headers.size() > 0) {
            Set<Map.Entry<String, String>> entries = headers.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                requestBuilder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        RequestBody requestBody = null;
        // Only non-GET methods get an encoded body; for GET the parameter map is ignored here
        // apart from the final logging.
        if (AbstractRequest.RequestMethod.GET != request.getRequestMethod()) {
            if (params != null && params.size() > 0) {
                if (debugEnabled) {
                    logRequestParams(request, params);
                }
                // The JSON flag is checked before the form-data flag, so a request with both set
                // is sent as JSON with the whole map serialized by Gson.
                if (request.isJSONParams()) {
                    requestBody = RequestBody.create(JSON_MEDIA_TYPE, new Gson().toJson(params));
                } else if (request.isFormData()) {
                    // Multipart encoding. A List value expands into one part per element under the
                    // same key, and MediaFile values become file parts instead of text fields.
                    MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
                    multipartBuilder.setType(MultipartBody.FORM);
                    for (Map.Entry<String, Object> entry : params.entrySet()) {
                        // The unchecked cast relies on the list holding plain objects; each
                        // element is stringified, or sent as an empty string when null.
                        if (entry.getValue() instanceof List) {
                            List<Object> valueList = (List<Object>) entry.getValue();
                            for (Object value : valueList) {
                                if (value instanceof MediaUpload.MediaFile) {
                                    MediaUpload.MediaFile attachment = (MediaUpload.MediaFile) value;
                                    if (attachment.getType() == 1) {
                                        // 处理图片类型
                                        multipartBuilder.addFormDataPart("file", "image_"+System.currentTimeMillis()+".jpg",
                                                RequestBody.create(MediaType.parse("image/*"), new File(attachment.getPath())));
                                    } else if (attachment.getType() == 2) {
                                        // 处理视频类型
                                        multipartBuilder.addFormDataPart("file", "video_"+System.currentTimeMillis()+".mp4",
                                                RequestBody.create(MediaType.parse("video/*"), new File(attachment.getPath())));
                                    }
                                } else {
                                    // Plain values become text fields, and a null element is sent
                                    // as an empty string rather than being skipped.
                                    multipartBuilder.addFormDataPart(
                                            entry.getKey(),
                                            value != null ? value.toString() : ""
                                    );
                                }
                            }
                        } else {
                            if (entry.getValue() instanceof MediaUpload.MediaFile) {
                                MediaUpload.MediaFile attachment = (MediaUpload.MediaFile) entry.getValue();
                                if (attachment.getType() == 1) {
                                    // 处理图片类型
                                    multipartBuilder.addFormDataPart("file", "image_"+System.currentTimeMillis()+".jpg",
                                            RequestBody.create(MediaType.parse("image/*"), new File(attachment.getPath())));
                                } else if (attachment.getType() == 2) {
                                    // 处理视频类型
                                    multipartBuilder.addFormDataPart("file", "video_"+System.currentTimeMillis()+".mp4",
                                            RequestBody.create(MediaType.parse("video/*"), new File(attachment.getPath())));
                                }
                            } else {
                                multipartBuilder.addFormDataPart(
                                        entry.getKey(),
                                        entry.getValue() != null ? entry.getValue().toString() : ""
                                );
                            }
                        }
                    }
                    requestBody = multipartBuilder.build();
                } else {
                    // URL-encoded form, used when neither the JSON nor the form-data flag is set;
                    // MediaFile values here are simply stringified.
                    FormBody.Builder formBodyBuilder = new FormBody.Builder();
                    for (Map.Entry<String, Object> entry : params.entrySet()) {
                        // A List value is flattened into repeated fields with the same key. For
                        // example, ids=[1,2] yields ids=1&ids=2.
                        if (entry.getValue() instanceof List) {
                            List<Object> valueList = (List<Object>) entry.getValue();
                            for (Object value : valueList) {
                                formBodyBuilder.add(
                                        entry.getKey(),
                                        value != null ? value.toString() : ""
                                );
                            }
                        } else {
                            formBodyBuilder.add(
                                    entry.getKey(),
                                    entry.getValue() != null ? entry.getValue().toString() : ""
                            );
                        }

                    }
                    requestBody = formBodyBuilder.build();
                }
            } else {
                LogUtil.debug(logTag, "##no body params");
            }
        }
        // OkHttp requires a non-null body for POST and PUT, so methods without parameters get an
        // empty body with no content type.
        if (requestBody == null) {
            requestBody = RequestBody.create(null, new byte[0]);
        }
        // GET has no case because Request.Builder already defaults to GET, and the empty body
        // built above is then never attached.
        switch (request.getRequestMethod()) {
            case POST:
                requestBuilder.post(requestBody);
                break;
            case DELETE:
                requestBuilder.delete(requestBody);
                break;
            case PUT:
                requestBuilder.put(requestBody);
                break;
            case OPTIONS:
                requestBuilder.method("OPTIONS",requestBody);
                break;
        }
        LogUtil.debug(logTag, String.format("##method = %s, URL = %s", request.getRequestMethod(), request.getUrl()));
        okhttp3.Request okRequest = requestBuilder.build();

        //记录请求参数
        request.logParams(headers, params);
        // logParams runs just before this, after the request is fully built, and receives the same
        // header and parameter maps that were used to build it.
        Call call = client.newCall(okRequest);
        try {
            // Blocks the calling thread until headers arrive or a timeout fires; it must not be
            // called on the main thread.
            return call.execute();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Asynchronous variant. It returns null when it answers immediately (test mode or no network)
     * and otherwise a cancel holder for the enqueued call, so callers must handle a null result.
     */
    @Override
    public <DataType> RequestHandlerHolder send(final AbstractRequest request, final MyCallback<DataType> callback) {
        // Test mode only short-circuits when a callback is given; with a null callback the request
        // goes through the real network path.
        if (request.isTestMode() && callback != null) {
            // If the callback wants the main thread and this is a background thread, delivery is
            // posted to the handler. Otherwise onSuccess and onFinish run synchronously on the
            // current thread before send returns.
            if (callback.runOnMainThread() && !(Looper.getMainLooper().getThread() == Thread.currentThread())) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess((DataType) request.getTestData(), "success");
                        callback.onFinish();
                    }
                });
            } else {
                callback.onSuccess((DataType) request.getTestData(), "success");
                callback.onFinish();
            }
            // No Call exists in test mode, so there is nothing to cancel and no holder.
            return null;
        }
        // Checked before the client is built, so an offline first call leaves the client null and
        // getClient still returns null. Failure is reported with code -110.
        if (!NetUtil.isNetworkAvailable(appContext)) {
            deliverError(request, -110, "网络不可用", callback);
            return null;
        }
        HashMap<String, Object> params = request.getRequestParams();
        // Builds the client exactly as execute does; whichever of the two runs first decides the
        // timeouts and the cookie jar.
        synchronized (this) {
        if (client == null) {
            long connectTimeout = this.connectTimeout > 0 ? this.connectTimeout : DEFAULT_CONNECT_TIMEOUT;
            long readTimeout = this.timeout > 0 ? this.timeout : DEFAULT_TIMEOUT;
            long writeTimeout = this.timeout > 0 ? this.timeout : DEFAULT_TIMEOUT;
            client = new OkHttpClient.Builder()
                    .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                    .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                    .cookieJar(new CookieJar() {
                        @Override public List<Cookie> loadForRequest(HttpUrl httpUrl) {
                            CookieStrategy cookieStrategy = HttpManager.getInstance().getCookieStrategy();
                            if (cookieStrategy == null) {
                                return Collections.emptyList();
                            }
                            if (cookieStrategy.isPersistent()) {
                                List<Cookie> cookies = null;
                                CookieType cookieType = cookieStrategy.getCookieType();
                                if (cookieType == CookieType.DISK) {
                                    cookies = OKHttpCookieStore.loadCookies(appContext);
                                } else if (cookieType == CookieType.MEMORY) {
                                    cookies = OKHttpCookieStore.getCookies();
                                }
                                if (cookies != null && cookies.size() > 0) {
                                    List<Cookie> res = new ArrayList<>();
                                    for (Cookie items: cookies) {
                                        if (items.matches(httpUrl)) {
                                            res.add(items);
                                        }
                                    }
                                    return res;

                                }
                            }

                            return Collections.emptyList();
                        }
                        @Override public void saveFromResponse(HttpUrl httpUrl, List<Cookie> cookies) {
                            CookieStrategy cookieStrategy = HttpManager.getInstance().getCookieStrategy();
                            if (cookieStrategy == null) {
                                return;
                            }
                            boolean urlIsNoJG = true;
                            if (cookieStrategy.getWhitelist() != null && cookieStrategy.getWhitelist().size() > 0) {
                                // with a whitelist, cookies are only kept when the path ends with one of its entries
                                urlIsNoJG = false;
                                for (String items: cookieStrategy.getWhitelist()) {
                                    if (null != httpUrl.url().getPath() && httpUrl.url().getPath().endsWith(items)) {
                                        urlIsNoJG = true;
                                    }
                                }
                            }
                            if (cookieStrategy.isPersistent() && urlIsNoJG) {
                                CookieType cookieType = cookieStrategy.getCookieType();
                                if (cookieType == CookieType.DISK) {
                                    OKHttpCookieStore.saveCookies(appContext, cookies);
                                } else if (cookieType == CookieType.MEMORY) {
                                    OKHttpCookieStore.addMemoryCookies(cookies);
                                }
                            }
                        }
                    })
                    .build();
        }
        }
        Request.Builder requestBuilder = new Request.Builder().url(request.getUrl());
        HashMap<String, String> headers = request.getHeaders();
        if (headers != null && headers.size() > 0) {
            Set<Map.Entry<String, String>> entries = headers.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                requestBuilder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        RequestBody requestBody = null;
        if (AbstractRequest.RequestMethod.GET != request.getRequestMethod()) {
            if (params != null && params.size() > 0) {
                if (debugEnabled) {
                    logRequestParams(request, params);
                }
                if (request.isJSONParams()) {
                    requestBody = RequestBody.create(JSON_MEDIA_TYPE, new Gson().toJson(params));
                } else if (request.isFormData()) {
                    MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
                    multipartBuilder.setType(MultipartBody.FORM);
                    for (Map.Entry<String, Object> entry : params.entrySet()) {
                        if (entry.getValue() instanceof List) {
                            List<Object> valueList = (List<Object>) entry.getValue();
                            for (Object value : valueList) {
                                if (value instanceof MediaUpload.MediaFile) {
                                    MediaUpload.MediaFile attachment = (MediaUpload.MediaFile) value;
                                    if (attachment.getType() == 1) {
                                        // 处理图片类型
                                        multipartBuilder.addFormDataPart("file", "image_"+System.currentTimeMillis()+".jpg",
                                                RequestBody.create(MediaType.parse("image/*"), new File(attachment.getPath())));
                                    } else if (attachment.getType() == 2) {
                                        // 处理视频类型
                                        multipartBuilder.addFormDataPart("file", "video_"+System.currentTimeMillis()+".mp4",
                                                RequestBody.create(MediaType.parse("video/*"), new File(attachment.getPath())));
                                    }
                                } else {
                                    multipartBuilder.addFormDataPart(
                                            entry.getKey(),
                                            value != null ? value.toString() : ""
                                    );
                                }
                            }
                        } else {
                            if (entry.getValue() instanceof MediaUpload.MediaFile) {
                                MediaUpload.MediaFile attachment = (MediaUpload.MediaFile) entry.getValue();
                                if (attachment.getType() == 1) {
                                    // 处理图片类型
                                    multipartBuilder.addFormDataPart("file", "image_"+System.currentTimeMillis()+".jpg",
                                            RequestBody.create(MediaType.parse("image/*"), new File(attachment.getPath())));
                                } else if (attachment.getType() == 2) {
                                    // 处理视频类型
                                    multipartBuilder.addFormDataPart("file", "video_"+System.currentTimeMillis()+".mp4",
                                            RequestBody.create(MediaType.parse("video/*"), new File(attachment.getPath())));
                                }
                            } else {
                                multipartBuilder.addFormDataPart(
                                        entry.getKey(),
                                        entry.getValue() != null ? entry.getValue().toString() : ""
                                );
                            }
                        }
                    }
                    requestBody = multipartBuilder.build();
                } else {
                    FormBody.Builder formBodyBuilder = new FormBody.Builder();
                    for (Map.Entry<String, Object> entry : params.entrySet()) {
                        if (entry.getValue() instanceof List) {
                            List<Object> valueList = (List<Object>) entry.getValue();
                            for (Object value : valueList) {
                                formBodyBuilder.add(
                                        entry.getKey(),
                                        value != null ? value.toString() : ""
                                );
                            }
                        } else {
                            formBodyBuilder.add(
                                    entry.getKey(),
                                    entry.getValue() != null ? entry.getValue().toString() : ""
                            );
                        }

                    }
                    requestBody = formBodyBuilder.build();
                }
            } else {
                LogUtil.debug(logTag, "##no body params");
            }
        }
        if (requestBody == null) {
            requestBody = RequestBody.create(null, new byte[0]);
        }
        switch (request.getRequestMethod()) {
            case POST:
                requestBuilder.post(requestBody);
                break;
            case DELETE:
                requestBuilder.delete(requestBody);
                break;
            case PUT:
                requestBuilder.put(requestBody);
                break;
            case OPTIONS:
                requestBuilder.method("OPTIONS",requestBody);
                break;
        }
        LogUtil.debug(logTag, String.format("##method = %s, URL = %s", request.getRequestMethod(), request.getUrl()));
        okhttp3.Request okRequest = requestBuilder.build();

        //记录请求参数
        request.logParams(headers, params);
        // The body, headers and method above follow the same rules as in execute; only the
        // dispatch differs, since the call is queued on OkHttp's dispatcher here.
        Call call = client.newCall(okRequest);
        // Both callbacks run on an OkHttp worker thread, not the caller's, so any thread switching
        // is left to the request's delivery methods.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if (e != null) {
                    e.printStackTrace();
                }
                // Defaults used when the exception matches neither branch below: any other
                // IOException is reported as -1.
                int errorCode = -1;
                String errorInfo = "请求失败";
                // Both the exception itself and its cause are checked. ConnectException extends
                // SocketException, so both land on -112; a SocketTimeoutException lands on -113.
                if (e != null && (e instanceof SocketException || e.getCause() instanceof ConnectException || e.getCause() instanceof SocketException)) {
                    errorCode = -112;
                    errorInfo = "连接失败";
                } else if (e != null && (e instanceof SocketTimeoutException || e.getCause() instanceof SocketTimeoutException)) {
                    errorCode = -113;
                    errorInfo = "连接超时";
                }
                deliverError(request, errorCode, errorInfo, callback);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Headers are handed to the request before the status is checked, so date and
                // header handling also happens for error responses.
                LogUtil.debug(logTag, "##Response = " + response);
                if (response != null){
                    // getDate returns null when the Date header is missing or cannot be parsed, so
                    // handlerResponseDate can receive null.
                    request.handlerResponseDate(response.headers().getDate("Date"));
                    request.handlerResponseHeader(response.code(),response.headers().toMultimap());
                }

                // isSuccessful covers status codes 200 to 299; everything else goes to the error
                // branch with the HTTP status itself as the code.
                if (response != null && response.isSuccessful()) {
                    try {
                        ResponseBody body = response.body();
                        String result = "";
                        if (body != null) {
                            // string() reads the whole body into memory and closes it; a missing
                            // body is delivered as an empty string.
                            result = body.string();
                        }
                        LogUtil.debug(logTag, "##ResponseBody = " + result);
                        // Exceptions thrown by deliverySuccess, including ones from the callback
                        // or from parsing, are caught below and turned into a -111 error, so the
                        // callback can see onSuccess fail and then receive an error.
                        request.deliverySuccess(response.code(), result, callback);
                    } catch (Throwable e) {
                        LogUtil.error(logTag,"onResponse error:"+e);
                        e.printStackTrace();
                        deliverError(request, -111, "APP内部错误，回调或者解析响应异常", callback);
                    }
                } else {
                    if (response != null) {
                        // Closed before delivery so the connection is released. The error carries
                        // the HTTP status and reason phrase, for example 404 with the message from
                        // the status line.
                        response.close();
                        deliverError(request, response.code(), response.message(), callback);
                    } else {
                        deliverError(request, -111, "响应对象为空", callback);
                    }
                }
            }
        });
        // Wraps the live Call so callers can cancel it later through the Cancelable interface.
        return new RequestHandlerHolder(new CancellableCall(call));
    }

    /**
     * Returns null until the first execute or a send that passes the test-mode and network checks
     * has built the client.
     */
    @Override
    public OkHttpClient getClient() {
        return client;
    }

    /**
     * Each key/value pair goes through the request's encryptParamInLog first, and only the key and
     * value it returns are written to the debug log.
     */
    private void logRequestParams(AbstractRequest request, HashMap<String, Object> params) {
        Set<Map.Entry<String, Object>> entries = params.entrySet();
        for (Map.Entry<String, Object> entry : entries) {

            AbstractRequest.LogParam logParam = request.encryptParamInLog(entry.getKey(),entry.getValue());
            LogUtil.debug(logTag, String.format("##key = %s, value = %s", logParam.key, logParam.value));

        }
    }

    /**
     * Adapter that exposes an OkHttp Call through the library's Cancelable interface.
     */
    public static class CancellableCall implements Cancelable
    {
        Call call;
        public CancellableCall(Call call)
        {
            this.call = call;
        }

        /**
         * Cancelling an OkHttp call that is queued or running makes it fail, so send's onFailure
         * path still runs and delivers an error code.
         */
        @Override
        public void cancel2()
        {
            if (call != null)
            {
                call.cancel();
            }
        }

        /**
         * Reports false when no call is wrapped; otherwise reflects whether cancel has been
         * requested on the call.
         */
        @Override
        public boolean isCanceled()
        {
            if (call != null)
            {
                return call.isCanceled();
            }

            return false;
        }
    }

}
