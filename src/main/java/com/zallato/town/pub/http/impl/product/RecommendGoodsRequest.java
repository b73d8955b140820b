/*
 * Builds a GET request for recommended combinations tied to a product, typed as a list of
 * RecommendGoodPoJo. The constructor keeps the product id until addMyParams runs.
 */
package com.zallato.town.pub.http.impl.product;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.product.pojo.RecommendGoodPoJo;

import java.util.HashMap;
import java.util.List;

/**
 * @Desc 查询推荐组合
 */
public class RecommendGoodsRequest extends BaseRequest<List<RecommendGoodPoJo>> {
    private String productId;

    public RecommendGoodsRequest(String productId){
        this.productId = productId;
    }
    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        // productId is added only when TextUtils.isEmpty is false, so a null or empty id leaves
        // the map holding only what the base implementation put there.
        if(!TextUtils.isEmpty(productId)){
            params.put("productId",productId);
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
        return "/ops/order/terminal/recommendGoods";
    }
}
