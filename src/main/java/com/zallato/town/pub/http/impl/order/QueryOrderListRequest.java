/*
 * Pages through the terminal order list by GET, filtering by any of source, status, evaluation
 * status, arrear id and park record id. The page number and size go to the PagedRequest
 * constructor, and each filter is sent only when non-empty. The reply is a list of OrderPoJo.
 */
package com.zallato.town.pub.http.impl.order;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.PagedRequest;
import com.zallato.town.pub.http.impl.order.pojo.OrderPoJo;

import java.util.HashMap;
import java.util.List;

/**
 * 获取订单列表
 */
public class QueryOrderListRequest extends PagedRequest<List<OrderPoJo>> {

    /**
     * 订单来源
     */
    private String orderSource;

    /**
     * 订单状态
     */
    private String orderStatus;

    /**
     * 评价状态
     */
    private String evaluateStatus;

    /**
     * 追缴通知ID
     */
    private String arrearId;

    /**
     * 停车记录id
     */
    private String prakRecordId;

    /**
     * 是否查询所有订单
     */
    private boolean isQueryAll;

    /**
     * 订单状态描述
     */
    private String orderStatusStr;

    /**
     * The filters are fixed at construction, because this class has no setters for them.
     */
    public QueryOrderListRequest(int pageNum, int pageSize, String orderSource, String orderStatus, String evaluateStatus, String arrearId, String prakRecordId) {
        super(pageNum, pageSize);
        this.orderSource = orderSource;
        this.orderStatus = orderStatus;
        this.evaluateStatus = evaluateStatus;
        this.arrearId = arrearId;
        this.prakRecordId = prakRecordId;
    }

    /**
     * Keys are added in field order, each behind its own non-empty check; for example, with only
     * orderStatus "2" and arrearId "9", the map gains just orderStatus and arrearId beside
     * whatever the base class adds.
     */
    @Override
    public void addMyParams(HashMap<String, Object> paramsMap) {
        super.addMyParams(paramsMap);
        if (!TextUtils.isEmpty(orderSource)) {
            paramsMap.put("orderSource", orderSource);
        }

        if (!TextUtils.isEmpty(orderStatus)) {
            paramsMap.put("orderStatus", orderStatus);
        }

        if (!TextUtils.isEmpty(evaluateStatus)) {
            paramsMap.put("evaluateStatus", evaluateStatus);
        }

        if (!TextUtils.isEmpty(arrearId)) {
            paramsMap.put("arrearId", arrearId);
        }

        if (!TextUtils.isEmpty(prakRecordId)) {
            paramsMap.put("prakRecordId", prakRecordId);
        }

        if (!TextUtils.isEmpty(orderStatusStr)){
            paramsMap.put("orderStatusStr", orderStatusStr);
        }
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public String getUrlPath() {
        return "/ops/order/terminal/queryOrderList";
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }
}
