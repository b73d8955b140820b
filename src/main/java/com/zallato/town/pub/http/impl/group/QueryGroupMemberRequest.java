/*
 * Sends a GET to /ops/group/queryGroupMember and maps the reply to a list of GroupMemberPoJo, with
 * an optional group id.
 */
package com.zallato.town.pub.http.impl.group;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.group.pojo.GroupMemberPoJo;

import java.util.HashMap;
import java.util.List;

public class QueryGroupMemberRequest extends BaseRequest<List<GroupMemberPoJo>> {

    private String groupId;

    public QueryGroupMemberRequest(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public String getUrlPath() {
        return "/ops/group/queryGroupMember";
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        // TextUtils.isEmpty is true for both null and "", so for example new
        // QueryGroupMemberRequest("") sends no groupId key at all instead of a blank one.
        if (!TextUtils.isEmpty(groupId)) {
            params.put("groupId", groupId);
        }
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }

}
