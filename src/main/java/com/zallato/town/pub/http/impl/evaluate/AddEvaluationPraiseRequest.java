/*
 * Builds a JSON POST that records a praise status, either on an evaluation or, after
 * setArticle(true), on an article. The isArticle flag switches both the path and the parameter
 * names. It defaults to false and must be set before the path and parameters are read.
 */
package com.zallato.town.pub.http.impl.evaluate;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;

import java.util.HashMap;

public class AddEvaluationPraiseRequest extends BaseRequest<Void> {

    private String evaluateId;
    private String parkId;
    private String status;

    private boolean isArticle;

    public AddEvaluationPraiseRequest(String evaluateId, String parkId, String status) {
        super();
        this.evaluateId = evaluateId;
        this.parkId = parkId;
        this.status = status;
    }

    @Override
    public String getUrlPath() {
        if (isArticle) {
            return "/ops/praiseHistory/praise";
        } else {
            return "/ops/praise/terminal/addEvaluationPraise";
        }
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.POST;
    }

    @Override
    public boolean isJSONParams() {
        return true;
    }

    /**
     * Article mode sends evaluateId under the key bussId together with praiseType 1, both only
     * when evaluateId is non-empty, and ignores parkId. Status is put last and unconditionally, so
     * a null status still appears as a key and replaces any status entry the superclass put.
     */
    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        if (isArticle) {
            if (!TextUtils.isEmpty(evaluateId)) {
                params.put("bussId", evaluateId);
                params.put("praiseType", 1);
            }
        } else {
            if (!TextUtils.isEmpty(evaluateId)) {
                params.put("evaluateId", evaluateId);
            }
            if (!TextUtils.isEmpty(parkId)) {
                params.put("parkId", parkId);
            }
        }
        params.put("status", status);
    }

    public void setArticle(boolean article) {
        isArticle = article;
    }
}
