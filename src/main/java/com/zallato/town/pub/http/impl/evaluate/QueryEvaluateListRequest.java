/*
 * Fetches one page of evaluations with a GET, filtered by format, shop, order and product, and
 * passes the page index and size to PagedRequest. Besides the optional filters, it always sends a
 * selectPage code derived from whether a productId is given and from isPartGood.
 */
package com.zallato.town.pub.http.impl.evaluate;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.PagedRequest;
import com.zallato.town.pub.http.impl.evaluate.pojo.EvaluatePoJo;

import java.util.HashMap;
import java.util.List;

public class QueryEvaluateListRequest extends PagedRequest<List<EvaluatePoJo>> {

    private String formatId;
    //店铺id
    private String shopId;
    //订单id
    private String  orderId;
    private String productId;
    //是否部分商品
    private boolean isPartGood;

    public QueryEvaluateListRequest(int pageIndex, int pageSize, String formatId, String shopId, String orderId, String productId, boolean isPartGood) {
        super(pageIndex, pageSize);
        this.formatId = formatId;
        this.shopId = shopId;
        this.orderId = orderId;
        this.productId = productId;
        this.isPartGood = isPartGood;
    }

    @Override
    public String getUrlPath() {
        return "/ops/order/terminal/queryEvaluateList";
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
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        if (!TextUtils.isEmpty(formatId)) {
            params.put("formatId", formatId);
        }
        if(!TextUtils.isEmpty(shopId)){
            params.put("shopId", shopId);
        }
        if(!TextUtils.isEmpty(orderId)){
            params.put("orderId", orderId);
        }
        // selectPage codes are 3 or 4 when productId is non-empty and 1 or 2 when it is not, with
        // the lower value when isPartGood is true. For example, productId "" with isPartGood false
        // sends selectPage 2, because an empty productId counts as absent, just like null.
        if(!TextUtils.isEmpty(productId)){
            params.put("productId", productId);
            if(isPartGood){
                params.put("selectPage",3);
            }else{
                params.put("selectPage",4);
            }
        }else{
            if(isPartGood){
                params.put("selectPage",1);
            }else{
                params.put("selectPage",2);
            }
        }
    }
}
