package com.cynetix.baselib.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Colours the status bar of a screen.
 */
public final class SuperStatusBarUtil {
    private SuperStatusBarUtil() {
    }

    /**
     * @param fitsSystemWindows whether the content stays below the status bar
     * @param darkIcons         whether the status bar's icons are dark, for a light colour
     * @param colorRes          the colour resource of the bar
     */
    public static void setStatusBarColor(Activity activity, boolean fitsSystemWindows, boolean darkIcons, int colorRes) {
        Window window = activity.getWindow();
        window.setStatusBarColor(ResUtil.getColor(activity, colorRes));
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = darkIcons ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(fitsSystemWindows);
        }
    }
}
