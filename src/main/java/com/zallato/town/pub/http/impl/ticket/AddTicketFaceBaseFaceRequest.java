/*
 * Builds a POST to /ops/member/addTicketFaceBase whose response is parsed into a TicketFacePoJo.
 * The constructor stores three identifiers, and addMyParams adds them to the parameter map after
 * the parent has added its own entries. baseCode is always put, while orderId and exchangeCodeId
 * are put only when they are non-empty.
 */
package com.zallato.town.pub.http.impl.ticket;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.ticket.pojo.TicketFacePoJo;

import java.util.HashMap;

public class AddTicketFaceBaseFaceRequest extends BaseRequest<TicketFacePoJo> {

    private String baseCode;
    private String orderId;
    private String exchangeCodeId;

    public AddTicketFaceBaseFaceRequest(String baseCode, String orderId, String exchangeCodeId) {
        this.baseCode = baseCode;
        this.orderId = orderId;
        this.exchangeCodeId = exchangeCodeId;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        params.put("baseCode", baseCode);
        // TextUtils.isEmpty treats null and "" the same way, so either value leaves the orderId
        // key out of the map instead of sending a blank value.
        if (!TextUtils.isEmpty(orderId)) {
            params.put("orderId", orderId);
        }
        if (!TextUtils.isEmpty(exchangeCodeId)) {
            params.put("exchangeCodeId", exchangeCodeId);
        }
    }

    @Override
    public boolean isJSONParams() {
        // Returns false, so this POST does not use the JSON parameter form that
        // CheckExchangeTicketRequest asks for.
        return false;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.POST;
    }

    @Override
    public String getUrlPath() {
        return "/ops/member/addTicketFaceBase";
    }
}
