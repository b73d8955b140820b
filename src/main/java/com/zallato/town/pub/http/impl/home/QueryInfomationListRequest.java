/*
 * Builds a paged GET request for the information list, returned as a List of InfomationPoJo, with
 * an optional park filter. Page number and size are handed to PagedRequest.
 */
package com.zallato.town.pub.http.impl.home;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.PagedRequest;
import com.zallato.town.pub.http.impl.home.pojo.InfomationPoJo;

import java.util.HashMap;
import java.util.List;

/**
 * @Description: 首页查询资讯列表
 */
public class QueryInfomationListRequest extends PagedRequest<List<InfomationPoJo>> {

    private String parkId;

    /**
     * Leaves parkId null, so addMyParams sends no park filter.
     */
    public QueryInfomationListRequest(int pageNum, int pageSize) {
        super(pageNum, pageSize);
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);

        if (false == TextUtils.isEmpty(parkId)) {
            params.put("parkId", parkId);
        }
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }

    /**
     * Use this form to scope the list to a park. An empty parkId behaves exactly like the
     * two-argument constructor.
     */
    public QueryInfomationListRequest(int pageNum, int pageSize, String parkId) {
        super(pageNum, pageSize);

        this.parkId = parkId;
    }

    @Override
    public String getUrlPath() {
        return "/ops/infomation/terminal/ifomationSplitScreen";
    }

}
