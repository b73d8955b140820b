/*
 * Fetches one page of comments and replies with a GET, where type picks both the parameter key for
 * the target id and the path. Paging values go to the PagedRequest superclass. setType must be
 * called before the parameters and path are built.
 */
package com.zallato.town.pub.http.impl.punch;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.PagedRequest;
import com.zallato.town.pub.http.impl.punch.pojo.CommetAndReplyPoJo;

import java.util.HashMap;
import java.util.List;

/**
 * 查询评论及回复列表
 */
public class QueryCommetAndReplyListRequest extends PagedRequest<List<CommetAndReplyPoJo>> {
    private String markId;
    /**
     * Defaults to 0, which selects the markId key and the mark-comment list path.
     */
    private int type; // 0-打卡评论 1-商品评价评论 2-文章评论

    public QueryCommetAndReplyListRequest(int pageNo, int pageSize, String markId) {
        super(pageNo, pageSize);
        this.markId = markId;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        // Unlike the add-comment request, the id is sent even when null or empty, and type 2 adds
        // no anonymity flag.
        if (type == 1) {
            params.put("evaluateId", markId);
        } else if (type == 2) {
            params.put("articleId", markId);
        } else {
            params.put("markId", markId);
        }
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public String getUrlPath() {
        if (type == 1) {
            return "/ops/order/orderEvaluate/queryOrderEvaluateCommentList";
        } else if (type == 2) {
            return "/ops/articleComment/query";
        }
        return "/ops/markComment/terminal/queryCommetAndReplyList";
    }

    public void setType(int type) {
        this.type = type;
    }
}
