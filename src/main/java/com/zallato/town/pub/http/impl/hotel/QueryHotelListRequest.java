/*
 * Builds a paged GET request whose result is a list of HotelPoJo. The page number and size go to
 * PagedRequest, and addMyParams adds optional park and keyword filters plus one fixed key after
 * the base parameters. The two-argument constructor leaves both filters null, so neither filter
 * key is sent.
 */
package com.zallato.town.pub.http.impl.hotel;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.PagedRequest;
import com.zallato.town.pub.http.impl.hotel.pojo.HotelPoJo;

import java.util.HashMap;
import java.util.List;

public class QueryHotelListRequest extends PagedRequest<List<HotelPoJo>> {

    private String parkId; // 园区id
    private String keyWord; // 关键字

    public QueryHotelListRequest(int pageNo, int pageSize) {
        super(pageNo, pageSize);
    }

    public QueryHotelListRequest(int pageNo, int pageSize, String parkId, String keyWord) {
        super(pageNo, pageSize);
        this.parkId = parkId;
        this.keyWord = keyWord;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        // TextUtils.isEmpty is true for both null and an empty string, so either one leaves the
        // key out rather than sending a blank filter.
        if (!TextUtils.isEmpty(parkId)) {
            params.put("parkId", parkId);
        }
        if (!TextUtils.isEmpty(keyWord)) {
            params.put("keyWord", keyWord);
        }
        // Sent with the same fixed value on every call, whatever the filters are.
        params.put("expandTwo", "003");
    }

    @Override
    public String getUrlPath() {
        return "/ops/shopInfo/terminal/queryList";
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
