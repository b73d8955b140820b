/*
 * Sends a POST to /ops/group/cancelGroupMember with the single id given to the constructor and
 * maps no result body, since the type is Void.
 */
package com.zallato.town.pub.http.impl.group;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;

import java.util.HashMap;

public class CancelGroupMemberRequest extends BaseRequest<Void> {

    private String id;

    public CancelGroupMemberRequest(String id) {
        this.id = id;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.POST;
    }

    @Override
    public String getUrlPath() {
        return "/ops/group/cancelGroupMember";
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        // Put without an emptiness check, so a null id is still placed in the map under the id
        // key.
        params.put("id",id);
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }
}
