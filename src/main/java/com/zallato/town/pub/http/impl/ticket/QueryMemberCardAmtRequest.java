/*
 * Sends a GET to /ops/member/queryCardsAmt and parses the reply into a CouponAmtPoJo.
 */
package com.zallato.town.pub.http.impl.ticket;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.ticket.pojo.CouponAmtPoJo;

import java.util.HashMap;

public class QueryMemberCardAmtRequest extends BaseRequest<CouponAmtPoJo> {

    private String couponType;

    public QueryMemberCardAmtRequest(String couponType) {
        this.couponType = couponType;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        // Adds nothing of its own, so the request carries only the parameters that BaseRequest
        // contributes.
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
        return "/ops/member/queryCardsAmt";
    }

}
