/*
 * Posts a mobile number and verification code together with the same accessToken and openId pair
 * that WeChatLoginRequest sends, to the member phone-modification path, and types the reply as
 * LoginPoJo. All four values are fixed at construction and copied into the map after the base
 * class's own parameters.
 */
package com.zallato.town.pub.http.impl.login;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.login.pojo.LoginPoJo;

import java.util.HashMap;

/**
 * 绑定手机号码
 */
public class BindPhoneRequest extends BaseRequest<LoginPoJo> {

    private String mobile;
    private String verifyCode;
    private String accessToken;
    private String openId;

    public BindPhoneRequest(String mobile, String verifyCode, String accessToken, String openId) {
        this.mobile = mobile;
        this.verifyCode = verifyCode;
        this.accessToken = accessToken;
        this.openId = openId;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.POST;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        // Each put runs unconditionally, so a null constructor argument still becomes a key mapped
        // to null.
        params.put("mobile", mobile);
        params.put("verifyCode", verifyCode);
        params.put("accessToken", accessToken);
        params.put("openId", openId);
    }

    @Override
    public String getUrlPath() {
        return "/ops/member/modifyMemberPhone";
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }
}
