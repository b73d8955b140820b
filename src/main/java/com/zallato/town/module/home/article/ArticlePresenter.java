/*
 * Sends the article screen's requests and hands each result to the attached ArticleView. The
 * requests are article detail, paged comments, adding a comment or reply, and praising an article
 * or a comment. Every callback returns early when the view is detached, so a response that arrives
 * after the screen goes away is dropped. Two busy flags allow at most one article praise and one
 * comment praise in flight, and taps made meanwhile are ignored rather than queued. The adapter
 * and position given to the comment calls travel unchanged to the view so it can update that row.
 */
package com.zallato.town.module.home.article;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.town.pub.http.impl.article.QueryArticleDetailRequest;
import com.zallato.town.pub.http.impl.article.pojo.ArticlePoJo;
import com.zallato.town.pub.http.impl.evaluate.AddEvaluationPraiseRequest;
import com.zallato.town.pub.http.impl.punch.AddCommentOrReplyRequest;
import com.zallato.town.pub.http.impl.punch.MarkCommentPraiseRequest;
import com.zallato.town.pub.http.impl.punch.QueryCommetAndReplyListRequest;
import com.zallato.town.pub.http.impl.punch.pojo.CommetAndReplyPoJo;
import com.cynetix.core.base.callback.ListCallback;
import com.cynetix.core.base.presenter.BasePresenter;

import java.util.List;

import app.base.AdapterListener;

public class ArticlePresenter extends BasePresenter<ArticleView> {

    /**
     * True from the moment an article praise is sent until either callback runs; while it is set,
     * praiseArticle returns at once.
     */
    private boolean praisingArticle=false;
    /**
     * One flag for all comments: while any comment praise is pending, a praise on a different
     * comment is dropped too, not only a repeat on the same one.
     */
    private boolean praisingComment=false;

    /**
     * 添加评论
     * @param articleId 帖子id
     * @param memberId 成员id
     * @param content 评论内容
     * @param replyer 回复者
     * @param replyed 被回复者
     * @param replyedName 被回复者名字
     * @param adapter 评论列表适配器
     * @param position 位置
     */
    public void addComment(String articleId, String memberId, String content, String replyer, String replyed, String replyedName,BaseQuickAdapter adapter,int position){
        // The request is built from the text arguments; the adapter and position are not sent but
        // captured by the callback for the view.
        AddCommentOrReplyRequest request=new AddCommentOrReplyRequest(articleId,memberId,content,replyer,replyed,replyedName);
        request.setType(2);
        request.enqueue(new MyCallback<CommetAndReplyPoJo>() {
            @Override
            public void onError(int i, boolean b, String s) {
                if (!isViewAttached())return;
                // On failure the view gets the error text and a null result, so it must not read
                // the comment object when success is false.
                view.onAddCommentResult(false,s,null,adapter,position);
            }

            @Override
            public void onSuccess(CommetAndReplyPoJo commetAndReplyPoJo, String s) {
                if (!isViewAttached())return;
                view.onAddCommentResult(true,s,commetAndReplyPoJo,adapter,position);
            }
        });
    }

    /**
     * 点赞帖子
     * @param memberId 成员id
     * @param articleId 帖子id
     */
    public void praiseArticle(String memberId,String articleId){
        if (praisingArticle)return;
        // Set before enqueue so a second tap arriving before the response sees the flag and
        // returns.
        praisingArticle=true;
        AddEvaluationPraiseRequest request=new AddEvaluationPraiseRequest(memberId,null,articleId);
        request.setArticle(true);
        request.enqueue(new MyCallback<Void>() {
            @Override
            public void onError(int i, boolean b, String s) {
                // Cleared before the attachment check, so a response that arrives after the view
                // detached still frees the presenter for the next praise.
                praisingArticle=false;
                if (!isViewAttached())return;
                // articleId is echoed back so the view can tell which article the result belongs
                // to.
                view.onPraiseArticleResult(false,s,articleId);
            }

            @Override
            public void onSuccess(Void aVoid, String s) {
                praisingArticle=false;
                if (!isViewAttached())return;
                view.onPraiseArticleResult(true,s,articleId);
            }
        });
    }

    /**
     * 点赞评论
     * @param memberId 成员id
     * @param punchEvaluationId 帖子评论id
     */
    public void praiseComment(String memberId,String punchEvaluationId,BaseQuickAdapter adapter,int position){
        if (praisingComment)
            return;
        // Same guard as praiseArticle: set before sending, cleared in both callbacks before the
        // view check.
        praisingComment=true;
        MarkCommentPraiseRequest request=new MarkCommentPraiseRequest(memberId,punchEvaluationId);
        request.setType(2);
        request.enqueue(new MyCallback<Void>() {
            @Override
            public void onError(int i, boolean b, String s) {
                praisingComment=false;
                if (!isViewAttached())return;
                view.onPraiseCommentResult(false,s,punchEvaluationId,adapter,position);
            }

            @Override
            public void onSuccess(Void aVoid, String s) {
                praisingComment=false;
                if (!isViewAttached())return;
                view.onPraiseCommentResult(true,s,punchEvaluationId,adapter,position);
            }
        });
    }

    /**
     * 加载帖子详情
     * @param articleId 帖子id
     */
    public void loadArticleDetail(String articleId){
        // There is no busy flag here, so calling twice sends two requests and the view receives
        // each response separately.
        QueryArticleDetailRequest request=new QueryArticleDetailRequest(articleId);
        request.enqueue(new MyCallback<ArticlePoJo>() {
            @Override
            public void onError(int i, boolean b, String s) {
                if (!isViewAttached())return;
                view.onArticleDetailResult(false,s,null);
            }

            @Override
            public void onSuccess(ArticlePoJo articlePoJo, String s) {
                if (!isViewAttached())return;
                view.onArticleDetailResult(true,s,articlePoJo);
            }
        });
    }


    /**
     * Paging is handled by ListCallback. The action and page are echoed to it, and the view
     * receives results as an AdapterListener.
     */
    public void loadComments(String action,int page,int pageSize,String articleId){
        QueryCommetAndReplyListRequest request=new QueryCommetAndReplyListRequest(page,pageSize,articleId);
        request.setType(2);
        // ListCallback drives delivery through the four overrides below, reading the action and
        // page captured from this call rather than any presenter state.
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
                // The presenter's view is returned as the AdapterListener, which works because
                // ArticleView extends that interface.
                return view;
            }

            @Override
            protected List<? extends com.chad.library.adapter.base.entity.MultiItemEntity> convertData(List<CommetAndReplyPoJo> list) {
                // Returned without copying or mapping; this compiles only because
                // CommetAndReplyPoJo is a MultiItemEntity, so each comment object is itself an
                // adapter item.
                return list;
            }
        });
    }

}
