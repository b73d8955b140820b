/*
 * Sends the evaluation requests for a CommentView and returns each result through the view's
 * callbacks. Praise requests go one at a time, guarded by a flag. The list request uses a
 * ListCallback that reports to the view as an AdapterListener. Other callbacks return early when
 * the view is no longer attached, so a detached screen gets no results.
 */
package com.zallato.town.module.home.comment;

import app.base.AdapterListener;

import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.town.pub.http.impl.evaluate.AddEvaluationPraiseRequest;
import com.zallato.town.pub.http.impl.evaluate.QueryEvaluateListRequest;
import com.zallato.town.pub.http.impl.evaluate.QueryScoreTitleListRequest;
import com.zallato.town.pub.http.impl.evaluate.QueryTitleScoreRequest;
import com.zallato.town.pub.http.impl.evaluate.pojo.EvaluatePoJo;
import com.zallato.town.pub.http.impl.evaluate.pojo.ScoreTitlePoJo;
import com.zallato.town.pub.http.impl.evaluate.pojo.TitleScorePoJo;
import com.cynetix.core.base.callback.ListCallback;
import com.cynetix.core.base.presenter.BasePresenter;

import java.util.List;

/**
 * 评价
 */

public class CommentPresenter<V extends CommentView> extends BasePresenter<V> {

    /**
     * True while a praise request is in flight; a praise call made during that time does nothing
     * and gives the view no callback.
     */
    private boolean requesting = false;

    /**
     * 点赞
     * @param comments 评论的内容
     */
    public void praise(final EvaluatePoJo pojo,String comments, final String supportStatus,final int position) {
        // A tap during a request is dropped, so a quick second tap cannot send a second toggle.
        if (requesting) {
            return;
        }
        requesting = true;
        AddEvaluationPraiseRequest request = new AddEvaluationPraiseRequest(pojo.getId(), comments, supportStatus);
        request.enqueue(new MyCallback<Void>() {
            @Override
            public void onError(int code, boolean expireToken, String errorMsg) {
                // Reset before the attach check, so a later praise works even when this result
                // reached no view.
                requesting = false;
                if (!isViewAttached()) {
                    return;
                }
                view.onPraiseResult(false,errorMsg, supportStatus,pojo,position);
            }

            @Override
            public void onSuccess(Void result, String msg) {
                requesting = false;
                if (!isViewAttached()) {
                    return;
                }
                // The status sent is passed back, so the view knows which way to change the count.
                view.onPraiseResult(true,msg, supportStatus, pojo,position);
            }
        });
    }

    public void loadEvaluateList(final String action, final int currentPage, final int pageSize,
                                 String formatId,String shopId,String orderId,String productId, boolean hasImages) {
        // The hasImages flag goes straight into the request; the activity always passes false.
        QueryEvaluateListRequest request = new QueryEvaluateListRequest(currentPage, pageSize,
                formatId,shopId,orderId,productId, hasImages);
        // The action and page are kept so that the shared list callback can tell a refresh from a
        // load more when it passes results to the view.
        request.enqueue(new ListCallback<List<EvaluatePoJo>>() {
            @Override
            protected String getAction() {
                return action;
            }

            @Override
            protected int getPage() {
                return currentPage;
            }

            @Override
            protected AdapterListener getView() {
                return view;
            }

            // Evaluations are already list items, so the list is returned as it is.
            @Override
            protected List<? extends com.chad.library.adapter.base.entity.MultiItemEntity> convertData(List<EvaluatePoJo> evaluatePoJos) {
                return evaluatePoJos;
            }
        });
    }

    /**
     * The type is passed to the request and echoed to the view unchanged.
     */
    public void loadScoreTitles(String formatId, final int type,String bussId) {
        QueryScoreTitleListRequest request = new QueryScoreTitleListRequest(formatId, type,bussId);
        request.enqueue(new MyCallback<List<ScoreTitlePoJo>>() {
            @Override
            public void onError(int code, boolean expireToken, String errorMsg) {
                if (!isViewAttached()) {
                    return;
                }
                view.onScoreTitleResult(false,type,errorMsg,null);
            }

            @Override
            public void onSuccess(List<ScoreTitlePoJo> result, String msg) {
                if (!isViewAttached()) {
                    return;
                }
                view.onScoreTitleResult(true,type,msg,result);
            }
        });

    }

    /**
     * Errors reach the view with a null result, so the view must check success before using it.
     */
    public void loadTitleScore(String bussId,String formatId) {
        QueryTitleScoreRequest request = new QueryTitleScoreRequest(bussId,formatId);
        request.enqueue(new MyCallback<TitleScorePoJo>() {
            @Override
            public void onError(int code, boolean expireToken, String errorMsg) {
                if (!isViewAttached()) {
                    return;
                }
                view.onTitleScoreResult(false,errorMsg,null);
            }

            @Override
            public void onSuccess(TitleScorePoJo result, String msg) {
                if (!isViewAttached()) {
                    return;
                }
                view.onTitleScoreResult(true,msg,result);
            }
        });
    }

}
