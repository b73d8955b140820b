/*
 * Sends a GET to /ops/travelCard/queryTravelCard for travel cards of one card type, optionally
 * narrowed to a ticket. The reply is parsed into a list of TravelCardPoJo.
 */
package com.zallato.town.pub.http.impl.ticket;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.ticket.pojo.TravelCardPoJo;

import java.util.HashMap;
import java.util.List;

/**
 * 查询旅游卡列表
 */

public class QueryTravelCardRequest extends BaseRequest<List<TravelCardPoJo>> {

    private int cardType; // 卡类型
    private String ticketId; // 门票ID, 为空时不传

    public QueryTravelCardRequest(int cardType, String ticketId) {
        this.cardType = cardType;
        this.ticketId = ticketId;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        // cardType is an int, so it is always sent, even when it is 0, and it is boxed to Integer
        // in the map.
        params.put("cardType", cardType);
        // Following the field's note, a null or empty ticketId is not sent at all.
        if (!TextUtils.isEmpty(ticketId)) {
            params.put("ticketId", ticketId);
        }
    }

    @Override
    public boolean isJSONParams() {
        return true;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public String getUrlPath() {
        return "/ops/travelCard/queryTravelCard";
    }

}
