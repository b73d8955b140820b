// Stand-in for the Baidu location SDK's LocationClient (not served here): start() reads the host's last known location (LocationManager.getLastKnownLocation over its providers, the newest fix wins) and hands it to the registered listeners as a BDLocation on the main looper (locType 167, no position, when the host knows none); stop() stops.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static boolean agreePrivacy;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable locateTask = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            deliver(locate());
            int span = option.getScanSpan();
            if (span >= 1000) {
                mainHandler.postDelayed(this, span);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Consent is stored but never checked in this stub; Baidu's client will not locate until it is
     * set to true.
     */
    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option != null ? option : new LocationClientOption();
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        mainHandler.post(locateTask);
    }

    public void stop() {
        started = false;
        mainHandler.removeCallbacks(locateTask);
    }

    /** One more result while started. */
    public void requestLocation() {
        if (!started) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (started) {
                    deliver(locate());
                }
            }
        });
    }

    private void deliver(BDLocation location) {
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }

    private BDLocation locate() {
        BDLocation result = new BDLocation();
        // The latitude and longitude below are the platform's own values, passed through
        // unchanged; Baidu's client converts its results into the requested coorType, such as
        // bd09ll.
        result.setCoorType(option.getCoorType());
        Location best = null;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            List<String> providers;
            try {
                providers = manager.getAllProviders();
            } catch (RuntimeException e) {
                providers = new ArrayList<>();
            }
            for (String provider : providers) {
                Location location;
                try {
                    // Only cached fixes are read, and the option's GPS switch has no effect;
                    // Baidu's client takes fresh fixes itself.
                    location = manager.getLastKnownLocation(provider);
                } catch (RuntimeException e) {
                    location = null;
                }
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        }
        if (best == null) {
            result.setLocType(BDLocation.TypeServerError);
            return result;
        }
        result.setLocType(LocationManager.GPS_PROVIDER.equals(best.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
        result.setLatitude(best.getLatitude());
        result.setLongitude(best.getLongitude());
        result.setRadius(best.hasAccuracy() ? best.getAccuracy() : 0f);
        result.setDirection(best.hasBearing() ? best.getBearing() : -1f);
        result.setAltitude(best.getAltitude());
        result.setSpeed(best.getSpeed());
        result.setTimeMillis(best.getTime());
        return result;
    }
}
