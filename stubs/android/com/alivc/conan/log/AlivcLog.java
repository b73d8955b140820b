// Stand-in for the video SDK's log client (not served here): it keeps its settings, makes its log
// folder when one is set, and tells its listener; upload is the service's part and is not rebuilt.
package com.alivc.conan.log;

import android.content.Context;

import java.io.File;

public class AlivcLog {
    private String traceId;
    private String filePath;
    private String subModuleName;
    private String sdkVersion;
    private AlivcLogListener listener;
    private boolean released;

    public AlivcLog(Context context) {
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
        new File(filePath).mkdirs();
    }

    public void setSubModuleName(String subModuleName) {
        this.subModuleName = subModuleName;
    }

    public void setSDKVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setAlivcLogListener(AlivcLogListener listener) {
        this.listener = listener;
        if (listener != null) {
            listener.onAlivcLogInitComplete(this);
        }
    }

    public void destory() {
        released = true;
        listener = null;
    }
}
