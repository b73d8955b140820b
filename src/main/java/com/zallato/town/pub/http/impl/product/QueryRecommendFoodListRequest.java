/*
 * Builds a GET request for recommended dishes, typed as a list of FoodPoJo, with two optional
 * values given to the constructor. addMyParams runs the base implementation first and then adds
 * each of parkId and shopId only when it holds text.
 */
package com.zallato.town.pub.http.impl.product;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.product.pojo.FoodPoJo;

import java.util.HashMap;
import java.util.List;

/**
 * @Desc   查询推荐菜品
 */
public class QueryRecommendFoodListRequest extends BaseRequest<List<FoodPoJo>> {
    private String parkId;
    private String shopId;

    public QueryRecommendFoodListRequest(String parkId,String shopId){
        this.parkId = parkId;
        this.shopId = shopId;
    }
    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        // TextUtils.isEmpty treats null and "" alike, so either one skips the key; with ("p1",
        // null) only parkId is added.
        if(!TextUtils.isEmpty(parkId)){
            params.put("parkId",parkId);
        }
        if(!TextUtils.isEmpty(shopId)){
            params.put("shopId",shopId);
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
        return "/ops/cater/queryRecmdFoodList";
    }
}
