/*
 * Base for the app's HTTP requests sent through HttpManager: subclasses supply the base URL, path
 * and parameters, and this class adds common headers, a signature, and JSON response handling.
 * POST bodies carry the signature as sign; for GET, getUrl moves the parameters into the query and
 * appends a sign computed over the decoded query. Responses are read as JSON with a success flag,
 * deserialized into the subclass's generic type or mapped to error codes, and delivered on the
 * main thread when the callback asks for it. getHeaders stamps the start time that
 * handlerResponseHeader uses to log the duration.
 */
package com.cynetix.core.http;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.calvitia.mobile.lib.network.http.manager.HttpManager;
import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.calvitia.mobile.lib.network.http.request.RequestHandlerHolder;
import com.cynetix.core.base.BaseApplication;
import com.cynetix.core.http.req_params.BaseParams;
import com.cynetix.core.util.AppUtils;
import com.cynetix.core.util.Base64;
import com.cynetix.core.util.DeviceInfoUtil;
import com.cynetix.core.util.RSAUtil;
import com.cynetix.core.util.SHA256;
import com.cynetix.core.util.TimeHelper;
import com.cynetix.core.util.annotation.MyExclusionStrategy;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Response;

import org.json.JSONObject;

public abstract class IBaseRequest<ResultType> extends AbstractRequest{

    private static final String INVENTORYSWITCH_CHECK_SWITCH_HEADER = "inventorySwitch";
    private static final String TAG = "BaseRequest";
    private static final String SALT_KEY = "rasSalt";
    // token
    private static final String TOKEN_HEADER  = "SNT_TOKEN";
    /**
     * Reused for every getHeaders call on this request, so entries put by addMyHeaders stay until
     * they are overwritten.
     */
    private HashMap<String, String> headerMap = new HashMap<>();
    /**
     * Created lazily on the first delivery made off the main thread, then reused.
     */
    private Handler mCallbackHandler;

    @Override
    public boolean isTestMode() {
        return STUB_OPEN;
    }
    /**
     * Set by getHeaders; handlerResponseHeader subtracts it from the current time to get the
     * request's duration.
     */
    private long mLastHttpStart = 0;

    private static final boolean STUB_OPEN = false;

    /**
     * 记录请求耗时
     */
    protected abstract void logResponseTime(Map<String, String> params, int time);

    @Override
    public boolean isJSONParams() {
        return true;
    }

    protected boolean isSelf() {
        return false;
    }

    protected abstract String getSignKey();

    public boolean needUpdateCsrfToken(){
        return true;
    }

