/*
 * Sends a single exchange code to /ops/member/checkExchangeTicket as a GET and maps the reply to a
 * CheckExchangePoJo.
 */
package com.zallato.town.pub.http.impl.ticket;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.ticket.pojo.CheckExchangePoJo;

import java.util.HashMap;

/**
 * 校验兑换码
 */

public class CheckExchangeTicketRequest extends BaseRequest<CheckExchangePoJo> {

    private String exchangeCode;

    public CheckExchangeTicketRequest(String exchangeCode) {
        this.exchangeCode = exchangeCode;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        // Unlike most optional values in this package, exchangeCode is put with no emptiness
        // check, so a null or "" argument still produces the key.
        params.put("exchangeCode", exchangeCode);
    }

    @Override
    public boolean isJSONParams() {
        // Returns true even though the method is GET; the parent request classes decide how these
        // two settings combine.
        return true;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public String getUrlPath() {
        return "/ops/member/checkExchangeTicket";
    }
}
