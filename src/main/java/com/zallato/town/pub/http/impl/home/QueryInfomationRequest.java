/*
 * Builds a paged GET request that searches information items by keyword, returning a List of
 * InfomationPoJo. It differs from QueryInfomationListRequest in its endpoint and in filtering by
 * keyWord instead of parkId.
 */
package com.zallato.town.pub.http.impl.home;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.PagedRequest;
import com.zallato.town.pub.http.impl.home.pojo.InfomationPoJo;

import java.util.HashMap;
import java.util.List;

public class QueryInfomationRequest extends PagedRequest<List<InfomationPoJo>> {

    private String keyWord;

    /**
     * keyWord stays null here, so the request runs with paging only.
     */
    public QueryInfomationRequest(int pageNum, int pageSize) {
        super(pageNum, pageSize);
    }

    /**
     * keyWord is added only when non-empty, so a search with "" behaves the same as the
     * two-argument form.
     */
    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);

        if (false == TextUtils.isEmpty(keyWord)) {
            params.put("keyWord", keyWord);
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

    public QueryInfomationRequest(int pageNum, int pageSize, String keyWord) {
        super(pageNum, pageSize);

        this.keyWord = keyWord;
    }

    @Override
    public String getUrlPath() {
        return "/ops/infomation/terminal/queryInfomation";
    }

}
