/*
 * Callbacks the presenter calls when each request ends, with a success flag and the callback's
 * message; failed calls get a null pojo. Adapter and position return exactly as passed. Extending
 * AdapterListener lets the list callback deliver pages too.
 */
package com.zallato.town.module.home.comment.detail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallato.town.pub.http.impl.evaluate.pojo.EvaluatePoJo;
import com.zallato.town.pub.http.impl.punch.pojo.CommetAndReplyPoJo;

import app.base.AdapterListener;

public interface CommentDetailView extends AdapterListener {
    //评论或回复结束
    void onCommentPosted(boolean isSuccess, String msg, CommetAndReplyPoJo pojo
            , BaseQuickAdapter adapter, int position);

    //评价点赞结束
    void onEvaluateSupported(boolean isSuccess, String msg, String supportId);

    //评论点赞结束
    void onCommentSupported(boolean isSuccess, String msg, String supportId
            , BaseQuickAdapter adapter, int position);

    //评价加载结束
    void onEvaluateLoaded(boolean isSuccess, String msg, EvaluatePoJo pojo);
}
