/*
 * Builds a POST request with plain parameters to generate a recharge order, typed to return a
 * String result.
 */
package com.zallato.town.pub.http.impl.recharge;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;

import java.util.HashMap;

/**
 *  生成充值单
 */

public class SaveRechargeOrderRequest extends BaseRequest<String>{

    private String promotionId;

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);

        // When the promotion id is null or empty, the request carries only the base parameters.
        if (!TextUtils.isEmpty(promotionId)){
            params.put("promotionId", promotionId);
        }
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.POST;
    }

    @Override
    public String getUrlPath() {
        return "/ops/order/saveRechargeOrder";
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }
}
