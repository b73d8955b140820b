/*
 * Describes a GET request to /ops/queryMapFormatList whose response is bound to a list of
 * MapFormatPoJo; the request adds no parameters of its own.
 */
package com.zallato.town.pub.http.impl.map;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.map.pojo.MapFormatPoJo;

import java.util.HashMap;
import java.util.List;

/**
 * @desc : 获取全部业态
 */
public class QueryMapFormatListRequest extends BaseRequest<List<MapFormatPoJo>> {


    @Override
    public void addMyParams(HashMap<String, Object> params) {
        // Only the base class's parameters are sent, because nothing is added here.
        super.addMyParams(params);
    }

    @Override
    public String getUrlPath() {
        return "/ops/queryMapFormatList";
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }
}
