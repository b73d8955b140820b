/*
 * GET request for /ops/member/queryMemberInfo that returns a UserPoJo. It takes an openId in its
 * constructor and an optional memberId through a setter. Each id is added only when non-empty, and
 * isJSONParams returns false.
 */
package com.zallato.town.pub.http.impl.mine;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.login.pojo.UserPoJo;

import java.util.HashMap;

/**
 * 查询会员信息
 */
public class QueryMemberInfoRequest extends BaseRequest<UserPoJo> {

    private String openId;
    /**
     * Not set by the constructor; it stays null unless setMemberId is called, and while null it is
     * left out of the parameters.
     */
    private String memberId;

    public QueryMemberInfoRequest(String openId) {
        this.openId = openId;

    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        // Both checks run independently, so a request can carry openId, memberId, both or neither.
        // For example, a null openId plus setMemberId("42") sends only memberId=42.
        if (!TextUtils.isEmpty(openId)){
            params.put("openId",openId);
        }
        if (!TextUtils.isEmpty(memberId)){
            params.put("memberId",memberId);
        }
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public String getUrlPath() {
        return "/ops/member/queryMemberInfo";
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }

    /**
     * Only takes effect if called before addMyParams builds the parameter map.
     */
    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
