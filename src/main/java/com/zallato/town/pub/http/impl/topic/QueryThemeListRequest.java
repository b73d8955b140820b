/*
 * Describes a paged GET for a list of TopicPoJo whose endpoint depends on type, with an optional
 * name filter.
 */
package com.zallato.town.pub.http.impl.topic;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.PagedRequest;
import com.zallato.town.pub.http.impl.topic.pojo.TopicPoJo;

import java.util.HashMap;
import java.util.List;

public class QueryThemeListRequest extends PagedRequest<List<TopicPoJo>> {
    private String themeName;
    /**
     * 1 推荐 其他关注
     **/
    private int type;

    public QueryThemeListRequest(int pageIndex, int pageSize, String themeName, int type) {
        super(pageIndex, pageSize);
        this.themeName = themeName;
        this.type = type;
    }

    @Override
    public void addMyParams(HashMap<String, Object> row) {
        super.addMyParams(row);
        // The name filter is sent only when non-empty; null or "" leaves the themeName key out.
        if (!TextUtils.isEmpty(themeName)) {
            row.put("themeName", themeName);
        }
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public String getUrlPath() {
        // type only picks the path and is never sent as a parameter: 1 goes to
        // queryRecommendedTheme, while 0, 2 or any other value falls through to queryThemeFocus.
        if (type == 1) {
            return "/ops/theme/terminal/queryRecommendedTheme";
        } else {
            return "/ops/theme/terminal/queryThemeFocus";
        }
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }
}
