package com.aliyun.log.crop;

import com.alivc.conan.log.AlivcLog;

/**
 * What every module logger holds: its log client and the folder it writes to.
 */
public abstract class BaseLogger {
    protected AlivcLog alivcLog;
    protected String logPath;
}
