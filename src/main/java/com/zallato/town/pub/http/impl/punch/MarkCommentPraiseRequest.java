/*
 * Sends a JSON POST that sets the praise status on a comment, reply or article, with type choosing
 * both the id key and the path. setType must run before addMyParams and getUrlPath read type, and
 * the default 0 selects the mark-comment branch. The body carries the id, the status string and
 * the non-empty profile fields of the user held by GlobalData.
 */
package com.zallato.town.pub.http.impl.punch;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.login.pojo.UserPoJo;
import com.zallato.town.pub.util.GlobalData;

import java.util.HashMap;

/**
 * 评论或者回复点赞请求
 */
public class MarkCommentPraiseRequest extends BaseRequest<Void> {
    private String commentId;
    private String status;
    private int type; // 0-打卡评论点赞 1-商品评价回复点赞 2-文章点赞

    public MarkCommentPraiseRequest(String commentId, String status) {
        this.commentId = commentId;
        this.status    = status;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        // For type 2 the id is sent as bussId together with praiseType 2; type 0, type 1 and any
        // other value send it as commentId.
        if (type == 2) {
            params.put("bussId", commentId);
            params.put("praiseType", 2);
        } else {
            params.put("commentId", commentId);
        }
        // Sent as given, with no empty check.
        params.put("status", status);
        UserPoJo userPoJo = GlobalData.getInstance().getUser();
        if (userPoJo != null) {
            if (!TextUtils.isEmpty(userPoJo.getMemberCardno())) {
                params.put("memberCode", userPoJo.getMemberCardno());
            }
            if (!TextUtils.isEmpty(userPoJo.getNickName())) {
                params.put("nickName", userPoJo.getNickName());
            }
            if (!TextUtils.isEmpty(userPoJo.getMobile())) {
                params.put("mobile", userPoJo.getMobile());
            }
            if (!TextUtils.isEmpty(userPoJo.getHeadImg())) {
                params.put("headImg", userPoJo.getHeadImg());
            }
        }
    }

    @Override
    public boolean isJSONParams() {
        return true;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.POST;
    }

    @Override
    public String getUrlPath() {
        // Only 1 and 2 have their own paths; every other type falls through to the mark-comment
        // path.
        if (type == 1) {
            return "/ops/order/orderEvaluate/cancelReplyPraise";
        } else if (type == 2) {
            return "/ops/praiseHistory/praise";
        }
        return "/ops/commentPraise/terminal/cancelReolyPraise";
    }

    public void setType(int type) {
        this.type = type;
    }
}
