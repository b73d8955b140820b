/*
 * Builds a JSON POST that adds a comment or reply to one of three targets, chosen by the type
 * field. The constructor stores the target id, the text and the parent and thread ids, and setType
 * picks the target. Both addMyParams and getUrlPath read type, so setType must be called before
 * either runs. addMyParams copies only non-null, non-empty strings into the body, then adds
 * profile fields of the user held by GlobalData when one is present.
 */
package com.zallato.town.pub.http.impl.punch;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.login.pojo.UserPoJo;
import com.zallato.town.pub.http.impl.punch.pojo.CommetAndReplyPoJo;
import com.zallato.town.pub.util.GlobalData;

import java.util.HashMap;

/**
 * 评论或者回复请求
 */
public class AddCommentOrReplyRequest extends BaseRequest<CommetAndReplyPoJo> {
    private String markId;
    private String commentContent;
    private String parentCommentId;
    private String parentMemberId;
    private String parentNickName;
    private String firstCommentId;
    /**
     * Defaults to 0, so without a setType call the request goes to the mark-comment path and sends
     * the id under the markId key.
     */
    private int type; // 0-打卡评论 1-商品评价回复 2-文章评论

    /**
     * Any argument may be null or empty; addMyParams leaves those keys out rather than sending
     * blanks.
     */
    public AddCommentOrReplyRequest(String markId, String commentContent, String parentCommentId, String parentMemberId,
                                    String parentNickName, String firstCommentId) {
        this.markId          = markId;
        this.commentContent  = commentContent;
        this.parentCommentId = parentCommentId;
        this.parentMemberId  = parentMemberId;
        this.parentNickName  = parentNickName;
        this.firstCommentId  = firstCommentId;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        if (!TextUtils.isEmpty(commentContent)) {
            params.put("commentContent", commentContent);
        }
        if (!TextUtils.isEmpty(markId)) {
            // The same markId value is sent under a key that matches the target: type 1 sends
            // evaluateId, type 2 sends articleId plus a fixed anonymity of 0, and any other value,
            // including the default 0, sends markId.
            if (type == 1) {
                params.put("evaluateId", markId);
            } else if (type == 2) {
                params.put("articleId", markId);
                params.put("anonymity", 0);
            } else {
                params.put("markId", markId);
            }
        }
        if (!TextUtils.isEmpty(parentCommentId)) {
            params.put("parentCommentId", parentCommentId);
        }
        if (!TextUtils.isEmpty(parentMemberId)) {
            params.put("parentMemberId", parentMemberId);
        }
        if (!TextUtils.isEmpty(parentNickName)) {
            params.put("parentNickName", parentNickName);
        }
        if (!TextUtils.isEmpty(firstCommentId)) {
            params.put("firstCommentId", firstCommentId);
        }
        // With no user held by GlobalData, no identity fields are added; each field is also
        // skipped when null or empty.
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
        // Kept in step with the key choice in addMyParams, so type 2 pairs articleId with the
        // article-comment path and type 1 pairs evaluateId with the order-evaluate path.
        if (type == 1) {
            return "/ops/order/orderEvaluate/addOrderEvaluateReply";
        } else if (type == 2) {
            return "/ops/articleComment/add";
        }
        return "/ops/markComment/terminal/addCommentOrReply";
    }

    public void setType(int type) {
        this.type = type;
    }
}
