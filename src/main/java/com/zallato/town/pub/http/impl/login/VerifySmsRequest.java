/*
 * Checks an SMS code by posting mobile and verifyCode, after the base parameters, to verifySms as
 * non-JSON form, and types the reply as String. SendSmsRequest posts the mobile key alone, while
 * this request posts that same key plus verifyCode.
 */
package com.zallato.town.pub.http.impl.login;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;

import java.util.HashMap;

/**
 * 验证手机验证码
 */

public class VerifySmsRequest extends BaseRequest<String> {

    private String mobile;
    private String verifyCode;

    public VerifySmsRequest(String mobile, String verifyCode) {
        this.mobile = mobile;
        this.verifyCode = verifyCode;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.POST;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        // Base parameters go in first, so any base key named "mobile" or "verifyCode" would be
        // overwritten by the puts below.
        super.addMyParams(params);

        params.put("mobile", mobile);
        params.put("verifyCode", verifyCode);
    }

    @Override
    public String getUrlPath() {
        return "/ops/message/verifySms";
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }
}
