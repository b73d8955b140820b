/*
 * Builds a paged GET request for the product list. Its entries are MarkProductPoJo from the same
 * package, which is why that type needs no import.
 */
package com.zallato.town.pub.http.impl.home;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.PagedRequest;

import java.util.HashMap;
import java.util.List;

public class QueryMarkProductListRequest extends PagedRequest<List<MarkProductPoJo>> {

    private String keyWord;

    public QueryMarkProductListRequest(int pageNum, int pageSize, String keyWord) {
        super(pageNum, pageSize);

        this.keyWord = keyWord;
    }

    /**
     * Base and paging entries go in first. keyWord follows only when it is neither null nor empty,
     * so an empty search string yields an unfiltered page.
     */
    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);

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
        return "/ops/mark/terminal/queryProductList";
    }
}
