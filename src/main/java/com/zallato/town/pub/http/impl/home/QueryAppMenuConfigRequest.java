/*
 * Builds a GET request for the app menu configuration, returned as a List of AppMenuPoJo, with no
 * parameters of its own.
 */
package com.zallato.town.pub.http.impl.home;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.home.pojo.AppMenuPoJo;

import java.util.HashMap;
import java.util.List;

public class QueryAppMenuConfigRequest extends BaseRequest<List<AppMenuPoJo>> {
    /**
     * Adds nothing of its own, so the map holds only the entries BaseRequest puts in.
     */
    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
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
        return "/ops/config/getAppMenuConfig";
    }
}
