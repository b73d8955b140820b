/*
 * Looks up the parking order for one plate number with a GET to the park path, and parses the
 * reply as ParkingOrderPoJo.
 */
package com.zallato.town.pub.http.impl.order;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.order.pojo.ParkingOrderPoJo;

import java.util.HashMap;

/**
 * 查询停车订单
 */
public class QueryParkingOrderRequest extends BaseRequest<ParkingOrderPoJo> {

    /**
     * 车牌号
     */
    private String carNo;

    public QueryParkingOrderRequest(String carNo) {
        this.carNo = carNo;
    }

    /**
     * A null or empty carNo is left out, so the lookup then goes out with only the base class's
     * entries and no plate.
     */
    @Override
    public void addMyParams(HashMap<String, Object> paramsMap) {
        super.addMyParams(paramsMap);
        if (!TextUtils.isEmpty(carNo)) {
            paramsMap.put("carNo", carNo);
        }
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public String getUrlPath() {
        return "/ops/park/queryParkingOrder";
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }
}
