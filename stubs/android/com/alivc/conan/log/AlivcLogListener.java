// Stand-in for the video SDK's log listener (not served here): the callbacks AlivcLog makes.
package com.alivc.conan.log;

public interface AlivcLogListener {
    void onAlivcLogInitComplete(AlivcLog alivcLog);

    void onStsExpired(AlivcLog alivcLog);

    void onStsWillExpireSoon(AlivcLog alivcLog, long expireIn);

    void onAlivcLogCreateLogFileSuccess(AlivcLog alivcLog, String logFilePath);

    void onAlivcLogUploadLogFileSuccess(AlivcLog alivcLog, String obj, String logFilePath);

    void onAlivcLogUploadLogFilesFinish(AlivcLog alivcLog);

    void onLogErrorOccur(AlivcLog alivcLog, int code);
}
