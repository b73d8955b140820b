/*
 * Declares what a concrete HTTP request must supply: URL, headers, parameters, method, the Type a
 * response is parsed to, and whether parameters go as JSON or form data. The request also gets the
 * outcome through deliverySuccess or deliveryError with the caller's MyCallback, and it receives
 * the response headers. Optional hooks have defaults that do nothing: test mode off, no test data,
 * no parameter logging and no date handling.
 */
package com.calvitia.mobile.lib.network.http.request;

import com.calvitia.mobile.lib.network.http.callback.MyCallback;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractRequest {

    public abstract String getUrl();

    public abstract HashMap<String, String> getHeaders();

    public abstract HashMap<String, Object> getRequestParams();

    public static enum RequestMethod {
        POST, GET, PUT, DELETE, OPTIONS
    }

    public abstract Type getResultType();

    /**
     * 获取请求方法
     */
    public abstract RequestMethod getRequestMethod();

    /**
     * 网络请求成功回调
     */
    public abstract <T>  void deliverySuccess(int code, String response, MyCallback<T> callback);

    /**
     * 网络请求失败回调
     */
    public abstract <T> void deliveryError(int statusCode, String body, MyCallback<T> callback);

    public abstract void handlerResponseHeader(int statusCode, Map<String, List<String>> headers);

    public void handlerResponseDate(Date date) {

    }

    public abstract boolean isJSONParams();

    public boolean isFormData() {
        return false;
    }

    public boolean isTestMode() {
        return false;
    }

    public Object getTestData() {
        return null;
    }

    public void logParams(Map<String, String> params, Map<String, Object> bodyParams) {

    }

    /**
     * 将key value包装成LogParam
     * @param key
     * @param value
     */
    public LogParam<String, ? extends Object> encryptParamInLog(String key, Object value) {
        // By default the value is kept exactly as given. An override can return a different value
        // to be logged for this key.
        return new LogParam(key, value);
    }

    /**
     * A plain pair with public, mutable fields and no equality or copying of its own.
     */
    public static class LogParam<K, V> {
        public K key;
        public V value;

        public LogParam(K key, V value) {
            this.key = key;
            this.value = value;
        }
    }


}
