/*
 * Describes a GET request to /ops/queryMapFacilityDetail whose response is bound to one
 * MapFacilityDetailPoJo. The constructor stores a facility type and an id. addMyParams first lets
 * BaseRequest add its own entries and then adds these two, and isJSONParams reports false.
 */
package com.zallato.town.pub.http.impl.map;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.map.pojo.MapFacilityDetailPoJo;

import java.util.HashMap;

/**
 * @desc : 根据设施分类获取设施信息
 */
public class QueryMapFacilityDetailRequest extends BaseRequest<MapFacilityDetailPoJo> {

    private String facilityType;
    private String id;

    public QueryMapFacilityDetailRequest(String facilityType, String id) {
        this.facilityType = facilityType;
        this.id = id;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        // Both keys are put unconditionally, so a null type or id goes into the map as a null
        // value instead of being left out.
        params.put("facilityType", facilityType);
        params.put("id", id);
    }

    @Override
    public String getUrlPath() {
        return "/ops/queryMapFacilityDetail";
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
