/*
 * Sends log messages either to an installed LogWriter or to Android's Log, using a global on/off
 * switch and a minimum level kept in static state. Each of the five level methods passes a
 * one-letter level to log, which maps it to 0 to 4 and filters it there.
 */
package com.calvitia.mobile.lib.network.util;

import android.util.Log;

/**
 * 日志
 */
public class LogUtil {
    private static boolean enabled = true;
    // 0:v 1:d 2:i 3:w 4:e
    private static int level;
    private static LogWriter logWriter;

    public static void setEnabled(boolean enabled) {
        LogUtil.enabled = enabled;
    }

    public static void setLogWriter(LogWriter logWriter) {
        LogUtil.logWriter = logWriter;
    }

    /**
     * Values outside 0 to 4 are ignored and the previous threshold stays. The initial threshold is
     * 0, which lets every level through.
     */
    public static void setLevel(int level) {
        if(level < 0 || level > 4) {
            return;
        }
        LogUtil.level = level;
    }

    public static void verbose(String tag, String msg) {
        log(tag, msg, "v");
    }

    public static void debug(String tag, String msg) {
        log(tag, msg, "d");
    }

    public static void warn(String tag, String msg) {
        log(tag, msg, "w");
    }

    public static void error(String tag, String msg) {
        log(tag, msg, "e");
    }

    public static void info(String tag, String msg) {
        log(tag, msg, "i");
    }

    /**
     * An installed LogWriter gets every message and skips both the enabled flag and the level
     * threshold.
     */
    public static void log(String tag, String msg, final String level) {
        if(logWriter != null) {
            logWriter.write(tag, msg, level);
            return;
        }

        int logLength;

        final boolean printLog = enabled;

        if ("v".equals(level)) {
            logLength = 0;
        } else if ("d".equals(level)) {
            logLength = 1;
        } else if ("i".equals(level)) {
            logLength = 2;
        } else if ("w".equals(level)) {
            logLength = 3;
        } else if ("e".equals(level)) {
            logLength = 4;
        } else {
            // Any other string, null included, counts as verbose.
            logLength = 0;
        }

        if(!printLog || (logLength < LogUtil.level)) {
            return;
        }

        // Android's priorities run one after another from VERBOSE (2) to ERROR (6), so adding the
        // index picks the matching one. With threshold 3, "d" (1) is dropped and "e" (4) prints at
        // priority 6. A null tag or message becomes empty.
        Log.println(Log.VERBOSE + logLength, (tag == null) ? "" : tag, (msg == null) ? "" : msg);
    }

    public interface LogWriter {
        public void write(String tag, String msg, String level);
    }
}
