package com.cynetix.baselib;

import android.content.Context;

/**
 * Holds the application context for code that has no context of its own.
 */
public final class GlobalAppContext {
    private static Context context;

    private GlobalAppContext() {
    }

    public static void init(Context context) {
        GlobalAppContext.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
