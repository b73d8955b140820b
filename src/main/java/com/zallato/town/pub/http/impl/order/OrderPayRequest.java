/*
 * Builds the JSON-flagged POST that pays an order, with the order id, an optional amount, an
 * optional voucher and the pay list. setType switches the path between the normal order pay
 * endpoint and the recharge pay endpoint. The reply is read as OrderPayPoJo.
 */
package com.zallato.town.pub.http.impl.order;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.order.pojo.OrderPayPoJo;

import java.util.HashMap;
import java.util.List;

/**
 * 订单支付
 */
public class OrderPayRequest extends BaseRequest<OrderPayPoJo> {

    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_CHARGE = 1;

    /**
     * 订单ID
     */
    private String orderId;

    /**
     * 券ID
     */
    private String memberVoucherId;

    /**
     * 支付金额
     */
    private int payMoney;

    /**
     * 支付序列
     */
    private List<Integer> pays;

    /**
     * Starts as TYPE_DEFAULT; setType has to run before getUrlPath is read for the recharge path
     * to be chosen.
     */
    private int type = TYPE_DEFAULT;

    public OrderPayRequest(String orderId, String memberVoucherId, int payMoney, List<Integer> pays) {
        this.orderId = orderId;
        this.memberVoucherId = memberVoucherId;
        this.payMoney = payMoney;
        this.pays = pays;
    }

    @Override
    public void addMyParams(HashMap<String, Object> paramsMap) {
        super.addMyParams(paramsMap);
        paramsMap.put("orderId", orderId);
        // payMoney is sent only when positive, so 0 or a negative amount leaves the key out; the
        // voucher id is likewise skipped when null or empty, but pays is always put.
        if (payMoney > 0) {
            paramsMap.put("payMoney", payMoney);
        }
        if (!TextUtils.isEmpty(memberVoucherId))
        {
            paramsMap.put("memberVoucherId", memberVoucherId);
        }
        paramsMap.put("pays", pays);
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.POST;
    }

    @Override
    public String getUrlPath() {
        // Only TYPE_DEFAULT selects orderPay; every other value, not just TYPE_CHARGE, selects
        // rechargePay.
        if (type == TYPE_DEFAULT) {
            return "/ops/order/terminal/orderPay";
        }
        else {
            return "/ops/order/terminal/rechargePay";
        } //end if
    }

    @Override
    public boolean isJSONParams() {
        return true;
    }

    public void setType(int type) {
        this.type = type;
    }
}
