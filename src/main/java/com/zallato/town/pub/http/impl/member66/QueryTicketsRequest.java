/*
 * Describes a GET to /ops/member/queryTickets that returns a list of TicketPoJo. The no-argument
 * constructor leaves ticketId null, so the request carries only the base parameters. The
 * one-argument form adds a ticketId filter when the id is non-empty.
 */
package com.zallato.town.pub.http.impl.member66;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.member66.pojo.TicketPoJo;

import java.util.HashMap;
import java.util.List;

public class QueryTicketsRequest extends BaseRequest<List<TicketPoJo>> {

    private String ticketId;

    public QueryTicketsRequest() {

    }

    public QueryTicketsRequest(String ticketId) {
        this.ticketId = ticketId;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        // A null or "" ticketId is omitted, so the one-argument constructor with an empty id
        // behaves the same as the no-argument one.
        if (!TextUtils.isEmpty(ticketId)) {
            params.put("ticketId", ticketId);
        }
    }

    @Override
    public String getUrlPath() {
        return "/ops/member/queryTickets";
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }
}
