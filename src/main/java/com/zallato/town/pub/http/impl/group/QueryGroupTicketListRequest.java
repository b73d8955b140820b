/*
 * Sends a GET to /ops/member/queryGroupTicketList, a path under member rather than group, and maps
 * the reply to an ArrayList of GroupTicketPoJo.
 */
package com.zallato.town.pub.http.impl.group;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.group.pojo.GroupTicketPoJo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The result type is the concrete ArrayList rather than List, so callers receive that type
 * directly.
 */
public class QueryGroupTicketListRequest extends BaseRequest<ArrayList<GroupTicketPoJo>> {

    private String groupId;

    public QueryGroupTicketListRequest(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public String getUrlPath() {
        return "/ops/member/queryGroupTicketList";
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        // Skipped when groupId is null or "", so the request then carries only the superclass
        // parameters.
        if (!TextUtils.isEmpty(groupId)) {
            params.put("groupId", groupId);
        }
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }

}
