/*
 * Builds the GET request that reads app configuration entries of one numeric type, returned as a
 * List of AppConfigPoJo.
 */
package com.zallato.town.pub.http.impl.home;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.home.pojo.AppConfigPoJo;

import java.util.HashMap;
import java.util.List;

public class QueryAppConfigByTypeRequest extends BaseRequest<List<AppConfigPoJo>> {
    private int type;

    public QueryAppConfigByTypeRequest(int type) {
        this.type = type;
    }

    /**
     * Unlike the string filters in sibling requests, type is put unconditionally and boxed to an
     * Integer, so 0 is sent as a real value rather than omitted.
     */
    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        params.put("type", type);
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }

    @Override
    public String getUrlPath() {
        return "/ops/config/getAppConfigByType";
    }
}
