package com.zallato.town.pub.http.impl.oss;

import java.io.Serializable;

/**
 * The whole reply of /ops/sys/file/getSTSSecurity as OSSAuthCredentialsProvider reads it itself
 * (outside the request callback): {"success":true,"data":{...}} or success false with errCode/errMsg.
 */
public class OssTokenPoJo implements Serializable {
    private boolean success;
    private String errCode;
    private String errMsg;
    private OssToken data;

    public boolean isSuccess() {
        return success;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public OssToken getData() {
        return data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setData(OssToken data) {
        this.data = data;
    }
}
