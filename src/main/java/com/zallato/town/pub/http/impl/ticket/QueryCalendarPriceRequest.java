/*
 * Requests a list of CalendarPricePoJo entries from /ops/travelCard/calendarPrice for a date range
 * and a ticket. Each of the three filters is sent only when it is non-empty, so new
 * QueryCalendarPriceRequest(null, "", "") sends only the parent's parameters.
 */
package com.zallato.town.pub.http.impl.ticket;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.ticket.pojo.CalendarPricePoJo;

import java.util.HashMap;
import java.util.List;

/**
 * 查询时间段内每天的价格日历
 */


public class QueryCalendarPriceRequest extends BaseRequest<List<CalendarPricePoJo>> {

    private String ticketId;
    private String beginDate;
    private String endDate;

    public QueryCalendarPriceRequest(String ticketId, String beginDate, String endDate) {
        this.ticketId = ticketId;
        this.beginDate = beginDate;
        this.endDate = endDate;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        if (!TextUtils.isEmpty(ticketId)) {
            params.put("ticketId", ticketId);
        }
        if (!TextUtils.isEmpty(beginDate)) {
            // The Java field beginDate goes out under the key "start" and endDate under "end". The
            // strings are passed through without any parsing, so the caller must supply them in
            // the format the server accepts.
            params.put("start", beginDate);
        }

        if (!TextUtils.isEmpty(endDate)) {
            params.put("end", endDate);
        }

    }

    @Override
    public boolean isJSONParams() {
        return true;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public String getUrlPath() {
        return "/ops/travelCard/calendarPrice";
    }


}
