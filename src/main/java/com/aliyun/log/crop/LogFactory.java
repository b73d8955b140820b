package com.aliyun.log.crop;

import android.content.Context;

import com.alivc.conan.log.AlivcLog;

/**
 * Makes the log clients of the module loggers; null when there is no context to log for.
 */
public final class LogFactory {
    private LogFactory() {
    }

    public static AlivcLog createAlivcLog(Context context) {
        return context == null ? null : new AlivcLog(context);
    }
}
