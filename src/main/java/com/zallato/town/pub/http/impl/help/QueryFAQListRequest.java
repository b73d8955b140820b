/*
 * Builds the GET request for the FAQ list endpoint, whose result is a List of FAQPoJo. The three
 * filters are fixed at construction. Each is copied into the parameter map only when non-empty,
 * after the base class has added its own entries.
 */
package com.zallato.town.pub.http.impl.help;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.help.pojo.FAQPoJo;

import java.util.HashMap;
import java.util.List;

/**
 * @Description: 常见问题列表
 */
public class QueryFAQListRequest extends BaseRequest<List<FAQPoJo>> {
    private String problemTypeId;
    private String parkId;
    private String keyWord;

    public QueryFAQListRequest(String problemTypeId, String parkId, String keyWord) {
        this.problemTypeId = problemTypeId;
        this.parkId = parkId;
        this.keyWord = keyWord;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so passing either to the constructor leaves
     * that key out of the request instead of sending a blank value; for example, (null, "p1", "")
     * sends only parkId=p1 besides the base entries.
     */
    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);

        if (false == TextUtils.isEmpty(problemTypeId)) {
            params.put("problemTypeId", problemTypeId);
        }

        if (false == TextUtils.isEmpty(parkId)) {
            params.put("parkId", parkId);
        }

        if (false == TextUtils.isEmpty(keyWord)) {
            params.put("keyWord", keyWord);
        }
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }

    @Override
    public String getUrlPath() {
        return "/ops/help/terminal/queryFAQList";
    }
}
