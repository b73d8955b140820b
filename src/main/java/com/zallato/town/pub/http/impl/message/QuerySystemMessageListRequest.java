/*
 * Paged GET request for /ops/message/terminal/querySystemMessageList, typed to return a list of
 * SystemMessagePoJo. Its parameters are exactly those PagedRequest builds from the page number and
 * size, and isJSONParams returns false.
 */
package com.zallato.town.pub.http.impl.message;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.PagedRequest;
import com.zallato.town.pub.http.impl.message.pojo.SystemMessagePoJo;

import java.util.HashMap;
import java.util.List;

/**
 * 分页查询通知消息列表
 * 请求参数 PagedRequest
 *
 */
public class QuerySystemMessageListRequest extends PagedRequest<List<SystemMessagePoJo>> {
    /**
     * Both values are handed to PagedRequest; this class keeps no state of its own.
     */
    public QuerySystemMessageListRequest(int pageNo, int pageSize) {
        super(pageNo, pageSize);
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        // Adds nothing, so the parameter map holds only what PagedRequest puts in.
        super.addMyParams(params);
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public String getUrlPath() {
        return "/ops/message/terminal/querySystemMessageList";
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }


}
