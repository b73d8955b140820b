/*
 * Builds a paged GET request for the shop list with four optional string filters fixed at
 * construction. Each filter is copied into the map only when non-empty, so a null or empty string
 * drops that filter from the query instead of sending a blank value.
 */
package com.zallato.town.pub.http.impl.home;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.PagedRequest;
import com.zallato.town.pub.http.impl.home.pojo.ShopPoJo;

import java.util.HashMap;
import java.util.List;

/**
 * @Description: 查询店铺信息列表
 */
public class QueryShopListRequest extends PagedRequest<List<ShopPoJo>> {

    private String shopNo;

    private String shopName;

    private String bussFmt;

    private String status;

    /**
     * Arguments are kept as given with no trimming, so " " counts as non-empty and is sent.
     */
    public QueryShopListRequest(int pageNum, int pageSize, String shopNo, String shopName, String bussFmt, String status) {
        super(pageNum, pageSize);

        this.shopNo = shopNo;
        this.shopName = shopName;
        this.bussFmt = bussFmt;
        this.status = status;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);

        if (false == TextUtils.isEmpty(shopNo)) {
            params.put("shopNo", shopNo);
        }

        if (false == TextUtils.isEmpty(shopName)) {
            params.put("shopName", shopName);
        }

        // bussFmt is sent under the key expandTwo, not bussFmt. QueryPlayFacilityListRequest fixes
        // the same key to "004" on this endpoint.
        if (false == TextUtils.isEmpty(bussFmt)) {
            params.put("expandTwo", bussFmt);
        }

        if (false == TextUtils.isEmpty(status)) {
            params.put("status", status);
        }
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
