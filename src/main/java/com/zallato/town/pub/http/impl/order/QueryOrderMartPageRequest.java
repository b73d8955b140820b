/*
 * Pages through mall orders with a JSON-flagged POST, taking a page number, a page size and an
 * order type; the type is sent only when non-empty. The result is a list of OrderMartPoJo. The
 * public constants hold the order type codes and the first- and second-level source label strings.
 */
package com.zallato.town.pub.http.impl.order;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.PagedRequest;
import com.zallato.town.pub.http.impl.order.pojo.OrderMartPoJo;

import java.util.HashMap;
import java.util.List;

/**
 * 查询电商订单列表
 */
public class QueryOrderMartPageRequest extends PagedRequest<List<OrderMartPoJo>> {

    /**
     * 待支付
     */
    public static final String TYPE_ORDER_WAIT_PAY = "1";

    /**
     * 已支付
     */
    public static final String TYPE_ORDER_PAYED = "3";

    /**
     * 已退款
     */
    public static final String TYPE_ORDER_REFUND = "6";

    /**
     * 待评价
     */
    public static final String TYPE_ORDER_WAIT_EVALUATE = "12";

    /**
     * 全部
     */
    public static final String TYPE_ORDER_ALL = "";

    /**
     * 一级订单来源
     */
    public static final String FIRST_ORDER_SOURCE_CHARGE = "充值";
    public static final String FIRST_ORDER_SOURCE_FOOD = "餐饮";
    public static final String FIRST_ORDER_SOURCE_CAR = "停车";
    public static final String FIRST_ORDER_SOURCE_TICKET = "票务";
    public static final String FIRST_ORDER_SOURCE_LEISURE = "文娱";
    public static final String FIRST_ORDER_SOURCE_HOTEL = "酒店";

    /**
     * 二级订单来源
     */
    public static final String SECOND_ORDER_SOURCE_CARD = "游乐年卡/日卡";
    public static final String SECOND_ORDER_SOURCE_MEMBER_66 = "66会员";

    /**
     * 订单类型
     */
    private String orderType;

    /**
     * orderType is meant to be one of the TYPE_ORDER constants, which are non-consecutive string
     * codes, but any string is accepted here.
     */
    public QueryOrderMartPageRequest(int pageNum, int pageSize, String orderType) {
        super(pageNum, pageSize);
        this.orderType = orderType;
    }

    /**
     * orderType is the only filter; a null or empty type leaves its key out of the map entirely.
     */
    @Override
    public void addMyParams(HashMap<String, Object> paramsMap) {
        super.addMyParams(paramsMap);

        if (!TextUtils.isEmpty(orderType)) {
            paramsMap.put("orderType", orderType);
        }
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.POST;
    }

    @Override
    public String getUrlPath() {
        return "/ops/orderMart/queryOrderMartPage";
    }

    @Override
    public boolean isJSONParams() {
        return true;
    }
}
