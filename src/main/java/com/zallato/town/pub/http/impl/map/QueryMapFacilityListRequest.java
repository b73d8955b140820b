/*
 * Describes a GET request to /ops/queryMapFacilityList whose response is bound to a list of
 * MapFacilityPoJo. The single facility type passed to the constructor is the only parameter this
 * class adds, after the entries BaseRequest supplies, and isJSONParams reports false.
 */
package com.zallato.town.pub.http.impl.map;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.map.pojo.MapFacilityPoJo;

import java.util.HashMap;
import java.util.List;

/**
 * @desc : 根据设施分类获取设施信息列表
 */
public class QueryMapFacilityListRequest extends BaseRequest<List<MapFacilityPoJo>> {

    private String facilityType;

    public QueryMapFacilityListRequest(String facilityType) {
        this.facilityType = facilityType;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        // The value is put even when null or empty, unlike the member requests that skip empty
        // strings.
        params.put("facilityType", facilityType);
    }

    @Override
    public String getUrlPath() {
        return "/ops/queryMapFacilityList";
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
