/*
 * Runs the punch-detail screen's network calls and reports each outcome back to a PunchDetailView.
 * Most public methods build a request, enqueue it, and in the callback forward a success flag plus
 * the error message or the response id. Those callbacks return early when the view is detached, so
 * a closed screen receives nothing. Mark praise and comment praise each hold an in-progress flag,
 * so a second call while one request is pending is ignored. The comment list instead goes through
 * ListCallback, which routes each page to the view as an AdapterListener.
 */
package com.zallato.town.module.home.punch.detail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.town.pub.http.impl.punch.AddCommentOrReplyRequest;
import com.zallato.town.pub.http.impl.punch.DeleteMarkRequest;
import com.zallato.town.pub.http.impl.punch.MarkCommentPraiseRequest;
import com.zallato.town.pub.http.impl.punch.MarkPraiseRequest;
import com.zallato.town.pub.http.impl.punch.QueryCommetAndReplyListRequest;
import com.zallato.town.pub.http.impl.punch.QueryMarkDetailRequest;
import com.zallato.town.pub.http.impl.punch.pojo.CommetAndReplyPoJo;
import com.zallato.town.pub.http.impl.punch.pojo.MarkDetailPoJo;
import com.cynetix.core.base.callback.ListCallback;
import com.cynetix.core.base.presenter.BasePresenter;

import java.util.List;

import app.base.AdapterListener;

public class PunchDetailPresenter extends BasePresenter<PunchDetailView> {

    /**
     * One flag covers every comment: while a praise on one comment is pending, a praise on any
     * other comment is dropped, not queued.
     */
    private boolean commentPraiseInProgress = false;

    /**
     * adapter and selectedIndex are not sent with the request; they travel through the callback so
     * the view knows which adapter row the result belongs to.
     */
    public void addComment(String markId, String content, String replyTo, String replyToUserId,
                           String replyToUserName, String replyToUserImg,
                           final BaseQuickAdapter adapter, final int selectedIndex) {
        new AddCommentOrReplyRequest(markId, content, replyTo, replyToUserId, replyToUserName, replyToUserImg)
                .enqueue(new MyCallback<CommetAndReplyPoJo>() {
                    @Override
                    public void onError(int code, boolean invokerByCache, String errMsg) {
                        if (!isViewAttached()) return;
                        // On failure data is null and the second argument is the error text; on
                        // success it is the response id.
                        view.onCommentSubmitted(false, errMsg, null, adapter, selectedIndex);
                    }

                    @Override
                    public void onSuccess(CommetAndReplyPoJo data, String respId) {
                        if (!isViewAttached()) return;
                        view.onCommentSubmitted(true, respId, data, adapter, selectedIndex);
                    }
                });
    }

    /**
     * Same kind of guard as commentPraiseInProgress, but for praising the mark itself; only
     * praiseMark and its callbacks read or write it.
     */
    private boolean praiseInProgress = false;

    public void deleteMark(String markId) {
        new DeleteMarkRequest(markId).enqueue(new MyCallback<String>() {
            @Override
            public void onError(int code, boolean invokerByCache, String errMsg) {
                if (!isViewAttached()) return;
                view.onMarkDeleted(false, errMsg, null);
            }

            @Override
            public void onSuccess(String data, String respId) {
                if (!isViewAttached()) return;
                view.onMarkDeleted(true, respId, data);
            }
        });
    }

    public void praiseComment(final String markId,
                              final String markCommentId,
                              final BaseQuickAdapter adapter,
                              final int selectedIndex) {
        // Returns without calling the view, so a call that is dropped here gives the view no
        // callback at all.
        if (commentPraiseInProgress) {
            return;
        }
        commentPraiseInProgress = true;
        new MarkCommentPraiseRequest(markId, markCommentId).enqueue(new MyCallback<Void>() {
            @Override
            public void onError(int code, boolean invokerByCache, String errMsg) {
                // Reset before the attachment check: otherwise a response arriving after detach
                // would leave every later praiseComment call blocked for this presenter's
                // lifetime.
                commentPraiseInProgress = false;
                if (!isViewAttached()) return;
                view.onCommentPraised(false, errMsg, markCommentId, adapter, selectedIndex);
            }

            @Override
            public void onSuccess(Void data, String respId) {
                commentPraiseInProgress = false;
                if (!isViewAttached()) return;
                view.onCommentPraised(true, respId, markCommentId, adapter, selectedIndex);
            }
        });
    }


    public void praiseMark(final String markId, final String userId) {
        if (praiseInProgress) {
            return;
        }
        praiseInProgress = true;
        new MarkPraiseRequest(markId, userId).enqueue(new MyCallback<Void>() {
            @Override
            public void onError(int code, boolean invokerByCache, String errMsg) {
                praiseInProgress = false;
                if (!isViewAttached()) return;
                view.onMarkPraised(false, errMsg, userId);
            }

            @Override
            public void onSuccess(Void data, String respId) {
                praiseInProgress = false;
                if (!isViewAttached()) return;
                view.onMarkPraised(true, respId, userId);
            }
        });
    }

    /**
     * action and page are handed to ListCallback, which routes the page result to the view.
     */
    public void loadCommentList(final String action, final int page, final int pageSize, String markId){
        new QueryCommetAndReplyListRequest(page, pageSize, markId).enqueue(new ListCallback<List<CommetAndReplyPoJo>>() {
            @Override
            protected String getAction() {
                return action;
            }

            @Override
            protected int getPage() {
                return page;
            }

            // Returns the view without an isViewAttached check, so any handling of a detached or
            // null view is left to ListCallback.
            @Override
            protected AdapterListener getView() {
                return PunchDetailPresenter.this.view;
            }

            @Override
            protected List<? extends com.chad.library.adapter.base.entity.MultiItemEntity> convertData(List<CommetAndReplyPoJo> datas) {
                // Returned unchanged because the method must return a list of MultiItemEntity and
                // CommetAndReplyPoJo already satisfies that type, so no per-item conversion is
                // done.
                return datas;
            }
        });
    }

    /**
     * forceRefresh is not sent to the server; it is only passed back to onMarkDetailLoaded so the
     * view knows which kind of load finished.
     */
    public void loadMarkDetail(final String markId, final boolean forceRefresh) {
        new QueryMarkDetailRequest(markId).enqueue(new MyCallback<MarkDetailPoJo>() {
            @Override
            public void onError(int code, boolean invokerByCache, String errMsg) {
                if (!isViewAttached()) return;
                view.onMarkDetailLoaded(false, errMsg, forceRefresh, null);
            }

            @Override
            public void onSuccess(MarkDetailPoJo data, String respId) {
                if (!isViewAttached()) return;
                view.onMarkDetailLoaded(true, respId, forceRefresh, data);
            }
        });
    }
}
