/*
 * Sends a GET to /ops/group/selectIsNormalGroupDetailByMemberId and maps the reply to a
 * GroupSumPoJo.
 */
package com.zallato.town.pub.http.impl.group;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.group.pojo.GroupSumPoJo;

import java.util.HashMap;

public class QueryGroupMemberByMemberIdRequest extends BaseRequest<GroupSumPoJo> {
    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public String getUrlPath() {
        return "/ops/group/selectIsNormalGroupDetailByMemberId";
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        // Only delegates, so the query holds exactly the parameters the superclass adds and
        // nothing from this class.
        super.addMyParams(params);
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }

}
