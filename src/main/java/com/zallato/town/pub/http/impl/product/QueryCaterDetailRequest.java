/*
 * Describes a GET request for one restaurant's details, typed to return a CaterDetailPoJo. The
 * constructor keeps the id, and addMyParams adds it to the map after calling the base
 * implementation, with no check for null or empty.
 */
package com.zallato.town.pub.http.impl.product;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.product.pojo.CaterDetailPoJo;

import java.util.HashMap;

/**
 * @Desc   查询餐厅详情
 */
public class QueryCaterDetailRequest extends BaseRequest<CaterDetailPoJo> {
    private String id;

    public QueryCaterDetailRequest(String id){
        this.id = id;
    }
    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        params.put("id",id);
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
        return "/ops/cater/queryCaterDetail";
    }
}
