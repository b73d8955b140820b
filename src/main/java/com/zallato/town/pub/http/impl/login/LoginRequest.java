/*
 * Posts an account and password to PATH as non-JSON parameters and types the reply as LoginPoJo.
 * The constructor captures both credentials, and addMyParams writes exactly those two keys.
 * encryptParamInLog takes a key and value and masks the one named password, so log output hides
 * that value.
 */
package com.zallato.town.pub.http.impl.login;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.login.pojo.LoginPoJo;
import com.zallato.town.pub.http.impl.login.pojo.UserPoJo;

import java.util.HashMap;

/**
 * 登录
 */
public class LoginRequest extends BaseRequest<LoginPoJo> {
    public static final String PATH = "/ops/member/login";
    private String account;
    private String password;

    public LoginRequest(String account, String password) {
        this.account = account;
        this.password = password;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.POST;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        // No super.addMyParams call, so the map holds only account and password.
        params.put("account", account);
        params.put("password", password);
    }

    @Override
    public String getUrlPath() {
        return PATH;
    }

    @Override
    public boolean isJSONParams() {
        return false;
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
        // "password" matches the key written in addMyParams, so its value shows as "***" in logs
        // while account appears unchanged.
        if ("password".equals(key)) {
            return new AbstractRequest.LogParam<>(key, "***");
        } else {
            return new AbstractRequest.LogParam<>(key, value);
        }
    }
}
