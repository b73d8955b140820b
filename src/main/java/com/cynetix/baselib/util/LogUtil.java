/*
 * Writes app log lines to the system log under a tag, and also to Logan once setLoganEnabled(true)
 * has been called. Every public method goes through write, which only fixes the priority and tag.
 */
package com.cynetix.baselib.util;

import android.util.Log;

import com.dianping.logan.Logan;

/**
 * App log. Each line goes to the system log and, once Logan is enabled, to the Logan store under
 * its log type (the int argument).
 */
public final class LogUtil {
    private static final String TAG = "town";
    private static boolean loganEnabled;

    private LogUtil() {
    }

    public static void setLoganEnabled(boolean enabled) {
        loganEnabled = enabled;
    }

    public static void logDebug(int type, String msg) {
        write(Log.DEBUG, TAG, type, msg);
    }

    public static void logInfo(int type, String msg) {
        write(Log.INFO, TAG, type, msg);
    }

    public static void logWarn(int type, String msg) {
        write(Log.WARN, TAG, type, msg);
    }

    public static void logError(int type, String msg) {
        write(Log.ERROR, TAG, type, msg);
    }

    public static void logInfoWithTag(String tag, int type, String msg) {
        write(Log.INFO, tag, type, msg);
    }

    public static void logErrorWithTag(String tag, int type, String msg) {
        write(Log.ERROR, tag, type, msg);
    }

    private static void write(int priority, String tag, int type, String msg) {
        // A null message is logged as an empty line.
        String text = msg == null ? "" : msg;
        Log.println(priority, tag == null ? TAG : tag, text);
        if (loganEnabled) {
            // Logan gets the tag as a prefix, e.g. "town: started", stored under the caller's
            // type.
            Logan.w((tag == null ? TAG : tag) + ": " + text, type);
        }
    }
}
