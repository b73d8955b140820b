/*
 * POST request for /ops/member/delMemberCar identifying the car entry by memberCarId. The key is
 * added only when that id is non-empty, isJSONParams returns false, and the response is typed as a
 * String.
 */
package com.zallato.town.pub.http.impl.mine;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;

import java.util.HashMap;

/**
 * 删除会员车牌号
 */
public class DelMemberCarRequest extends BaseRequest<String> {

    private String memberCarId;

    /**
     * Only stores the id; nothing is validated until addMyParams runs, and even then an empty id
     * is dropped rather than rejected.
     */
    public DelMemberCarRequest(String memberCarId) {
        this.memberCarId = memberCarId;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        // For null or "", no memberCarId key is sent, so the request carries only BaseRequest's
        // own parameters.
        if (!TextUtils.isEmpty(memberCarId)){
            params.put("memberCarId",memberCarId);
        }

    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.POST;
    }

    @Override
    public String getUrlPath() {
        return "/ops/member/delMemberCar";
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }


}
