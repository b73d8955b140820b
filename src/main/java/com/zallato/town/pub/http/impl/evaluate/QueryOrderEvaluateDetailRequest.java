/*
 * Loads one evaluation's detail with a GET to /ops/order/orderEvaluate/queryOrderEvaluateDetail,
 * and the response is parsed into EvaluatePoJo, the same type the list request returns for each
 * item. evaluateId is its only parameter and is dropped when null or empty.
 */
package com.zallato.town.pub.http.impl.evaluate;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.evaluate.pojo.EvaluatePoJo;

import java.util.HashMap;

public class QueryOrderEvaluateDetailRequest extends BaseRequest<EvaluatePoJo> {

    private String evaluateId;

    public QueryOrderEvaluateDetailRequest(String evaluateId) {
        super();
        this.evaluateId = evaluateId;
    }

    @Override
    public String getUrlPath() {
        return "/ops/order/orderEvaluate/queryOrderEvaluateDetail";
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
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        if (!TextUtils.isEmpty(evaluateId)) {
            params.put("evaluateId", evaluateId);
        }
    }
}
