/*
 * Builds a GET call that asks for one track's details by record id, typed to return a
 * TrackDetailPoJo.
 */
package com.zallato.town.pub.http.impl.track;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.track.pojo.TrackDetailPoJo;

import java.util.HashMap;

/**
 * 根据记录 id 查询跟踪详情
 */
public class QueryTrackByRecordIdRequest extends BaseRequest<TrackDetailPoJo> {

    private String recordId; // 记录 id

    public QueryTrackByRecordIdRequest(String recordId) {
        this.recordId = recordId;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        // There is no empty check here, unlike the arrear and track list requests, so a null or
        // empty recordId is still put into the map under "recordId".
        params.put("recordId", recordId);
    }

    @Override
    public String getUrlPath() {
        return "/ops/checkin/terminal/queryTrackByRecordId";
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
