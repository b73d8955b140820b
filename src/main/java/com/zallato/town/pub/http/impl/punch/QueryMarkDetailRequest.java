/*
 * Fetches the detail of one mark with a GET to a fixed path, passing its id as a plain, non-JSON
 * parameter, and expects a MarkDetailPoJo back.
 */
package com.zallato.town.pub.http.impl.punch;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.punch.pojo.MarkDetailPoJo;

import java.util.HashMap;

/**
 * 查询打卡详情
 */
public class QueryMarkDetailRequest extends BaseRequest<MarkDetailPoJo> {
    private String id;

    public QueryMarkDetailRequest(String id) {
        this.id = id;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        // The id is put without an empty check, so a null id still adds the key.
        params.put("id", id);
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public String getUrlPath() {
        return  "/ops/mark/terminal/queryMarkDetail";
    }
}
