/*
 * Posts mobile, newPwd and verifyCode, after the base parameters, to the resetPassword path as
 * non-JSON form. The keys match the example body in the class comment, and the result type is
 * Void.
 */
package com.zallato.town.pub.http.impl.login;

import com.zallato.town.pub.http.BaseRequest;

import java.util.HashMap;

/**
 * {"mobile": "...", "newPwd": "...", "verifyCode": "..."}
 */

public class ResetPasswordRequest extends BaseRequest<Void> {

    private String mobile;
    private String newPwd;
    private String verifyCode;

    /**
     * Argument order is mobile, new password, code; newPassword is stored in the field newPwd,
     * whose name is the key the server receives.
     */
    public ResetPasswordRequest(String mobile, String newPassword, String verifyCode) {
        this.mobile = mobile;
        this.newPwd = newPassword;
        this.verifyCode = verifyCode;
    }

    @Override
    public RequestMethod getRequestMethod() {
        return RequestMethod.POST;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        params.put("mobile", mobile);
        params.put("newPwd", newPwd);
        params.put("verifyCode", verifyCode);
    }

    @Override
    public String getUrlPath() {
        return "/ops/member/resetPassword";
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }
}
