/*
 * Connects the comment fragment to three network requests. addComment sends a reply and reports
 * back through onReplyResult with a success flag. The two query methods fetch a page of reply or
 * praise messages and pass the view, action, page and list to the shared ListCallback base. Each
 * callback checks or hands over the current view reference, so results arriving after the view is
 * gone do not reach it.
 */
package com.zallato.town.module.mine.info.comment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.town.pub.http.impl.message.QueryPraiseMessageListRequest;
import com.zallato.town.pub.http.impl.message.QueryReplyMessageListRequest;
import com.zallato.town.pub.http.impl.message.pojo.PraiseMessagePoJo;
import com.zallato.town.pub.http.impl.message.pojo.ReplyMessagePoJo;
import com.zallato.town.pub.http.impl.punch.AddCommentOrReplyRequest;
import com.zallato.town.pub.http.impl.punch.pojo.CommetAndReplyPoJo;
import com.cynetix.core.base.callback.ListCallback;
import com.cynetix.core.base.presenter.BasePresenter;

import app.base.AdapterListener;

import java.util.List;

public class CommentInfoPresenter extends BasePresenter<CommentInfoView> {

    /**
     * The adapter and position play no part in the request; they are only echoed back so the view
     * knows which row the reply belongs to.
     */
    public void addComment(String markId, String content, String commentId, String memberId, String nickName, String firstCommentId, BaseQuickAdapter adapter, int position) {
        new AddCommentOrReplyRequest(markId, content, commentId, memberId, nickName, firstCommentId).enqueue(new MyCallback<CommetAndReplyPoJo>() {
            @Override
            public void onSuccess(CommetAndReplyPoJo data, String message) {
                // A result that arrives after the view detached is dropped.
                if (!isViewAttached()) return;
                view.onReplyResult(true, message, data, adapter, position);
            }

            @Override
            public void onError(int errorCode, boolean isSystemMessage, String message) {
                if (!isViewAttached()) return;
                // Only the message is forwarded; the error code and system flag are discarded, and
                // data is null.
                view.onReplyResult(false, message, null, adapter, position);
            }
        });
    }

    /**
     * lastReplyId and replyType are the fragment's cursor; after a refresh both are empty strings.
     */
    public void queryPraiseMessages(String action, int page, int pageSize,String lastReplyId,String replyType) {
        new QueryPraiseMessageListRequest(page, pageSize,lastReplyId,replyType).enqueue(new ListCallback<List<PraiseMessagePoJo>>() {
            @Override
            protected List<? extends MultiItemEntity> convertData(List<PraiseMessagePoJo> list) {
                return list;
            }

            @Override
            protected AdapterListener getView() {
                return view;
            }

            @Override
            protected String getAction() {
                return action;
            }

            @Override
            protected int getPage() {
                return page;
            }
        });
    }

    /**
     * Same cursor paging as the praise query, against the reply message endpoint.
     */
    public void queryReplyMessages(String action, int page, int pageSize,String lastReplyId,String replyType) {
        new QueryReplyMessageListRequest(page, pageSize,lastReplyId,replyType).enqueue(new ListCallback<List<ReplyMessagePoJo>>() {
            @Override
            protected List<? extends MultiItemEntity> convertData(List<ReplyMessagePoJo> list) {
                return list;
            }

            @Override
            protected AdapterListener getView() {
                return view;
            }

            @Override
            protected String getAction() {
                return action;
            }

            @Override
            protected int getPage() {
                return page;
            }
        });
    }
}
