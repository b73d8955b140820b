/*
 * Builds the POST request that saves a ticket order and returns an OrderSavePoJo, with params
 * flagged as JSON by isJSONParams. It carries a ticket id, an optional start of validity and a
 * count, which are added to the base params when the request assembles them.
 */
package com.zallato.town.pub.http.impl.order;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.order.pojo.OrderSavePoJo;

import java.util.HashMap;

public class SaveTickerOrderRequest extends BaseRequest<OrderSavePoJo> {
    private String ticketId;
    private String beginValidTime;
    private int count;

    public SaveTickerOrderRequest(String ticketId, String beginValidTime,int count) {
        this.ticketId = ticketId;
        this.beginValidTime = beginValidTime;
        this.count = count;
    }

    @Override
    public String getUrlPath() {
        return "/ops/order/terminal/saveTickerOrder";
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        if (!TextUtils.isEmpty(ticketId)){
            params.put("ticketId",ticketId);
        }
        if (!TextUtils.isEmpty(beginValidTime)){
            params.put("beginValidTime",beginValidTime);
        }
        // A count of zero or less is replaced by 1, so count 3 sends 3 while count 0 or -2 sends
        // 1.
        if (count > 0){
            params.put("count",count);
        }else {
            params.put("count",1);
        }
    }

    /**
     * This constructor leaves beginValidTime null and count 0, so the request sends no
     * beginValidTime and a count of 1.
     */
    public SaveTickerOrderRequest(String ticketId) {
        this.ticketId = ticketId;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.POST;
    }

    @Override
    public boolean isJSONParams() {
        return true;
    }
}
