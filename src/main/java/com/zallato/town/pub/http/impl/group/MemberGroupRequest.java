/*
 * Sends a POST to /ops/group/queryMemberGroup and maps the reply to a GroupPoJo. The only extra
 * parameter is a fixed parkId.
 */
package com.zallato.town.pub.http.impl.group;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.group.pojo.GroupPoJo;

import java.util.HashMap;

public class MemberGroupRequest extends BaseRequest<GroupPoJo> {
    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.POST;
    }

    @Override
    public String getUrlPath() {
        return "/ops/group/queryMemberGroup";
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        // An Integer, not a String, and it is put after the superclass parameters, so it replaces
        // any parkId already in the map.
        params.put("parkId", 1);
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }

}
