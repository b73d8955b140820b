/*
 * Fetches one page of marks with a GET. The type passed to the constructor picks between two list
 * paths. An optional memberId, set through setMemberId, is added when non-empty, and paging is
 * handled by the PagedRequest superclass.
 */
package com.zallato.town.pub.http.impl.punch;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.PagedRequest;
import com.zallato.town.pub.http.impl.punch.pojo.MarkPoJo;

import java.util.HashMap;
import java.util.List;

/**
 * 查询我的打卡列表或者点赞的打卡列表
 */
public class QueryMarkListByMemberRequest extends PagedRequest<List<MarkPoJo>> {
    private String memberId;
    /**
     * Compared only against TYPE_SELF: TYPE_SELF (1) selects queryMarkList, while TYPE_LIKE and
     * any other value select the queryLikeMarkListByMenber path.
     */
    private int type;

    public static final int TYPE_SELF = 1;
    public static final int TYPE_LIKE = 2;

    public QueryMarkListByMemberRequest(int pageNo, int pageSize, int type) {
        super(pageNo, pageSize);
        this.type = type;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        // A null or empty memberId leaves the key out.
        if (!TextUtils.isEmpty(memberId)) {
            params.put("memberId", memberId);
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
        if (TYPE_SELF == type) {
            return "/ops/mark/terminal/queryMarkList";
        }
        return "/ops/mark/terminal/queryLikeMarkListByMenber";
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
