/*
 * Fetches an RspOssTokenInfo with a GET to a fixed path on the UIC base URL, not on the API base
 * URL that BaseRequest uses.
 */
package com.zallato.town.pub.http.impl;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.bean.RspOssTokenInfo;
import com.zallato.town.pub.http.BaseRequest;
import com.cynetix.core.constant.Environment;

import java.util.HashMap;

public class GetOssTokenReq extends BaseRequest<RspOssTokenInfo> {
    @Override
    public String getBaseURL() {
        return Environment.getInstance().getUicBaseUrl();
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    /**
     * The empty body skips BaseRequest's memberId parameter, so this request adds no parameters,
     * while the BaseRequest headers are still sent.
     */
    @Override
    public void addMyParams(HashMap<String, Object> params) {

    }

    @Override
    public String getUrlPath() {
        return "/api/m/image/shop";
    }
}
