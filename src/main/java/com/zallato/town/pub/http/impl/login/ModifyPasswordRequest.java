/*
 * Changes a member's password by posting newPwd and oldPwd, added after the base parameters, to
 * the modifPassword path as non-JSON form; the result type is Void.
 */
package com.zallato.town.pub.http.impl.login;

import com.zallato.town.pub.http.BaseRequest;

import java.util.HashMap;

/**
 * {"newPwd": "wwwwwww", "oldPwd": "xxxxxx"}
 */

public class ModifyPasswordRequest extends BaseRequest<Void> {

    private String newPwd;
    private String oldPwd;

    /**
     * The new password comes first; swapping the two arguments would send each value under the
     * other's key.
     */
    public ModifyPasswordRequest( String newPassword, String oldPwd) {
        this.newPwd = newPassword;
        this.oldPwd = oldPwd;
    }

    @Override
    public RequestMethod getRequestMethod() {
        return RequestMethod.POST;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        params.put("newPwd", newPwd);
        params.put("oldPwd", oldPwd);
    }

    @Override
    public String getUrlPath() {
        return "/ops/member/modifPassword";
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }
}
