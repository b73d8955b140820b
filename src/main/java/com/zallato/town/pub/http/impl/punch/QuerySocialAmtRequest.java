/*
 * Fetches a SocialAmtPoJo with a GET to a fixed path. It adds no parameters of its own, so only
 * those from the superclass are sent.
 */
package com.zallato.town.pub.http.impl.punch;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.punch.pojo.SocialAmtPoJo;

import java.util.HashMap;

/**
 * 查询社交数量
 */
public class QuerySocialAmtRequest extends BaseRequest<SocialAmtPoJo> {
    /**
     * Overrides only to call the superclass; nothing is added here.
     */
    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public String getUrlPath() {
        return  "/ops/mark/terminal/querySocialAmt";
    }
}
