/*
 * Sends a POST to /ops/group/addGroupMember with a group id, member type and nickname given to the
 * constructor. The three values are written into the parameter map after the superclass adds its
 * own. The response type is Void, so no result body is mapped.
 */
package com.zallato.town.pub.http.impl.group;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;

import java.util.HashMap;

/**
 * 描述：拼团参团
 */

public class AddGroupMemberRequest extends BaseRequest<Void> {
    private String groupId;
    private String memberType;
    private String nickName;

    public AddGroupMemberRequest(String groupId, String memberType, String nickName) {
        this.groupId = groupId;
        this.memberType = memberType;
        this.nickName = nickName;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.POST;
    }

    @Override
    public String getUrlPath() {
        return "/ops/group/addGroupMember";
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        // Superclass parameters go in first, so a same-named key put below replaces any value the
        // superclass set.
        super.addMyParams(params);
        // Unlike the query requests in this package, these keys are put even when a value is null
        // or empty.
        params.put("groupId", groupId);
        params.put("memberType",memberType);
        params.put("nickName",nickName);
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }
}
