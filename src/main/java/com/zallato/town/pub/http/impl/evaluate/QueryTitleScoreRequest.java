/*
 * Fetches the rating of a product or store with a GET to /ops/order/terminal/queryTitleScore, and
 * the response is parsed into TitleScorePoJo. Both type and bussId are optional and are sent only
 * when non-empty.
 */
package com.zallato.town.pub.http.impl.evaluate;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.evaluate.pojo.TitleScorePoJo;

import java.util.HashMap;

/**
 * 商品或门店评分
 */
public class QueryTitleScoreRequest extends BaseRequest<TitleScorePoJo> {

    //默认
    public static final String TYPE_ALL = "0";

    //0-默认
    private String type;
    private String bussId;

    /**
     * Takes bussId first and type second, the reverse of the field order. Passing TYPE_ALL sends
     * type "0", while null or an empty string leaves type out.
     */
    public QueryTitleScoreRequest(String bussId, String type) {
        super();
        this.bussId = bussId;
        this.type = type;
    }

    @Override
    public String getUrlPath() {
        return "/ops/order/terminal/queryTitleScore";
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
        if (!TextUtils.isEmpty(type)) {
            params.put("type", type);
        }
        if (!TextUtils.isEmpty(bussId)) {
            params.put("bussId", bussId);
        }
    }
}
