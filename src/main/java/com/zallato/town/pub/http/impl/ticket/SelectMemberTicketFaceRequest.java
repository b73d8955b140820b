/*
 * Fetches the current member's face records from /ops/member/selectMemberTicketFace with a GET and
 * parses them into a list of MemberTicketFacePoJo. Both ticketId and orderId are optional filters
 * and are added only when non-empty.
 */
package com.zallato.town.pub.http.impl.ticket;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.ticket.pojo.MemberTicketFacePoJo;

import java.util.HashMap;
import java.util.List;

/**
 * 查询当前用户人脸列表
 */

public class SelectMemberTicketFaceRequest extends BaseRequest<List<MemberTicketFacePoJo>> {
    /**
     * Either filter may be null. With both null, the request carries only the parent's parameters
     * and no narrowing by ticket or order.
     */
    private String ticketId;
    private String orderId;

    public SelectMemberTicketFaceRequest(String ticketId, String orderId) {
        this.ticketId = ticketId;
        this.orderId = orderId;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        // The check covers null and "", so new SelectMemberTicketFaceRequest("", "42") sends only
        // orderId=42.
        if (!TextUtils.isEmpty(ticketId)) {
            params.put("ticketId", ticketId);
        }

        if (!TextUtils.isEmpty(orderId)) {
            params.put("orderId", orderId);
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
        return "/ops/member/selectMemberTicketFace";
    }
}
