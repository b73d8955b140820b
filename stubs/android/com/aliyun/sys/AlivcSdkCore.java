// Stand-in for the Aliyun video SDK's core switch (not served here): keeps the registration and the log level.
package com.aliyun.sys;

import android.content.Context;

public class AlivcSdkCore {
    private static boolean registered;
    private static AlivcLogLevel logLevel = AlivcLogLevel.AlivcLogWarn;

    public static void register(Context context) {
        registered = true;
    }

    public static boolean isRegistered() {
        return registered;
    }

    public static void setLogLevel(AlivcLogLevel level) {
        logLevel = level;
    }

    public enum AlivcLogLevel {
        AlivcLogDebug,
        AlivcLogInfo,
        AlivcLogWarn,
        AlivcLogError
    }
}
