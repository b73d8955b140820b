/*
 * Calls /ops/member/refreshCheckMemberTicketFace with a GET and no parameters of its own, and
 * expects a String payload.
 */
package com.zallato.town.pub.http.impl.ticket;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;

import java.util.HashMap;

//刷新门票人脸核验信息
public class RefreshCheckMemberTicketFaceRequest extends BaseRequest<String> {

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        // Only the parent's entries are added.
        super.addMyParams(params);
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
        return "/ops/member/refreshCheckMemberTicketFace";
    }
}
