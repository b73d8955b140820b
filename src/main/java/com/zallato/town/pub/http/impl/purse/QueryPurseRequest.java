/*
 * Builds a GET request for the member's purse summary, typed to return one PursePoJo. It sends
 * only the parameters the base class adds, since addMyParams does nothing beyond the super call,
 * and it uses plain rather than JSON parameters.
 */
package com.zallato.town.pub.http.impl.purse;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.purse.pojo.PursePoJo;

import java.util.HashMap;

/**
 *  钱包信息
 */

public class QueryPurseRequest extends BaseRequest<PursePoJo>{


    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
    }


    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public String getUrlPath() {
        return "/ops/member/queryPurse";
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }
}
