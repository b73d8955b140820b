/*
 * Queries member vouchers with a GET, and the isUse flag picks between two endpoints. shopId is
 * sent only when it is non-empty, while amount is always sent, and the reply is parsed into an
 * ArrayList of CouponPoJo.
 */
package com.zallato.town.pub.http.impl.ticket;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.ticket.pojo.CouponPoJo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 查询园区券列表
 */

public class QueryMemberVoucherRequest extends BaseRequest<ArrayList<CouponPoJo>> {
    // 查询状态
    public static final String TYPE_NO_USE = "1";
    /**
     * These are the status codes offered to callers. The request itself never sends them.
     */
    public static final String TYPE_USED = "2";
    public static final String TYPE_INVALID = "3";


    /**
     * isUse is fixed at construction and read only by getUrlPath, so it chooses the endpoint and
     * is never sent as a parameter.
     */
    private boolean isUse;
    private String shopId;
    private int amount;

    public QueryMemberVoucherRequest(boolean isUse, String shopId, int amount) {
        super();
        this.isUse = isUse;
        this.shopId = shopId;
        this.amount = amount;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        if (!TextUtils.isEmpty(shopId)) {
            params.put("shopId", shopId);
        }

        // amount is a primitive int, so it is always present. A value of 0 is sent as 0 rather
        // than being left out, and it is boxed to Integer in the map.
        params.put("amount", amount);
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
        // Worked example: true selects queryMemberVoucher and false selects
        // queryUnUseMemberVoucher.
        if (isUse) {
            return "/ops/memberVoucher/queryMemberVoucher";
        }
        return "/ops/memberVoucher/queryUnUseMemberVoucher";
    }
}
