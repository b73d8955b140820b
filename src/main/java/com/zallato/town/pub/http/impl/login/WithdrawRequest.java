/*
 * Sends a parameterless GET to writeOffMember with a Void result. addMyParams is empty and skips
 * super.addMyParams, so no base parameters are added, and isTestMode returns false.
 */
package com.zallato.town.pub.http.impl.login;

import com.zallato.town.pub.http.BaseRequest;

import java.util.HashMap;

public class WithdrawRequest extends BaseRequest<Void> {

    @Override
    public RequestMethod getRequestMethod() {
        return RequestMethod.GET;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
    }

    @Override
    public String getUrlPath() {
        return "/ops/member/writeOffMember";
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }

    @Override
    public boolean isTestMode() {
        return false;
    }
}
