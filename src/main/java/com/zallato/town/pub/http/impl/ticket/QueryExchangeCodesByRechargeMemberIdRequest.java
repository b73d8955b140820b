/*
 * Pages through the exchange codes at /ops/member/queryExchangeCodesByRechargeMemberId with a GET.
 * The page number and page size go to PagedRequest, and the status string goes on as an optional
 * filter.
 */
package com.zallato.town.pub.http.impl.ticket;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.PagedRequest;
import com.zallato.town.pub.http.impl.ticket.pojo.MyExchangeCodePoJo;

import java.util.HashMap;
import java.util.List;

/**
 * 查询会员领取的兑换码列表
 */
public class QueryExchangeCodesByRechargeMemberIdRequest extends PagedRequest<List<MyExchangeCodePoJo>> {
    /**
     * These are the status strings callers can pass. The code forwards whatever string it is given
     * and never compares it with these constants.
     */
    public static final String TYPE_NO_USE = "0";
    public static final String TYPE_USED = "1";
    public static final String TYPE_INVALID = "2";
    public static final String TYPE_USED_OR_INVALID = "1";

    private String status;

    public QueryExchangeCodesByRechargeMemberIdRequest(int pageno, int pagesize, String status) {
        // pageno and pagesize are handed to PagedRequest unchanged. Its addMyParams, called first
        // in addMyParams below, supplies the paging parameters.
        super(pageno, pagesize);
        this.status = status;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        // A null or empty status leaves the status key out, so the request goes without a status
        // filter.
        if (!TextUtils.isEmpty(status)) {
            params.put("status", status);
        }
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
        return "/ops/member/queryExchangeCodesByRechargeMemberId";
    }
}
