/*
 * Describes a GET for the detail of one theme, read as a single TopicDetailPoJo; the theme id
 * given to the constructor is the only parameter it adds on top of the base ones.
 */
package com.zallato.town.pub.http.impl.topic;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.topic.pojo.TopicDetailPoJo;

import java.util.HashMap;

public class QueryThemeDetailRequest extends BaseRequest<TopicDetailPoJo> {
    private String themeId;

    public QueryThemeDetailRequest(String themeId) {
        this.themeId = themeId;
    }

    @Override
    public void addMyParams(HashMap<String, Object> row) {
        super.addMyParams(row);
        // A null or empty id omits the themeId key, so the request is built without any theme
        // selected.
        if (!TextUtils.isEmpty(themeId)) {
            row.put("themeId", themeId);
        }
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public String getUrlPath() {
        return "/ops/theme/terminal/queryThemeDetail";
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }
}
