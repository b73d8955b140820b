/*
 * Resolves a colour resource to its ARGB value through the context's theme.
 */
package com.cynetix.baselib.util;

import android.content.Context;

public final class ResUtil {
    private ResUtil() {
    }

    public static int getColor(Context context, int colorRes) {
        return context.getResources().getColor(colorRes, context.getTheme());
    }
}
