/*
 * Sends a log date and a log URL to a fixed path, with the result read as a String.
 */
package com.zallato.town.pub.http.impl;

import com.zallato.town.pub.http.BaseRequest;

import java.util.HashMap;

/**
 * 上传日志文件地址
 */

public class UploadLogInfoReq extends BaseRequest<String> {
    private String logUrl;
    private String logDates;

    /**
     * The arguments come as dates first and URL second, the reverse of the order in which the
     * fields are declared.
     */
    public UploadLogInfoReq(String logDates,String logUrl) {
        this.logDates = logDates;
        this.logUrl = logUrl;
    }

    @Override
    public String getUrlPath() {
        return "/feeding/pos/usc/posMachineLog";
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        // super.addMyParams is not called, so no memberId is sent; only these two keys go out,
        // even when they are null.
        params.put("logDate",logDates);
        params.put("logUrl", logUrl);
    }

}
