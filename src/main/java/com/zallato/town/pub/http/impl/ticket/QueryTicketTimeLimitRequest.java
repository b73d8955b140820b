/*
 * Asks /ops/park/terminal/ticketTimeLimit, with a GET, for the time data of one ticket and maps
 * the reply to a TicketTimePoJo.
 */
package com.zallato.town.pub.http.impl.ticket;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.ticket.pojo.TicketTimePoJo;

import java.util.HashMap;

public class QueryTicketTimeLimitRequest extends BaseRequest<TicketTimePoJo> {

    private String ticketId;

    public QueryTicketTimeLimitRequest(String ticketId) {
        this.ticketId = ticketId;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        // A null or empty ticketId leaves the key out, so the request carries only the parent's
        // parameters.
        if (!TextUtils.isEmpty(ticketId)) {
            params.put("ticketId", ticketId);
        }
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public String getUrlPath() {
        return "/ops/park/terminal/ticketTimeLimit";
    }
}
