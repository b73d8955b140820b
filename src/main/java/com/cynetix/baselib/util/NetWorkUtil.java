/*
 * Tells whether the device has a connected network, from the connectivity service's active
 * network.
 */
package com.cynetix.baselib.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetWorkUtil {
    private NetWorkUtil() {
    }

    public static boolean isNetworkAvailable(Context context) {
        // A null context counts as offline instead of failing at getSystemService.
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
