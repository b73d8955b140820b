/*
 * Paged GET request for /ops/message/terminal/queryReplyMessageList that returns a list of
 * ReplyMessagePoJo. PagedRequest handles pageNo and pageSize. lastId and type join the parameters
 * only when they are neither null nor empty, and isJSONParams returns false.
 */
package com.zallato.town.pub.http.impl.message;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.PagedRequest;
import com.zallato.town.pub.http.impl.message.pojo.ReplyMessagePoJo;

import java.util.HashMap;
import java.util.List;

/**
 * 分页查询回复消息列表
 */
public class QueryReplyMessageListRequest extends PagedRequest<List<ReplyMessagePoJo>> {
    private String lastId;
    private String type;
    /**
     * pageNo and pageSize go to PagedRequest; lastId and type are held until addMyParams builds
     * the map.
     */
    public QueryReplyMessageListRequest(int pageNo, int pageSize,String lastId, String type) {
        super(pageNo, pageSize);
        this.lastId = lastId;
        this.type = type;
    }
    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        // Each optional value is checked on its own, so a call can send lastId, type, both or
        // neither. For example, both empty leaves only the parameters added by super.addMyParams.
        if (!TextUtils.isEmpty(lastId)){
            params.put("lastId",lastId);
        }
        if (!TextUtils.isEmpty(type)){
            params.put("type",type);
        }
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public String getUrlPath() {
        return "/ops/message/terminal/queryReplyMessageList";
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }


}
