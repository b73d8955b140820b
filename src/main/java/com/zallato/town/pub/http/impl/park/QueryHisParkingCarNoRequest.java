/*
 * Describes the GET call to /ops/park/queryHisParkingCarNo, expecting a list of strings back;
 * parameters are sent as a form, and the addMyParams override only delegates, adding nothing to
 * the BaseRequest set.
 */
package com.zallato.town.pub.http.impl.park;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;

import java.util.HashMap;
import java.util.List;

public class QueryHisParkingCarNoRequest extends BaseRequest<List<String>> {
    @Override
    public String getUrlPath() {
        return "/ops/park/queryHisParkingCarNo";
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }

    @Override
    public void addMyParams(HashMap<String, Object> mapParam) {
        super.addMyParams(mapParam);
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }
}
