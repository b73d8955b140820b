/*
 * Describes a GET call to the park-terminal facility path that is typed to return a
 * PlayFacilityDetailPoJo. The id given to the constructor is held until addMyParams copies it into
 * the parameter map after the base implementation runs.
 */
package com.zallato.town.pub.http.impl.product;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.product.pojo.PlayFacilityDetailPoJo;

import java.util.HashMap;

/**
 * @Desc   获取游玩设施详情
 */
public class GetPlayFacilityByIdRequest extends BaseRequest<PlayFacilityDetailPoJo> {
    private String id;

    public GetPlayFacilityByIdRequest(String id){
        this.id = id;
    }
    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        // Put with no check, so a null id still adds the key with a null value.
        params.put("id",id);
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }

    @Override
    public String getUrlPath() {
        return "/ops/park/terminal/getPlayFacilityById";
    }
}
