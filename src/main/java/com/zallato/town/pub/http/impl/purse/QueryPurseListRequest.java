/*
 * Builds a paged GET request for the member's purse usage history, typed to return a list of
 * PurseListPoJo entries and sent as plain parameters.
 */
package com.zallato.town.pub.http.impl.purse;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.purse.pojo.PurseListPoJo;

import java.util.HashMap;
import java.util.List;

/**
 *  钱包使用详情
 */

public class QueryPurseListRequest extends BaseRequest<List<PurseListPoJo>>{

    public static final int TYPE_ALL = 0;
    public static final int TYPE_CHARGE = 1;//充值
    public static final int TYPE_SHOPPING = 2;//消费

    private int currentPage;
    private int pageSize;

    public QueryPurseListRequest(int currentPage, int pageSize){
        this.currentPage = currentPage;
        this.pageSize = pageSize;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);

        // Paging is sent only as a pair, and only when both values are positive. For example, (1,
        // 20) adds currentPage=1 and pageSize=20, while (0, 20) or (1, 0) adds neither key.
        if (currentPage>0 && pageSize>0){
            params.put("currentPage", currentPage);
            params.put("pageSize", pageSize);
        }
    }


    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public String getUrlPath() {
        return "/ops/member/queryPurseList";
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }
}
