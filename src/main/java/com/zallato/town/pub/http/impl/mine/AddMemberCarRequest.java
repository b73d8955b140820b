/*
 * POST request for /ops/member/addMemberCar carrying one car number. The carNo key is added only
 * when the value is non-empty, isJSONParams returns false, and the response is typed as a String.
 */
package com.zallato.town.pub.http.impl.mine;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;

import java.util.HashMap;

/**
 * 会员添加车牌号
 */
public class AddMemberCarRequest extends BaseRequest<String> {
    private String carNo;

    /**
     * Only stores the value; it is first read when addMyParams builds the parameter map.
     */
    public AddMemberCarRequest(String carNo) {
        this.carNo = carNo;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        // A null or "" carNo leaves the key out entirely, so the POST then carries only
        // BaseRequest's parameters.
        if (!TextUtils.isEmpty(carNo)){
            params.put("carNo",carNo);
        }

    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.POST;
    }

    @Override
    public String getUrlPath() {
        return "/ops/member/addMemberCar";
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }


}
