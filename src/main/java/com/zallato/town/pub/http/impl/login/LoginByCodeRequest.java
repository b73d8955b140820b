/*
 * Logs in by mobile number and SMS code: the constructor captures both, addMyParams writes them as
 * the only parameters, and isJSONParams returning true asks for a JSON body sent to PATH. The
 * reply is typed as LoginPoJo. PATH is public, so other code can refer to this endpoint without
 * building a request.
 */
package com.zallato.town.pub.http.impl.login;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.login.pojo.LoginPoJo;
import com.zallato.town.pub.http.impl.login.pojo.UserPoJo;

import java.util.HashMap;

public class LoginByCodeRequest extends BaseRequest<LoginPoJo> {
    public static final String PATH = "/ops/member/userLoginPlus";
    private String mobile;
    private String verifyCode;

    public LoginByCodeRequest(String mobile, String verifyCode) {
        this.mobile = mobile;
        this.verifyCode = verifyCode;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.POST;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        // super.addMyParams is not called here, so parameters the base class would add are left
        // out, unlike BindPhoneRequest.
        params.put("mobile", mobile);
        params.put("verifyCode", verifyCode);
    }

    @Override
    public String getUrlPath() {
        return PATH;
    }

    @Override
    public boolean isJSONParams() {
        return true;
    }

    @Override
    public boolean isTestMode() {
        return false;
    }

    @Override
    public Object getTestData() {
        return new UserPoJo();
    }

    @Override
    public AbstractRequest.LogParam<String, ? extends Object> encryptParamInLog(String key, Object value) {
        // Only a key equal to "password" is replaced by "***" in the log; mobile and verifyCode
        // pass through as given.
        if ("password".equals(key)) {
            return new AbstractRequest.LogParam<>(key, "***");
        } else {
            return new AbstractRequest.LogParam<>(key, value);
        }
    }
}
