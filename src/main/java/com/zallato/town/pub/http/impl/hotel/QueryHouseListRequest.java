/*
 * Builds a GET request for the rooms of one hotel over a date range, typed as a List of HousePoJo.
 * Unlike the hotel list, it takes no page number or size because it extends BaseRequest rather
 * than PagedRequest.
 */
package com.zallato.town.pub.http.impl.hotel;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.hotel.pojo.HousePoJo;

import java.util.HashMap;
import java.util.List;

public class QueryHouseListRequest extends BaseRequest<List<HousePoJo>> {

    private String hotelId;     // 酒店id
    private String beginDate;   // 开始时间
    private String endDate;     // 结束时间

    public QueryHouseListRequest(String hotelId, String beginDate, String endDate) {
        this.hotelId = hotelId;
        this.beginDate = beginDate;
        this.endDate = endDate;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        // Each of the three keys is sent only when its value is non-null and non-empty, so a
        // request built with all three empty carries only the base parameters.
        if (!TextUtils.isEmpty(hotelId)) {
            params.put("hotelId", hotelId);
        }
        if (!TextUtils.isEmpty(beginDate)) {
            params.put("beginDate", beginDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            params.put("endDate", endDate);
        }
    }

    @Override
    public String getUrlPath() {
        return "/ops/hotel/terminal/queryHouseList";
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
