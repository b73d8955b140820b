/*
 * Builds a crop logging session for one trace: the constructor gets a log instance from the
 * factory, points it at a cache folder named by the trace id, tags it, and attaches a listener
 * that destroys the instance after uploads finish or an error occurs.
 */
package com.aliyun.log.crop;

import android.content.Context;

import com.alivc.conan.log.AlivcLog;
import com.alivc.conan.log.AlivcLogListener;

import java.io.File;

public class CropLogger extends BaseLogger {
    public CropLogger(Context context, String traceId) {
        alivcLog = LogFactory.createAlivcLog(context);
        // A null instance from the factory ends the constructor early, leaving logPath unset and
        // no listener attached.
        if (alivcLog == null) {
            return;
        }

        alivcLog.setTraceId(traceId);
        // For trace id "abc", logs go to <cacheDir>/crop/abc.
        logPath = context.getCacheDir() + File.separator + "crop" + File.separator + traceId;
        alivcLog.setFilePath(logPath);
        alivcLog.setSubModuleName("crop");
        alivcLog.setSDKVersion("3.14.0");
        alivcLog.setAlivcLogListener(new AlivcLogListener() {
            @Override
            public void onAlivcLogInitComplete(AlivcLog alivcLog) {

            }

            @Override
            public void onStsExpired(AlivcLog alivcLog) {

            }

            @Override
            public void onStsWillExpireSoon(AlivcLog alivcLog, long l) {

            }

            @Override
            public void onAlivcLogCreateLogFileSuccess(AlivcLog alivcLog, String logFilePath) {

            }

            @Override
            public void onAlivcLogUploadLogFileSuccess(AlivcLog alivcLog, String obj, String logFilePath) {

            }

            @Override
            public void onAlivcLogUploadLogFilesFinish(AlivcLog alivcLog) {
                // The instance is released once all uploads finish.
                alivcLog.destory();
            }

            @Override
            public void onLogErrorOccur(AlivcLog alivcLog, int i) {
                // Any reported error code also destroys the instance.
                alivcLog.destory();
            }
        });
    }

}
