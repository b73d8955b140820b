/*
 * Process-wide singleton around LocationManager that keeps a static list of callbacks and the last
 * fix. requestLocation registers a callback and picks a provider: GPS if enabled, otherwise the
 * best enabled coarse one. It pushes the last known fix to every callback and subscribes to
 * updates every 5 s or 10 m, each of which replaces lastLocation and notifies all callbacks.
 * Without permission, or with no provider, callbacks receive the current lastLocation, which may
 * be null. release stops updates, drops the instance so getInstance builds a new one, and clears
 * the callbacks.
 */
package com.zallato.town.pub.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class LocationHelper {

    /**
     * Volatile so the double-checked locking in getInstance sees a fully built object.
     */
    private static volatile LocationHelper instance;

    /**
     * Holds the application context, so the singleton does not keep an activity alive.
     */
    private Context context;

    private LocationManager locationManager;
    /**
     * Static and shared by every caller; getInstance creates it before the constructor runs,
     * because the constructor calls requestLocation, which uses it.
     */
    private static ArrayList<LocationCallback> listeners;
    private static Location lastLocation;

    private boolean started = false;

    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            System.out.println("==onLocationChanged==");
            lastLocation = location;
            notifyListeners();
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };

    private LocationHelper(Context context) {
        this.context = context.getApplicationContext();
        // A null callback starts location updates without registering anyone.
        requestLocation(null);
    }

    public static LocationHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (LocationHelper.class) {
                if (instance == null) {
                    // This must come before the constructor; building the helper first would hit a
                    // null list in requestLocation.
                    listeners = new ArrayList<>();
                    instance = new LocationHelper(context);
                }
            }
        }

        return instance;
    }

    @SuppressLint("MissingPermission")
    private void requestNetworkLocation() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        LocationManager networkLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // The network provider feeds the same listener as the main provider, and its last known
        // fix, possibly null, is pushed straight away.
        networkLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000, 10, locationListener);
        lastLocation = networkLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        notifyListeners();
    }

    private void stopUpdates() {
        if (locationManager != null) {
            // The instance is cleared only when a manager exists; after that, the next getInstance
            // creates a fresh helper and a new list.
            instance = null;
            locationManager.removeUpdates(locationListener);
        }
    }

    private void notifyListeners() {
        if (listeners != null) {
            // Callbacks run in registration order on the calling thread and may receive null.
            for (LocationCallback callback : listeners) {
                callback.onLocation(lastLocation);
            }
        }

    }


    /**
     * 释放
     */
    public void release() {
        stopUpdates();
        // Empties the current static list, so callbacks registered before release are never called
        // again.
        listeners.clear();
    }

    /**
     * 主动获取定位
     */
    @SuppressLint("MissingPermission")
    public void requestLocation(LocationCallback callback) {
        // Null and already registered callbacks are skipped, so reusing the same callback object
        // does not produce duplicate notifications.
        if (!listeners.contains(callback) && callback != null)
            listeners.add(callback);

        if (locationManager == null)
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            notifyListeners();
            return;
        }

        //获取所有可用的位置提供器
        List<String> providers = locationManager.getProviders(true);
        String locationProvider = null;
        // GPS is chosen whenever it is among the enabled providers.
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            System.out.println("=====GPS_PROVIDER=====");
            locationProvider = LocationManager.GPS_PROVIDER;
        } else {
            //这边获取最佳的定位服务

            /*
             * 创建一个Criteria对象
             */
            Criteria criteria = new Criteria();
            /*
             * 设置精度
             */
            criteria.setAccuracy(Criteria.ACCURACY_COARSE);
            /*
             * 设置是否需要海拔信息
             */
            criteria.setAltitudeRequired(false);
            /*
             * 设置是否需要方位信息
             */
            criteria.setBearingRequired(false);
            /* 设置是否允许运营商收费
             */
            criteria.setCostAllowed(true);
            /*
             * 设置对电源的需求
             */
            criteria.setPowerRequirement(Criteria.POWER_HIGH);
            /*
             * 设置是否需要速度
             */
            criteria.setSpeedRequired(false);
            /*
             * 根据设置的Criteria对象，获取最符合此标准的provider对象
             */
            locationProvider = locationManager.getBestProvider(criteria, true);
        }

        // getBestProvider was asked for enabled providers only and can return null, which is
        // handled below.
        if (locationProvider != null) {
            Location location = locationManager.getLastKnownLocation(locationProvider);
            lastLocation = location;
            // When the provider has no cached fix, the network provider is also subscribed. Both
            // providers then report through the same listener.
            if(location != null){
                System.out.println("==显示当前设备的位置信息==");
                notifyListeners();
            }else{
                System.out.println("==Google服务被墙的解决办法==");
                requestNetworkLocation();
            }

            locationManager.requestLocationUpdates(locationProvider, 5000, 10, locationListener);


        } else {
            // With no usable provider, callbacks get whatever lastLocation already holds, which
            // may be stale or null.
            notifyListeners();
        }


    }

    /**
     * Removes one callback by equality; the helper keeps running for the others.
     */
    public void removeListener(LocationCallback callback){
        if(listeners.contains(callback))
            listeners.remove(callback);
    }

    public interface LocationCallback {

        void onLocation(Location location);
    }
}
