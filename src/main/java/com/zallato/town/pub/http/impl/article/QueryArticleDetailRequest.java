/*
 * Loads one article by id with a GET and parses the result into ArticlePoJo; isJSONParams returns
 * false, so the parameters are not sent as JSON.
 */
package com.zallato.town.pub.http.impl.article;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.article.pojo.ArticlePoJo;

import java.util.HashMap;

public class QueryArticleDetailRequest extends BaseRequest<ArticlePoJo> {

    private String id;

    public QueryArticleDetailRequest(String id) {
        this.id = id;
    }

    @Override
    public String getUrlPath() {
        return "/ops/article/queryArticleById";
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        // The id is added only when it is non-empty; with an empty id, only the inherited memberId
        // is sent.
        if(!TextUtils.isEmpty(id)){
            params.put("id",id);
        }
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }
}
