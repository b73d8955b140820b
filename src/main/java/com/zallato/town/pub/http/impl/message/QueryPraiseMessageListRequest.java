/*
 * Paged GET request for /ops/message/terminal/queryPraiseMessageList, typed to return a list of
 * PraiseMessagePoJo. PagedRequest receives pageNo and pageSize. The optional lastId and type are
 * added to the parameters only when non-empty, and isJSONParams returns false.
 */
package com.zallato.town.pub.http.impl.message;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.PagedRequest;
import com.zallato.town.pub.http.impl.message.pojo.PraiseMessagePoJo;

import java.util.HashMap;
import java.util.List;

/**
 * 分页查询点赞消息列表
 */
public class QueryPraiseMessageListRequest extends PagedRequest<List<PraiseMessagePoJo>> {

    private String lastId;
    private String type;
    /**
     * Paging values go straight to PagedRequest; lastId and type are only stored and are read
     * later by addMyParams.
     */
    public QueryPraiseMessageListRequest(int pageNo, int pageSize, String lastId, String type) {
        super(pageNo, pageSize);
        this.lastId = lastId;
        this.type = type;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        // Runs first so PagedRequest's parameters are in place before the optional keys are put in
        // the map.
        super.addMyParams(params);
        // TextUtils.isEmpty is true for both null and "", so in either case no lastId key is sent
        // at all. For example, lastId null and type "1" gives the base parameters plus only
        // type=1.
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
        return "/ops/message/terminal/queryPraiseMessageList";
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }


}
