/*
 * Posts a JSON request for a page of ChatPoJo messages. It sends the inherited memberId and, when
 * both page values are positive, the paging fields.
 */
package com.zallato.town.pub.http.impl.chat;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.PagedRequest;
import com.zallato.town.pub.http.impl.chat.pojo.ChatPoJo;

import java.util.HashMap;
import java.util.List;

public class QueryMsgByMemberIdRequest extends PagedRequest<List<ChatPoJo>> {

    public QueryMsgByMemberIdRequest(int currentPage, int pageSize) {
        super(currentPage, pageSize);
    }

    @Override
    public String getUrlPath() {
        return "/ops/memberChat/queryMsgByMemberId";
    }

    @Override
    public boolean isJSONParams() {
        return true;
    }

    /**
     * This override only delegates, so the parameters are exactly BaseRequest's memberId plus
     * PagedRequest's paging keys, with no chat-specific filter.
     */
    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.POST;
    }
}
