/*
 * Builds a GET request to the hot-words query path, carrying the base parameters plus an optional
 * hotWords filter; isJSONParams returning false asks the base class for non-JSON parameters.
 */
package com.zallato.town.pub.http.impl.hotword;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;

import java.util.HashMap;

public class QueryHotWordsRequest extends BaseRequest<Void> {

    private String hotWords;

    public QueryHotWordsRequest(String word) {
        hotWords = word;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        // TextUtils.isEmpty treats null and "" alike, so new QueryHotWordsRequest("") sends no
        // hotWords key at all rather than an empty value.
        if (!TextUtils.isEmpty(hotWords)) {
            params.put("hotWords", hotWords);
        }
    }

    @Override
    public String getUrlPath() {
        return "/ops/hotWords/queryHotWords";
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }
}
