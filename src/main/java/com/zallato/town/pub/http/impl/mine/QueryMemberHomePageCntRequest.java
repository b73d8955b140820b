/*
 * GET request for /ops/member/queryMemberHomePageCnt that asks for the statistics of the given
 * member and expects a HomePageCntPoJo. The memberId is added only when non-empty, and
 * isJSONParams returns false.
 */
package com.zallato.town.pub.http.impl.mine;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.mine.pojo.HomePageCntPoJo;

import java.util.HashMap;

/**
 * 查询会员主页统计信息
 */

public class QueryMemberHomePageCntRequest extends BaseRequest<HomePageCntPoJo> {
    private String memberId;

    /**
     * Stores the id for addMyParams; null and "" are accepted here.
     */
    public QueryMemberHomePageCntRequest(String memberId) {
        this.memberId = memberId;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        // When memberId is null or "", the key is omitted and the request carries only
        // BaseRequest's parameters.
        if (!TextUtils.isEmpty(memberId)){
            params.put("memberId",memberId);
        }
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public String getUrlPath() {
        return "/ops/member/queryMemberHomePageCnt";
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }


}
