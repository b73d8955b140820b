package com.cynetix.baselib.util;

import android.app.Activity;
import android.graphics.Color;

/**
 * Gives a screen's status bar a colour, with dark icons on a light colour.
 */
public final class StatusBarUtil {
    private StatusBarUtil() {
    }

    public static void setCompatStatusBar(Activity activity, int colorRes) {
        if (activity == null) {
            return;
        }
        int color = ResUtil.getColor(activity, colorRes);
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        SuperStatusBarUtil.setStatusBarColor(activity, true, luminance > 0.5, colorRes);
    }
}
