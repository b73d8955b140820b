/*
 * Contract behind HttpManager: it is set up once, then runs requests either blocking through
 * execute or asynchronously through send, with results going to a callback.
 */
package com.calvitia.mobile.lib.network.http.manager;

import android.app.Application;

import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.calvitia.mobile.lib.network.http.request.RequestHandlerHolder;

import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * What carries the requests that HttpManager is given.
 */
interface HttpEngine {

    /**
     * HttpManager.initEngine calls it before any request is passed on.
     */
    void init(Application app, boolean isDebug);

    /**
     * Connect and read/write timeouts in milliseconds.
     */
    void updateProgress(long connectTimeout, long timeout);

    Response execute(AbstractRequest request);

    <DataType> RequestHandlerHolder send(AbstractRequest request, MyCallback<DataType> callback);

    OkHttpClient getClient();
}
