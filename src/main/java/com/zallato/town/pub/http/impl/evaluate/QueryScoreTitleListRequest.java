/*
 * Fetches score titles for a format or business id with a JSON POST, choosing the kind of title
 * through ident. formatId and bussId are optional and sent only when non-empty, but ident is
 * always sent.
 */
package com.zallato.town.pub.http.impl.evaluate;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.evaluate.pojo.ScoreTitlePoJo;

import java.util.HashMap;
import java.util.List;

public class QueryScoreTitleListRequest extends BaseRequest<List<ScoreTitlePoJo>> {

    /**
     * The ident values that have names. The constructor does not check its argument, so any int,
     * including 0, is sent as given.
     */
    public static final int IDENT_TYPE_SCORE_TITLE = 1;
    public static final int IDENT_TYPE_COMMENT_TITLE = 2;
    public static final int IDENT_TYPE_SIMPLE_TITLE = 3;

    private String formatId;
    //1为评分2为评论标签3综合
    private int ident;
    private String bussId;

    public QueryScoreTitleListRequest(String formatId, int ident, String bussId) {
        super();
        this.formatId = formatId;
        this.ident = ident;
        this.bussId = bussId;
    }

    @Override
    public String getUrlPath() {
        return "/ops/order/terminal/queryScoreTitleList";
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.POST;
    }

    @Override
    public boolean isJSONParams() {
        return true;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        if (!TextUtils.isEmpty(formatId)) {
            params.put("formatId", formatId);
        }
        if (!TextUtils.isEmpty(bussId)) {
            params.put("bussId", bussId);
        }
        // Put unconditionally because ident is a primitive int and can never be absent.
        params.put("ident",ident);
    }
}
