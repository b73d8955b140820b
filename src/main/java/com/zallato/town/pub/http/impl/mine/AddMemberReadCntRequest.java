/*
 * GET request for /ops/member/addMemberReadCnt that sends a member id and an int count. The
 * response type is Void, so no typed result is expected. isJSONParams returns false.
 */
package com.zallato.town.pub.http.impl.mine;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;

import java.util.HashMap;

/**
 * 添加会员阅读次数
 */
public class AddMemberReadCntRequest extends BaseRequest<Void>{

    private int cnt;
    private String memberId;

    /**
     * The constructor takes the count first and the member id second, the reverse of the order
     * they are put into params.
     */
    public AddMemberReadCntRequest(int cnt, String memberId) {
        this.cnt = cnt;
        this.memberId = memberId;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        // Neither value is checked before it is put. A null memberId is still stored under its
        // key, because HashMap accepts null values, and cnt is always present, as 0 when 0 is
        // passed.
        params.put("memberId",memberId);
        params.put("cnt",cnt);

    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public String getUrlPath() {
        return "/ops/member/addMemberReadCnt";
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }


}
