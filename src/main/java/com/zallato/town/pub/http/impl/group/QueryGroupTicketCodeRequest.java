/*
 * Sends a GET to /ops/group/queryGroupTicketCode and maps the reply to a single
 * GroupTicketCodePoJo, filtering by group id when one is given.
 */
package com.zallato.town.pub.http.impl.group;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.group.pojo.GroupTicketCodePoJo;

import java.util.HashMap;

public class QueryGroupTicketCodeRequest extends BaseRequest<GroupTicketCodePoJo> {

    private String groupId;

    public QueryGroupTicketCodeRequest(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public String getUrlPath() {
        return "/ops/group/queryGroupTicketCode";
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        // A null or empty groupId leaves the key out entirely, so the request then carries only
        // the superclass parameters.
        if (!TextUtils.isEmpty(groupId)) {
            params.put("groupId", groupId);
        }
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }

}
