/*
 * Builds the GET request that fetches the FAQ type list as a List of FAQTypePoJo, optionally
 * narrowed by a park id.
 */
package com.zallato.town.pub.http.impl.help;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.help.pojo.FAQTypePoJo;

import java.util.HashMap;
import java.util.List;

/**
 * @Description: 常见问题类型列表
 */
public class QueryFAQTypeListRequest extends BaseRequest<List<FAQTypePoJo>> {
    private String parkId;

    public QueryFAQTypeListRequest(String parkId) {
        this.parkId = parkId;
    }

    /**
     * Super runs first so the base entries are in the map. parkId is then added only when it is
     * neither null nor empty, so new QueryFAQTypeListRequest(null) asks for the whole list with no
     * park filter.
     */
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

    @Override
    public String getUrlPath() {
        return "/ops/help/terminal/queryFAQTypeList";
    }
}
