/*
 * Builds a GET call to the member arrear order query path, typed to return an ArrearPoJo. It adds
 * an arrearId parameter on top of whatever the base request puts in.
 */
package com.zallato.town.pub.http.impl.track;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.track.pojo.ArrearPoJo;

import java.util.HashMap;

/**
 * 查询会员欠费订单信息
 */
public class QueryMemberArrearOrderInfoRequest extends BaseRequest<ArrearPoJo> {

    private String arrearId; // 欠费 id

    /**
     * With this constructor arrearId stays null, so addMyParams sends no arrearId key at all.
     */
    public QueryMemberArrearOrderInfoRequest() {
    }

    public QueryMemberArrearOrderInfoRequest(String arrearId) {
        this.arrearId = arrearId;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        // The base parameters go in first, so a key of the same name added below replaces the base
        // value.
        super.addMyParams(params);
        if (!TextUtils.isEmpty(arrearId)) {
            params.put("arrearId", arrearId);
        }
    }

    @Override
    public String getUrlPath() {
        return "/ops/order/terminal/queryMemberArrearOrderInfo";
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }
}
