package com.zallato.town.pub.http.impl.login;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.login.pojo.LoginPoJo;
import com.zallato.town.pub.http.impl.login.pojo.UserPoJo;

import java.util.HashMap;

/**
 * 注册: a mobile number, its SMS code and a password make a new member. The reply is read as
 * LoginPoJo (token and member id), as after a login.
 */
public class RegisterRequest extends BaseRequest<LoginPoJo> {
    public static final String PATH = "/ops/member/register";
    private String mobile;
    /**
     * 推荐人, may be null or empty, in which case no referrer key is sent.
     */
    private String referrer;
    private String password;
    private String verifyCode;

    public RegisterRequest(String mobile, String referrer, String password, String verifyCode) {
        this.mobile = mobile;
        this.referrer = referrer;
        this.password = password;
        this.verifyCode = verifyCode;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.POST;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("verifyCode", verifyCode);
        if (!TextUtils.isEmpty(referrer)) {
            params.put("referrer", referrer);
        }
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
        if ("password".equals(key)) {
            return new AbstractRequest.LogParam<>(key, "***");
        } else {
            return new AbstractRequest.LogParam<>(key, value);
        }
    }
}
