package com.calvitia.mobile.lib.network.http.callback;

/**
 * Receives the result of a request. Results come on the main thread unless runOnMainThread is
 * overridden to return false.
 */
public abstract class MyCallback<T> {

    public abstract void onSuccess(T result, String msg);

    /**
     * @param errorCode the backend's or the transport's error code
     * @param backEnd   true when the backend answered the error, false for transport errors
     */
    public abstract void onError(int errorCode, boolean backEnd, String errMsg);

    /**
     * Called after onSuccess or onError.
     */
    public void onFinish() {
    }

    public boolean runOnMainThread() {
        return true;
    }
}
