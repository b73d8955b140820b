/*
 * Base activity that adds a JavaScript bridge named "app" to the web view, sends custom URLs to
 * BusinessUtil's deep-link handling and runs a location client. Every fix reaches one receiver,
 * which drops null or error results. It hands a usable fix once to a pending one-shot listener,
 * passes every fix to an optional extra listener and stores the coordinates in GlobalData.
 * Locating starts in onStart only when a subclass returns true from shouldLocateOnStart, and stops
 * on every onStop.
 */
package com.zallato.town.pub.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.zallato.town.module.base.pay.PayHelper;
import com.zallato.town.pub.bean.Location;
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.util.GlobalData;
import com.zallato.town.pub.util.JsBridge;
import com.cynetix.core.base.presenter.BasePresenter;
import com.cynetix.core.base.ui.IBaseLoadRefreshActivity;

import com.zallato.town.pub.base.LocationHelper;

public abstract class BaseLoadRefreshActivity<P extends BasePresenter> extends IBaseLoadRefreshActivity<P> {

    /**
     * Created on the first startLocating call and then reused; null means locating has never
     * started.
     */
    private LocationHelper locationClient;
    /**
     * A newer request replaces an unused one, so the replaced listener is never called.
     */
    private LocationHelper.OneShotListener pendingLocationCallback;
    /**
     * Unlike the one-shot listener, this is never cleared and gets every usable fix.
     */
    private BDAbstractLocationListener extraLocationListener;

    /**
     * With no client yet, this goes through startLocating to create, register and start it;
     * otherwise it only asks the existing client for a fresh fix.
     */
    protected void requestOneShotLocation(LocationHelper.OneShotListener listener) {
        if (locationClient == null) {
            startLocating(listener);
            return;
        }
        pendingLocationCallback = listener;
        locationClient.requestLocation();
    }

    private void setupJsBridge() {
        if (webView != null) {
            webView.addJavascriptInterface(new JsBridge(BaseLoadRefreshActivity.this, webView), "app");
        }
    }

    /**
     * Replaces any earlier listener; passing null detaches it.
     */
    public void setLocationListener(BDAbstractLocationListener listener) {
        this.extraLocationListener = listener;
    }

    /**
     * Creates and configures the location client on first use only; every call registers the
     * receiver, restarts it and replaces the pending one-shot listener.
     */
    public void startLocating(LocationHelper.OneShotListener listener) {
        pendingLocationCallback = listener;
        if (locationClient == null) {
            locationClient = new LocationHelper(getApplicationContext());
            locationClient.setOption(locationClient.createOption());
        }
        // Registered on every call because stopLocating removes the receiver, so a restart after
        // onStop needs it again.
        locationClient.setListener(locationReceiver);
        locationClient.start();
    }

    @Override
    protected void handleCustomUrl(String url) {
        BusinessUtil.handleDeepLink(getActivity(), url);
    }

    private BDAbstractLocationListener locationReceiver = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // 167: location server error, the result carries no usable position
            if (bdLocation == null || bdLocation.getLocType() == 167) {
                return;
            }
            if (pendingLocationCallback != null) {
                pendingLocationCallback.onLocation(bdLocation);
                // Cleared after the call, which makes the listener one-shot.
                pendingLocationCallback = null;
            }
            if (extraLocationListener != null) {
                extraLocationListener.onReceiveLocation(bdLocation);
            }
            // Stored even when no listener is set.
            GlobalData.getInstance().setLocation(new Location(bdLocation.getLatitude(), bdLocation.getLongitude()));
        }
    };

    /**
     * Does nothing if the client was never created, and keeps the client so a later start reuses
     * its options.
     */
    public void stopLocating() {
        if (locationClient != null) {
            locationClient.removeListener(locationReceiver);
            locationClient.stop();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Reset before super.onCreate, so the flag is already false during the base class setup.
        PayHelper.paying = false;
        super.onCreate(savedInstanceState);
        setupJsBridge();
    }

    @Override
    protected void onDestroy() {
        PayHelper.paying = false;
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!shouldLocateOnStart()) return;
        // With a null listener, only the extra listener and GlobalData receive fixes.
        startLocating(null);
    }

    @Override
    protected void onStop() {
        stopLocating();
        super.onStop();
    }

    protected boolean shouldLocateOnStart() {
        return false;
    }
}
