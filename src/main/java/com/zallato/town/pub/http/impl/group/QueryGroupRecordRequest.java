/*
 * Sends a paged GET to /ops/group/queryGroupRecord and maps the reply to a list of
 * GroupRecordPoJo. Page and count go to the PagedRequest constructor, while groupId and status are
 * kept here and added as optional filters.
 */
package com.zallato.town.pub.http.impl.group;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.PagedRequest;
import com.zallato.town.pub.http.impl.group.pojo.GroupRecordPoJo;

import java.util.HashMap;
import java.util.List;

public class QueryGroupRecordRequest extends PagedRequest<List<GroupRecordPoJo>> {

    /**
     * Named values for the status argument; the constructor still accepts any String and does not
     * check it against these.
     */
    public static final String STATUS_VALID = "1";
    public static final String STATUS_INVALID = "0";

    private String groupId;
    private String status;

    public QueryGroupRecordRequest(int page, int count, String groupId, String status) {
        super(page, count);
        this.groupId = groupId;
        this.status = status;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public String getUrlPath() {
        return "/ops/group/queryGroupRecord";
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);

        // Each filter is checked on its own: new QueryGroupRecordRequest(1, 10, "g1", null) puts
        // groupId but leaves the status key out.
        if (!TextUtils.isEmpty(groupId)) {
            params.put("groupId", groupId);
        }
        if (!TextUtils.isEmpty(status)) {
            params.put("status", status);
        }
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }

}
