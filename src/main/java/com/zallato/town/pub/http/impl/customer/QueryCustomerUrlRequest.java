/*
 * Requests the customer URL with a GET to /ops/customer/getUrl. It adds no parameters of its own,
 * and the result is typed as String.
 */
package com.zallato.town.pub.http.impl.customer;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;

public class QueryCustomerUrlRequest extends BaseRequest<String> {


    @Override
    public String getUrlPath() {
        return "/ops/customer/getUrl";
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }
}
