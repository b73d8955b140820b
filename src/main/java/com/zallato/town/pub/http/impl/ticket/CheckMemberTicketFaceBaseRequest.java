/*
 * Posts a baseCode and ticketId pair to /ops/member/checkMemberTicketFaceBase. The Void type
 * argument means the reply has no payload type to map.
 */
package com.zallato.town.pub.http.impl.ticket;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;

import java.util.HashMap;

public class CheckMemberTicketFaceBaseRequest extends BaseRequest<Void> {

    private String baseCode;
    private String ticketId;

    public CheckMemberTicketFaceBaseRequest(String baseCode, String ticketId) {
        this.baseCode = baseCode;
        this.ticketId = ticketId;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        // Both values are put unconditionally, so a null argument is stored under its key as a
        // null value, which HashMap permits.
        params.put("baseCode", baseCode);
        params.put("ticketId", ticketId);
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.POST;
    }

    @Override
    public String getUrlPath() {
        return "/ops/member/checkMemberTicketFaceBase";
    }
}
