/*
 * Builds the GET request for the hot word list, returned as a List of HotWord, always tagged with
 * a fixed channel value.
 */
package com.zallato.town.pub.http.impl.home;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.home.pojo.HotWord;

import java.util.HashMap;
import java.util.List;

public class QueryHotWordsRequest extends BaseRequest<List<HotWord>> {
    /**
     * channel is the constant string "2". Because it is put after the base entries, it replaces
     * any channel key the base may have added.
     */
    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        params.put("channel", "2");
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
        return "/ops/hotWords/terminal/queryHotWords";
    }
}
