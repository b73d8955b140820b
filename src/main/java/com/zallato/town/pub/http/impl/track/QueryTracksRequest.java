/*
 * Builds a paged GET call for a list of tracks, typed to return a List of TrackPoJo. The page and
 * pageSize values go to PagedRequest, and an optional type filter is added here.
 */
package com.zallato.town.pub.http.impl.track;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.PagedRequest;
import com.zallato.town.pub.http.impl.track.pojo.TrackPoJo;

import java.util.HashMap;
import java.util.List;

/**
 * 查询跟踪列表
 */
public class QueryTracksRequest extends PagedRequest<List<TrackPoJo>> {

    /**
     * Only these two values are defined, but the constructor takes any String and sends it without
     * checking it.
     */
    public static final String TYPE_MINE  = "1"; // 自己的
    public static final String TYPE_OTHER = "2"; // 其他的

    private String type; // 查询类型

    public QueryTracksRequest(int page, int pageSize, String type) {
        super(page, pageSize);
        this.type = type;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        // A null or empty type leaves the key out, so the call carries only the base and paging
        // parameters.
        if (!TextUtils.isEmpty(type)) {
            params.put("type", type);
        }
    }

    @Override
    public String getUrlPath() {
        return "/ops/checkin/terminal/queryTracks";
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }
}