    /**
     * Turns a server error code string into an int, using 99999 whenever no number can be read.
     * With '#', the part after the last '#' is parsed, so 'ORDER#1002' gives 1002 and 'A#B' gives
     * 99999. Without '#', only an all-digit string is parsed, so '-5' gives 99999, and
     * '12345678901' also gives 99999 because Integer.valueOf overflows and throws.
     */
    protected static int parseErrorCode(String errCode) {
        if (TextUtils.isEmpty(errCode)) {
            return 99999;
        }

        if (errCode.contains("#")) {
            String code = errCode.substring(errCode.lastIndexOf("#") + 1);

            int restCode = 99999;
            try {
                restCode = Integer.valueOf(code);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return restCode;
        } else {
            if (TextUtils.isDigitsOnly(errCode)) {
                int restCode = 99999;
                try {
                    restCode = Integer.valueOf(errCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return restCode;
            } else {
                return 99999;
            }
        }
    }

    /**
     * Copies each non-null field declared directly on the runtime class of baseParams, static ones
     * included, into hashMap under the field's name; inherited fields are not read, and existing
     * keys with the same name are overwritten.
     */
    public void beanToMap(BaseParams baseParams, HashMap<String,Object> hashMap){
        Class<?> clz = baseParams.getClass();
        Field[] fs = clz.getDeclaredFields();
        if (fs != null && fs.length > 0) {
            for (Field f : fs) {
                // 打开私有访问
                f.setAccessible(true);
                try {
                    if(f.get(baseParams) != null){//字段为Null则不加入参数列表中
                        //把字段名称，字段值 加入hashMap
                        hashMap.put(f.getName(),f.get(baseParams));
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** 客户端需要传的参数* */
    public abstract void addMyParams(HashMap<String, Object> params);

    /** 客户端需要传的头信息* */
    public void addMyHeaders(HashMap<String, String> headers) {};

    public abstract String getBaseURL();

    public abstract String getUrlPath();

    public Response excute(){
        return HttpManager.getInstance().executeRequest(this);
    }

    public RequestHandlerHolder enqueue(MyCallback<ResultType> callback) {
        return HttpManager.getInstance().sendRequest(this, callback);
    }

    @Override
    public String getUrl() {
        String baseUrl = getBaseURL();
        String urlPath = getUrlPath();
        // For POST the URL is just base plus path, and parameters and sign travel through
        // getRequestParams instead.
        String url = baseUrl + urlPath;

        //get 需要把参数拼进url中
        if (getRequestMethod() == RequestMethod.GET) {
            // Each pair is appended as key=value& with both sides UTF-8 encoded; a null value
            // becomes the text 'null'.
            StringBuilder stringBuilder = new StringBuilder(url + "?");
            Map<String, Object> requestParams = getRequestParams();
            Set<String> keys = requestParams.keySet();
            for (String key : keys) {
                Object value = requestParams.get(key);
                stringBuilder.append(encodeUtf8(key));
                stringBuilder.append("=");
                stringBuilder.append(encodeUtf8(String.valueOf(value)));
                stringBuilder.append("&");
            }

            // Drops the last character, which is the trailing '&' or, when there were no
            // parameters, the '?' itself; e.g. {id=7} gives baseUrl+path?id=7, and no parameters
            // give baseUrl+path.
            url = stringBuilder.toString().substring(0, stringBuilder.length() - 1);

            try {
                URL u = new URL(url);
                String query = u.getQuery();
                // The query is split back into decoded pairs, so the GET sign covers the text
                // values as they appear in the URL, all as Strings, plus any query already present
                // in the base URL or path.
                HashMap<String, Object> params = new HashMap<>();
                if (!TextUtils.isEmpty(query)) {
                    String[] split = query.split("&");
                    for (String s : split) {
                        String[] split1 = s.split("=");
                        if (split1.length > 0) {
                            // A pair with no '=' gets an empty value; an '=' inside a value is
                            // still %3D at this point, so it cannot cut the pair short.
                            String key = decodeUtf8(split1[0]);
                            String value = "";
                            if (split1.length > 1) {
                                value = decodeUtf8(split1[1]);
                            }
                            params.put(key, value);
                        }
                    }
                }

                String sign = getSign(params);
                try {
                    // Encoded so that characters in the sign with special meaning in a query reach
                    // the server intact.
                    sign = URLEncoder.encode(sign, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                // With a query, the sign is added as one more pair; otherwise a '?' is added
                // unless the URL already ends with one.
                if(!TextUtils.isEmpty(query)){
                    return url+ "&sign=" + sign;
                }

                if (url.endsWith("?")) {
                    return url + "sign=" + sign;
                } else {
                    return url + "?sign=" + sign;
                }
            } catch (MalformedURLException e) {
                // On a malformed URL, the query URL is returned without a sign.
                e.printStackTrace();
            }
        }

        return url;
    }

    @Override
    public RequestMethod getRequestMethod() {
        // Subclasses override this to switch to GET, which makes getUrl move the parameters into
        // the URL.
        return RequestMethod.POST;
    }

    /**
     * Final so every request sends the common headers; subclasses add or replace entries through
     * addMyHeaders, which runs after the common ones are put.
     */
    @Override
    public final HashMap<String, String> getHeaders() {
        // 请求的编码格式
        headerMap.put("Charset", "UTF-8");
        headerMap.put("clientType", "1");
        // 设备号
        headerMap.put("devSer", DeviceInfoUtil.getDeviceInfo());
        // app版本
        headerMap.put("appVer", AppUtils.getVersionCode() + "");
        // 系统版本;app版本;系统增量版本;机型
        String posVersions = String.format("%s;%s;%s;%s",
                Build.VERSION.RELEASE,
                AppUtils.getVersionName(),
                Build.VERSION.INCREMENTAL,
                Build.MODEL);
        // Four values joined by ';': OS release, app version name, OS incremental build and device
        // model.
        headerMap.put("pos_versions", posVersions);

        addMyHeaders(headerMap);
        // Stamped each time headers are built, so the logged duration counts from the most recent
        // getHeaders call.
        mLastHttpStart = System.currentTimeMillis();
        return headerMap;
    }

    /** 请求参数，POST请求附带签名 */
    @Override
    public HashMap<String, Object> getRequestParams() {
        // A new map on each call, filled by the subclass through addMyParams.
        HashMap<String, Object> params = new HashMap<>();
        addMyParams(params);

        // The sign is computed for every method, but only POST bodies carry it; GET signs its
        // query separately in getUrl, which calls this method to get the parameters.
        String s = getSign(params);
        if (RequestMethod.POST == getRequestMethod()) {
            params.put("sign", s);
        }
        return params;
    }

    private static String encodeUtf8(String s) {
        try {
            // A space goes as "%20", which every server reads as a space; "+" may be read as a plus.
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return s;
        }
    }

    /**
     * Returns the input unchanged if decoding fails, for example on a stray '%' that starts no
     * valid escape.
     */
    private static String decodeUtf8(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return s;
        }
    }

    /**
     * 签名
     */
    private String getSign(HashMap<String, Object> params) {
        // Works on a copy, so the salt entry added below never reaches the caller's parameters.
        HashMap<String, Object> clone = new HashMap<>();
        if (params.size() > 0) {
            clone.putAll(params);
        }

        clone.put(SALT_KEY, "<SIGN_SALT>");

        ArrayList<String> keys = new ArrayList<>();
        keys.addAll(clone.keySet());
        // Sorting the keys in String order makes the sign independent of HashMap iteration; e.g.
        // {b=2, a=1} is serialized as a=1&b=2&rasSalt=... .
        Collections.sort(keys);

        StringBuffer stringBuffer = new StringBuffer();
        // Wrapping in a JSONObject gives nested maps and lists their JSON text form when converted
        // with toString.
        JSONObject jsonObject = new JSONObject(clone);
        for (String key : keys) {
            Object value = jsonObject.opt(key);
            // Null and empty values are left out of the signed string entirely, key included.
            if (value != null && !TextUtils.isEmpty(value.toString())) {
                String valueStr = value.toString();
                if (!(value instanceof String)) {
                    // org.json writes '/' as '\/' inside JSON text, so nested objects and arrays
                    // are turned back to '/', while plain strings are used as they are.
                    valueStr = valueStr.replaceAll("\\\\/", "/");
                }

                stringBuffer.append(key).append("=").append(valueStr).append("&");
            }
        }


        // The string loses its final '&' before hashing.
        String s = SHA256.hash(stringBuffer.toString().substring(0, stringBuffer.length() - 1));
        try {
            getSignKey();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The SHA-256 digest is passed through RSAUtil.encryptAes and Base64-encoded; that text is
        // the sign.
        byte[] thisSaltKey = RSAUtil.encryptAes(s);
        String saltKey = Base64.encode(thisSaltKey);
        return saltKey;
    }

    /**
     * 处理响应头
     */
    @Override
    public void handlerResponseHeader(int code, Map<String, List<String>> headers) {
        // 更新csrf token
        if (needUpdateCsrfToken()) {
            // Only the first value of the token header is used, and an empty one leaves the stored
            // token unchanged.
            List<String> list = headers.get(TOKEN_HEADER);
            if (list != null && list.size() > 0) {
                String token = list.get(0);
                if (!TextUtils.isEmpty(token)) {
                    // The field is static, so the latest token seen by any request is shared by
                    // all of them.
                    lastSntToken = token;
                }
            }
        }

        long time = System.currentTimeMillis();
        // Wall-clock time since the last getHeaders call; it is cast to int when logged.
        long httpIntervalTime = time - mLastHttpStart;
        StringBuilder builder = new StringBuilder();
        builder.append("##http request cost:")
               .append(httpIntervalTime)
               .append("ms");

        Map<String, String> params = new HashMap<>();
        // header
        if(!TextUtils.isEmpty(getBaseURL()) && !TextUtils.isEmpty(getUrlPath())) {
            params.put("url", getBaseURL() + getUrlPath());
        }else{
            params.put("url", getUrl());
        }
        params.put("method", getRequestMethod().name());
        params.put("code", code + "");
        //device info
        params.put("devSer", DeviceInfoUtil.getDeviceInfo());
        params.put("version", AppUtils.getVersionName());

        logResponseTime(params, (int) httpIntervalTime);
    }

    /**
     * 处理日期
     */
    @Override
    public void handlerResponseDate(Date date) {
        if (date != null) {
            // Null dates are ignored, so TimeHelper keeps its previous time.
            TimeHelper.getInstance().setTime(date);
        }
    }

    // 全局变量
    private static String lastSntToken = "";

    /**
     * 失败回调
     */
    @Override
    public <T> void deliveryError(int code, String message, MyCallback<T> callback) {
        // Errors arriving here are marked backEnd false, unlike server-declared failures from
        // deliverySuccess, so a 401 here triggers handlerCommonError's global handling.
        safelyErrorCallback(code, message, callback, false);
    }

    /**
     * 成功的解析成对应的model
     */
    @Override
    public <T> void deliverySuccess(int code, String result, MyCallback<T> callback) {
        if (callback == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            // A missing success field counts as failure.
            boolean success = jsonObject.optBoolean("success");
            if (success) {
                // 解析泛型定义的Class
                Type resultType = getResultType();

                // A request typed with Void, or with no resolved type, succeeds with a null result
                // without reading data.
                if (resultType == null || resultType == Void.class) {
                    safeCallbackSuccess(callback, null, "success");
                    return;
                }

                // Built per response; MyExclusionStrategy decides which fields Gson skips.
                Gson gson = new GsonBuilder().setExclusionStrategies(new MyExclusionStrategy()).create();

                // isSelf subclasses get the whole response object, envelope included; others get
                // only its data field.
                if (isSelf()) {
                    // 整个json作为结果反序列化
                    if (resultType == String.class) {
                        // For String results the raw JSON text is returned without going through
                        // Gson.
                        safeCallbackSuccess(callback, (T) jsonObject.toString(), "success");
                    } else {
                        T bean = gson.fromJson(jsonObject.toString(), getResultType());
                        safeCallbackSuccess(callback, bean, "success");
                    }
                } else {

                    Object jsonData = jsonObject.opt("data");
                    // A JSON null data value is JSONObject.NULL, not Java null, so it still goes
                    // through Gson, which yields null, or becomes the text 'null' for String
                    // results.
                    if (jsonData != null) {
                        // data字段作为结果反序列化
                        if (resultType == String.class) {
                            safeCallbackSuccess(callback, (T) jsonData.toString(), "success");
                        } else {
                            T bean = gson.fromJson(jsonData.toString(), getResultType());
                            safeCallbackSuccess(callback, bean, "success");
                        }
                    } else {
                        // 没有data字段时以null回调成功
                        safeCallbackSuccess(callback, null, "success");
                    }
                }
            } else {
                // Server-declared failures are marked backEnd true, and errCode goes through
                // parseErrorCode, so an unreadable code arrives as 99999.
                safelyErrorCallback(parseErrorCode(jsonObject.optString("errCode")), jsonObject.optString("errMsg"), callback, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Covers malformed JSON and Gson failures; when delivery happens on this thread,
            // exceptions thrown by the callback itself are caught here too.
            safelyErrorCallback(-111, "响应数据格式错误", callback, false);
        }

    }

    /**
     * Calls initThirdParty for 10001, for 10101, and for 401 only when it does not come from the
     * backend; 9999 shows the expiry text but does not trigger it.
     */
    private void handlerCommonError(int code, String message, boolean backEnd) {
        // 非后端返回的401，以及10001、10101时触发全局处理
        if (((!backEnd && code == 401) ||
             code == 10001 ||
             code == 10101) &&
            BaseApplication.getInstance() != null) {
            BaseApplication.getInstance().initThirdParty();
        }
    }

    protected <T> void safeCallbackSuccess(MyCallback<T> callback, T result, String statusMsg) {
        if (callback != null) {
            // Posts to the main thread only when the callback asks for it and this is not already
            // the main thread; otherwise it runs right here.
            if (callback.runOnMainThread() && Looper.getMainLooper().getThread() != Thread.currentThread()) {
                if(mCallbackHandler == null){
                    mCallbackHandler = new Handler(Looper.getMainLooper());
                }
                mCallbackHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(result, statusMsg);
                        callback.onFinish();
                        // The handler is kept, so other deliveries still queued on it also run.
                    }
                });
            } else {
                callback.onSuccess(result, statusMsg);
                callback.onFinish();
            }
        }
    }

    // 10001、9999：登录过期；10101：黑名单
    protected <T> void safelyErrorCallback(final int code, final String message, final MyCallback<T> callback, final boolean backEnd) {
        // An empty message is replaced by a default text, and codes 10001, 9999 and 10101 always
        // get their fixed texts instead.
        String msg = message;
        if (TextUtils.isEmpty(msg)) {
            msg = "服务器开小差啦~~";
        }
        if (callback != null) {
            if (callback.runOnMainThread() && Looper.getMainLooper().getThread() != Thread.currentThread()) {
                if (mCallbackHandler == null) {
                    mCallbackHandler = new Handler(Looper.getMainLooper());
                }
                final String finalMsg = msg;
                mCallbackHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 10001 || code == 9999) {
                            callback.onError(code, backEnd, "登录过期,重新登录");
                        } else if(code == 10101) {
                            callback.onError(code, backEnd, "您已被拉入黑名单");
                        }else{
                            callback.onError(code, backEnd, finalMsg);
                        }
                        callback.onFinish();
                        // Runs after onFinish and receives the original message, not the defaulted
                        // one; it is reached only when a callback exists.
                        handlerCommonError(code, message, backEnd);
                    }
                });
            } else {
                if (code == 10001 || code == 9999) {
                    callback.onError(code, backEnd, "登录过期,重新登录");
                } else if(code == 10101) {
                    //您已被拉入黑名单
                    callback.onError(code, backEnd, "您已被拉入黑名单");
                }else {
                    callback.onError(code, backEnd, msg);
                }
                callback.onFinish();
                handlerCommonError(code, message, backEnd);
            }
        }
    }

    /**
     * 取得泛型元信息
     */
    @Override
    public Type getResultType() {
        // Requires the concrete class's direct superclass to carry type arguments; e.g. class
        // UserRequest extends IBaseRequest<User> gives User, while a raw subclass makes the cast
        // throw ClassCastException.
        Type genType = getClass().getGenericSuperclass();
        Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
        return params[0];
    }
}
