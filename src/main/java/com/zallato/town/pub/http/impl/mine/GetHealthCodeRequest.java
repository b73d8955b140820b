/*
 * GET request for /ops/member/getHealthCode that sends a name and an ID card number and expects a
 * HealthCodePoJo. Each value is added only when non-empty, and isJSONParams returns false.
 */
package com.zallato.town.pub.http.impl.mine;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.mine.pojo.HealthCodePoJo;

import java.util.HashMap;

/**
 * 获取健康码
 */
public class GetHealthCodeRequest extends BaseRequest<HealthCodePoJo> {
    private String idCardNo;
    private String name;

    /**
     * Parameter order is name then idCardNo, so callers passing two Strings must keep that order;
     * swapping them compiles but sends each value under the other key.
     */
    public GetHealthCodeRequest(String name, String idCardNo) {
        this.name = name;
        this.idCardNo = idCardNo;

    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        // The two checks are independent. For example, name "" with a non-empty idCardNo sends
        // only idCardNo, and no error is raised here for a missing value.
        if (!TextUtils.isEmpty(name)){
            params.put("name",name);
        }
        if (!TextUtils.isEmpty(idCardNo)){
            params.put("idCardNo",idCardNo);
        }
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public String getUrlPath() {
        return "/ops/member/getHealthCode";
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }


}
