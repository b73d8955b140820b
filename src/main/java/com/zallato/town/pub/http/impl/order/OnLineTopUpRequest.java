/*
 * Builds the POST for an online top-up from five caller values, puts all of them into the
 * parameters unconditionally and reads the reply as a String.
 */
package com.zallato.town.pub.http.impl.order;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;

import java.util.HashMap;

public class OnLineTopUpRequest extends BaseRequest<String> {

    private String promotionId;
    private String id;
    /**
     * amount and pay are ints, so they go into the map boxed as Integer, and they are never
     * omitted, even when 0.
     */
    private int amount;
    private int pay;
    private String referee;

    public OnLineTopUpRequest(String promotionId, String id, int amount, int pay, String referee) {
        this.promotionId = promotionId;
        this.id = id;
        this.amount = amount;
        this.pay = pay;
        this.referee = referee;
    }

    /**
     * No field is checked here, so a null promotionId, id or referee is still put under its key.
     */
    @Override
    public void addMyParams(HashMap<String, Object> paramsMap) {
        super.addMyParams(paramsMap);
        paramsMap.put("promotionId", promotionId);
        paramsMap.put("id", id);
        paramsMap.put("amount", amount);
        paramsMap.put("pay", pay);
        paramsMap.put("referee", referee);
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.POST;
    }

    @Override
    public String getUrlPath() {
        return "/ops/order/terminal/onLineTopUp";
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }
}
