/*
 * Pages through member vouchers with a GET. At URL time, the canUse flag chosen at construction
 * picks one of two endpoints, and addMyParams adds nothing beyond the paging parameters from
 * PagedRequest.
 */
package com.zallato.town.pub.http.impl.ticket;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.PagedRequest;
import com.zallato.town.pub.http.impl.ticket.pojo.CouponPoJo;

import java.util.HashMap;
import java.util.List;

/**
 * 查询会员优惠卡列表
 */

public class QueryMemberCardListRequest extends PagedRequest<List<CouponPoJo>> {
    /**
     * These codes differ from those in QueryExchangeCodesByRechargeMemberIdRequest, where "0"
     * marks an unused code; here "0" is the used-or-invalid value and "1" is unused.
     */
    public static final String TYPE_NO_USE = "1";
    public static final String TYPE_USED = "2";
    public static final String TYPE_INVALID = "3";
    public static final String TYPE_USED_OR_INVALID = "0";
    public static final String TYPE_COUPON_PARK = "8";

    private boolean canUse;

    public QueryMemberCardListRequest(int pageNum, int pageSize, boolean canUse) {
        super(pageNum, pageSize);
        this.canUse = canUse;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
    }

    @Override
    public boolean isJSONParams() {
        return true;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public String getUrlPath() {
        // Worked example: new QueryMemberCardListRequest(1, 20, true) resolves to
        // canUseMemberVoucherList, and the same call with false resolves to
        // unUseMemberVoucherList. The flag never changes after construction, so each instance
        // targets a single path.
        if (canUse) {
            return "/ops/memberVoucher/canUseMemberVoucherList";
        }

        return "/ops/memberVoucher/unUseMemberVoucherList";
    }
}
