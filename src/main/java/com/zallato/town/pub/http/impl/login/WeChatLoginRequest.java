/*
 * Posts an accessToken and openId to getWeChatMemberInfo as non-JSON form and types the reply as
 * LoginPoJo. ERR_CODE_NO_BIND gives callers a named error code to compare a failure against.
 * BindPhoneRequest takes the same accessToken and openId pair together with a mobile number and
 * code.
 */
package com.zallato.town.pub.http.impl.login;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.login.pojo.LoginPoJo;

import java.util.HashMap;

/**
 * 微信登录
 */

public class WeChatLoginRequest extends BaseRequest<LoginPoJo> {

    public static final int ERR_CODE_NO_BIND = 191006;
    private String accessToken;
    private String openId;

    public WeChatLoginRequest(String accessToken, String openId) {
        this.accessToken = accessToken;
        this.openId = openId;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.POST;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        // Only these two keys are sent; super.addMyParams is not called.
        params.put("accessToken", accessToken);
        params.put("openId", openId);
    }

    @Override
    public String getUrlPath() {
        return "/ops/member/getWeChatMemberInfo";
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }
}
