/*
 * Builds the GET request for one hotel's details: addMyParams adds the hotelId given at
 * construction after the base class's own entries, and the response is typed as a single
 * HotelDetailPoJo.
 */
package com.zallato.town.pub.http.impl.hotel;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.hotel.pojo.HotelDetailPoJo;

import java.util.HashMap;

public class QueryHotelDetailRequest extends BaseRequest<HotelDetailPoJo> {

    private String hotelId;

    public QueryHotelDetailRequest(String hotelId) {
        this.hotelId = hotelId;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        // The key is added even when hotelId is null or empty, unlike the optional keys in the
        // list requests.
        params.put("hotelId", hotelId);
    }

    @Override
    public String getUrlPath() {
        return "/ops/hotel/terminal/queryHotelDetail";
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
