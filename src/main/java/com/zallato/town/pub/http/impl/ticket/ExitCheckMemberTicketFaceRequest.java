/*
 * Issues a GET to /ops/member/exitCheckMemberTicketFace with one ticketId and declares Void, so
 * the reply has no payload type.
 */
package com.zallato.town.pub.http.impl.ticket;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;

import java.util.HashMap;

public class ExitCheckMemberTicketFaceRequest extends BaseRequest<Void> {

    private String ticketId;

    public ExitCheckMemberTicketFaceRequest(String ticketId) {
        this.ticketId = ticketId;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        // The ticketId is put even when it is null or empty, unlike QueryTicketTimeLimitRequest,
        // which leaves the key out in those cases.
        params.put("ticketId", ticketId);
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
        return "/ops/member/exitCheckMemberTicketFace";
    }
}
