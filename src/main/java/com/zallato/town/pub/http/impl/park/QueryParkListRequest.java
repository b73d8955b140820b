/*
 * Describes a paged GET to /ops/park/carOrderDetail/queryMemberOrder returning ParkPoJo records.
 * Page number and size are handed to PagedRequest, isJSONParams is true, and no parameters are
 * added beyond those the superclass supplies.
 */
package com.zallato.town.pub.http.impl.park;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.PagedRequest;
import com.zallato.town.pub.http.impl.park.pojo.ParkPoJo;

import java.util.HashMap;
import java.util.List;

public class QueryParkListRequest extends PagedRequest<List<ParkPoJo>> {

    public QueryParkListRequest(int pageNum, int pageSize) {
        super(pageNum, pageSize);
    }

    @Override
    public String getUrlPath() {
        return "/ops/park/carOrderDetail/queryMemberOrder";
    }

    @Override
    public boolean isJSONParams() {
        return true;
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
