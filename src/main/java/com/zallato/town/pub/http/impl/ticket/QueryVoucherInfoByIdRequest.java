/*
 * Looks up one voucher by id at /ops/memberVoucher/queryVoucherInfoById with a GET and maps the
 * reply to a CouponDetailPoJO.
 */
package com.zallato.town.pub.http.impl.ticket;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.ticket.pojo.CouponDetailPoJO;

import java.util.HashMap;

/**
 * 根据ID查询优惠券信息
 */

public class QueryVoucherInfoByIdRequest extends BaseRequest<CouponDetailPoJO> {

    private String id;

    public QueryVoucherInfoByIdRequest(String id) {
        this.id = id;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        // A null or empty id leaves the key out, so the request goes with no id rather than with a
        // blank one.
        if (!TextUtils.isEmpty(id)) {
            params.put("id", id);
        }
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
        return "/ops/memberVoucher/queryVoucherInfoById";
    }

}
