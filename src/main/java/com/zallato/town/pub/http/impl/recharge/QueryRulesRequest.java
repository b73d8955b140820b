/*
 * Builds a GET request for the list of recharge rules, typed to return ReChangeListPoJo entries
 * and sent as plain parameters. Both the promotion id and the rule type come only from the
 * constructor.
 */
package com.zallato.town.pub.http.impl.recharge;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.recharge.pojo.ReChangeListPoJo;

import java.util.HashMap;
import java.util.List;

/**
 *  充值规则列表
 */

public class QueryRulesRequest extends BaseRequest<List<ReChangeListPoJo>>{
    /**
     * Named values for type. The constructor takes any int and does not check it against these.
     */
    public static final int TYPE_CHARGE = 1; //充值
    public static final int TYPE_SHOPPING = 2;//消费

    private String promotionId;
    private int type;


    public QueryRulesRequest(String promotionId, int type){
        this.promotionId = promotionId;
        this.type = type;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        // A null or empty promotion id drops that key, but type is always put. For example,
        // QueryRulesRequest(null, 1) sends only type=1 on top of the base parameters.
        if (!TextUtils.isEmpty(promotionId)){
            params.put("promotionId", promotionId);
        }
        params.put("type", this.type);
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public String getUrlPath() {
        return "/ops/promotion/terminal/queryRules";
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }
}
