/*
 * Sends the comment detail screen's network requests and reports each result to the attached
 * CommentDetailView. It loads the evaluation, pages its comments and replies, posts a comment or
 * reply, and praises the evaluation or a single comment. Most callbacks check isViewAttached
 * before calling the view; the comment list instead hands paging and delivery to ListCallback. Two
 * flags allow one evaluation praise and one comment praise in flight at a time, ignoring taps
 * until the request ends either way. Adapter and position pass through unchanged so the view can
 * update the right row.
 */
package com.zallato.town.module.home.comment.detail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.town.pub.http.impl.evaluate.AddEvaluationPraiseRequest;
import com.zallato.town.pub.http.impl.evaluate.QueryOrderEvaluateDetailRequest;
import com.zallato.town.pub.http.impl.evaluate.pojo.EvaluatePoJo;
import com.zallato.town.pub.http.impl.punch.AddCommentOrReplyRequest;
import com.zallato.town.pub.http.impl.punch.MarkCommentPraiseRequest;
import com.zallato.town.pub.http.impl.punch.QueryCommetAndReplyListRequest;
import com.zallato.town.pub.http.impl.punch.pojo.CommetAndReplyPoJo;
import com.cynetix.core.base.callback.ListCallback;
import com.cynetix.core.base.presenter.BasePresenter;

import java.util.List;

import app.base.AdapterListener;

public class CommentDetailPresenter extends BasePresenter<CommentDetailView> {
    /**
     * Cleared in both callbacks, so a failed request does not block later praises.
     */
    private boolean isPraiseRunning = false;//是否正在点赞评价
    private boolean isCommentPraiseRunning = false;//是否正在点赞评论

    //发布评论或回复
    public void addComment(String evaluateId, String commentId, String contentId, String content, String targetUserId
            , String pics, final BaseQuickAdapter adapter, final int position) {
        AddCommentOrReplyRequest addCommentOrReplyRequest = new AddCommentOrReplyRequest(evaluateId, commentId, contentId, content, targetUserId, pics);
        // setType(1) is set on the comment, comment-praise and list requests here, but not on the
        // two evaluation requests.
        addCommentOrReplyRequest.setType(1);
        addCommentOrReplyRequest.enqueue(new MyCallback<CommetAndReplyPoJo>() {
            @Override
            public void onError(int code, boolean retry, String msg) {
                if (!isViewAttached()) return;
                // On failure the view gets a null pojo, so its handler must not read pojo when
                // isSuccess is false.
                view.onCommentPosted(false, msg, null, adapter, position);
            }

            @Override
            public void onSuccess(CommetAndReplyPoJo pojo, String successMsg) {
                if (!isViewAttached()) return;
                view.onCommentPosted(true, successMsg, pojo, adapter, position);
            }
        });
    }

    //点赞评价
    public void praiseEvaluate(final String contentId, final String userId) {
        // A tap while a praise is pending returns at once without telling the view.
        if (isPraiseRunning) return;
        isPraiseRunning = true;
        // The middle constructor argument is passed as null.
        AddEvaluationPraiseRequest addEvaluationPraiseRequest = new AddEvaluationPraiseRequest(contentId, null, userId);
        addEvaluationPraiseRequest.enqueue(new MyCallback<Void>() {
            @Override
            public void onError(int code, boolean retry, String msg) {
                // The flag is reset before the attach check, so it is cleared even after the view
                // has gone.
                isPraiseRunning = false;
                if (!isViewAttached()) return;
                // userId is handed back as the view's supportId argument.
                view.onEvaluateSupported(false, msg, userId);
            }

            @Override
            public void onSuccess(Void pojo, String successMsg) {
                isPraiseRunning = false;
                if (!isViewAttached()) return;
                view.onEvaluateSupported(true, successMsg, userId);
            }
        });
    }

    //点赞评论
    public void praiseComment(String commentId, final String userId, final BaseQuickAdapter adapter, final int position) {
        // Separate from isPraiseRunning, so praising a comment can overlap an evaluation praise,
        // but two comment praises cannot, even on different rows.
        if (isCommentPraiseRunning) return;
        isCommentPraiseRunning = true;
        MarkCommentPraiseRequest markCommentPraiseRequest = new MarkCommentPraiseRequest(commentId, userId);
        markCommentPraiseRequest.setType(1);
        markCommentPraiseRequest.enqueue(new MyCallback<Void>() {
            @Override
            public void onError(int code, boolean retry, String msg) {
                isCommentPraiseRunning = false;
                if (!isViewAttached()) return;
                view.onCommentSupported(false, msg, userId, adapter, position);
            }

            @Override
            public void onSuccess(Void pojo, String successMsg) {
                isCommentPraiseRunning = false;
                if (!isViewAttached()) return;
                view.onCommentSupported(true, successMsg, userId, adapter, position);
            }
        });
    }

    /**
     * Paging and delivery are handed to ListCallback through action, page and getView(). There
     * is no isViewAttached() check here.
     */
    public void loadCommentList(final String action, final int page, final int pageSize, String evaluateId) {
        QueryCommetAndReplyListRequest request = new QueryCommetAndReplyListRequest(page, pageSize, evaluateId);
        request.setType(1);
        // The values captured here are given back by the overrides below whenever ListCallback
        // asks for them.
        request.enqueue(new ListCallback<List<CommetAndReplyPoJo>>() {
            @Override
            protected String getAction() {
                return action;
            }

            @Override
            protected int getPage() {
                return page;
            }

            @Override
            protected AdapterListener getView() {
                return view;
            }

            @Override
            protected List<? extends com.chad.library.adapter.base.entity.MultiItemEntity> convertData(List<CommetAndReplyPoJo> pojos) {
                // The list is returned unconverted; this compiles only because CommetAndReplyPoJo
                // is a MultiItemEntity.
                return pojos;
            }
        });
    }

    //加载评价详情
    public void loadEvaluateDetail(String evaluateId) {
        // Nothing stops overlapping detail loads; each response is delivered as it arrives.
        new QueryOrderEvaluateDetailRequest(evaluateId).enqueue(new MyCallback<EvaluatePoJo>() {
            @Override
            public void onError(int code, boolean retry, String msg) {
                if (!isViewAttached()) return;
                // Failure passes a null pojo to the view.
                view.onEvaluateLoaded(false, msg, null);
            }

            @Override
            public void onSuccess(EvaluatePoJo mediaPoJos, String successMsg) {
                if (!isViewAttached()) return;
                view.onEvaluateLoaded(true, successMsg, mediaPoJos);
            }
        });
    }
}
