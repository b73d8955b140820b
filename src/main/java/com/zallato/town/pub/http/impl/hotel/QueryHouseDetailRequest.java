/*
 * Builds the GET request for one room listing over a date range; the three constructor values are
 * added after the base parameters, and the response is typed as a single HouseDetailPoJo.
 */
package com.zallato.town.pub.http.impl.hotel;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.hotel.pojo.HouseDetailPoJo;

import java.util.HashMap;

public class QueryHouseDetailRequest extends BaseRequest<HouseDetailPoJo> {

    private String houseId; // 房源id
    private String beginDate; // 开始时间
    private String endDate; // 结束时间

    public QueryHouseDetailRequest(String houseId, String beginDate, String endDate) {
        this.houseId = houseId;
        this.beginDate = beginDate;
        this.endDate = endDate;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        // All three keys are always put, even when a value is null or empty; HashMap accepts null
        // values, and put replaces any same-named key the base class added.
        params.put("houseId", houseId);
        params.put("beginDate", beginDate);
        params.put("endDate", endDate);
    }

    @Override
    public String getUrlPath() {
        return "/ops/hotel/terminal/queryHouseDetail";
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
