/*
 * Builds a paged GET request against the same shop list endpoint as QueryShopListRequest, returned
 * as PlayFacilityPoJo items. Its expandTwo value is a fixed constant rather than left to the
 * caller.
 */
package com.zallato.town.pub.http.impl.home;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.PagedRequest;
import com.zallato.town.pub.http.impl.home.pojo.PlayFacilityPoJo;

import java.util.HashMap;
import java.util.List;

public class QueryPlayFacilityListRequest extends PagedRequest<List<PlayFacilityPoJo>> {

    private String keyWord;

    public QueryPlayFacilityListRequest(int pageNum, int pageSize, String keyWord) {
        super(pageNum, pageSize);

        this.keyWord = keyWord;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);

        if (false == TextUtils.isEmpty(keyWord)) {
            params.put("keyWord", keyWord);
        }

        // Put unconditionally, whatever keyWord holds. QueryShopListRequest fills the same key
        // from its bussFmt argument instead.
        params.put("expandTwo", "004");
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
        return "/ops/shopInfo/terminal/queryList";
    }
}
