/*
 * Builds the GET request for /ops/message/terminal/countMessage, adds no parameters beyond those
 * BaseRequest supplies, reports isJSONParams as false, and types its response as CountMessagePoJo.
 */
package com.zallato.town.pub.http.impl.message;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.message.pojo.CountMessagePoJo;

import java.util.HashMap;

/**
 * 查询消息统计
 * 请求参数 无
 */
public class QueryCountMessageRequest extends BaseRequest<CountMessagePoJo> {
    @Override
    public void addMyParams(HashMap<String, Object> params) {
        // The super call keeps whatever shared parameters BaseRequest adds; this class puts
        // nothing into params itself.
        super.addMyParams(params);

    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public String getUrlPath() {
        return "/ops/message/terminal/countMessage";
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }


}
