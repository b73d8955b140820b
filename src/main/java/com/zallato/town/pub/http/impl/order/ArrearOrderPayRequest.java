/*
 * Builds the POST request that pays an arrear. It sends the arrear id, an optional voucher id and
 * the list of pay entries as JSON-flagged parameters to the arrear order pay path. The reply is
 * read as OrderPayPoJo.
 */
package com.zallato.town.pub.http.impl.order;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.order.pojo.OrderPayPoJo;

import java.util.HashMap;
import java.util.List;

public class ArrearOrderPayRequest extends BaseRequest<OrderPayPoJo> {

    /**
     * 追缴信息ID
     */
    private String arrearId;

    /**
     * 券ID
     */
    private String memberVoucherId;

    /**
     * 支付序列
     */
    private List<Integer> pays;

    public ArrearOrderPayRequest(String arrearId, String memberVoucherId, List<Integer> pays) {
        this.arrearId = arrearId;
        this.memberVoucherId = memberVoucherId;
        this.pays = pays;
    }

    /**
     * arrearId and pays are put even when null, while memberVoucherId is added only when it is
     * neither null nor empty, so a missing voucher leaves its key out of the map.
     */
    @Override
    public void addMyParams(HashMap<String, Object> paramsMap) {
        super.addMyParams(paramsMap);
        paramsMap.put("arrearId", arrearId);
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
        return "/ops/order/terminal/arrearorderPay";
    }

    @Override
    public boolean isJSONParams() {
        return true;
    }
}
