/*
 * Adds page number and page size to the common parameters for requests that fetch list pages.
 */
package com.zallato.town.pub.http;

import java.util.HashMap;

public abstract class PagedRequest<T> extends BaseRequest<T> {

    private int currentPage;

    private int pageSize;

    public PagedRequest(int currentPage, int pageSize) {
        this.currentPage = currentPage;
        this.pageSize = pageSize;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        // Both values must be positive for either one to be sent; for example (0, 20) or (1, 0)
        // adds neither key.
        if (currentPage > 0 && pageSize > 0) {
            params.put("currentPage", currentPage);
            params.put("pageSize", pageSize);
        }
    }

}
