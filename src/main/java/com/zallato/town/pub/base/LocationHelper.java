package com.zallato.town.pub.base;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * The location client of the load-and-refresh screens (BaseLoadRefreshActivity): a Baidu
 * LocationClient with the app's options (bd09ll coordinates, GPS on, a fix every SCAN_SPAN ms) and
 * one listener that gets every fix. Unlike com.zallato.town.pub.util.LocationHelper (the system
 * LocationManager, for web pages and parking), its fixes are BDLocations, as the map needs them.
 */
public class LocationHelper {

    /**
     * 连续定位间隔(毫秒)
     */
    public static final int SCAN_SPAN = 5000;
    /**
     * 百度经纬度坐标
     */
    public static final String COOR_TYPE = "bd09ll";

    private LocationClient client;
    private BDAbstractLocationListener listener;
    private boolean started;

    public LocationHelper(Context context) {
        try {
            client = new LocationClient(context.getApplicationContext());
        } catch (Exception e) {
            // 未同意隐私政策等情况下无法创建，此时定位不可用
            e.printStackTrace();
            client = null;
        }
    }

    /**
     * Sets the listener that gets every fix, replacing the previous one.
     */
    public void setListener(BDAbstractLocationListener listener) {
        if (client == null) {
            return;
        }
        if (this.listener != null) {
            client.unRegisterLocationListener(this.listener);
        }
        this.listener = listener;
        if (listener != null) {
            client.registerLocationListener(listener);
        }
    }

    public void removeListener(BDAbstractLocationListener listener) {
        if (client == null || listener == null) {
            return;
        }
        client.unRegisterLocationListener(listener);
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    /**
     * 默认定位参数
     */
    public LocationClientOption createOption() {
        LocationClientOption option = new LocationClientOption();
        option.setCoorType(COOR_TYPE);
        option.setScanSpan(SCAN_SPAN);
        option.setOpenGps(true);
        return option;
    }

    public void setOption(LocationClientOption option) {
        if (client != null && option != null) {
            client.setLocOption(option);
        }
    }

    /**
     * Starts locating; fixes keep coming to the listener until stop.
     */
    public void start() {
        if (client == null) {
            return;
        }
        client.start();
        started = true;
    }

    public void stop() {
        if (client == null) {
            return;
        }
        client.stop();
        started = false;
    }

    /**
     * Asks for a fix now, starting the client first if it is not running.
     */
    public void requestLocation() {
        if (client == null) {
            return;
        }
        if (!started) {
            start();
        }
        client.requestLocation();
    }

    /**
     * Gets the first usable fix after it was handed over, and then no more.
     */
    public interface OneShotListener {

        void onLocation(BDLocation location);
    }
}
