/*
 * Describes a POST to /ops/member/openParkMember with no parameters of its own and a Void
 * response, so only what BaseRequest adds is sent.
 */
package com.zallato.town.pub.http.impl.member66;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;

import java.util.HashMap;

public class OpenParkMemberRequest extends BaseRequest<Void> {

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
    }

    @Override
    public String getUrlPath() {
        return "/ops/member/openParkMember";
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.POST;
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }
}
