/*
 * Callback contract through which ArticlePresenter reports praise, article detail and add-comment
 * results, each with a success flag and a message; the adapter and position passed to the comment
 * calls come back unchanged for updating that row.
 */
package com.zallato.town.module.home.article;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallato.town.pub.http.impl.article.pojo.ArticlePoJo;
import com.zallato.town.pub.http.impl.punch.pojo.CommetAndReplyPoJo;

import app.base.AdapterListener;

/**
 * Extending AdapterListener lets the ListCallback in ArticlePresenter.loadComments deliver comment
 * pages to the same implementer.
 */
public interface ArticleView extends AdapterListener {

    /**
     * 点赞帖子回调
     */
    void onPraiseArticleResult(boolean success,String desc, String articleId);

    /**
     * 加载帖子详情回调
     */
    void onArticleDetailResult(boolean success,String desc, ArticlePoJo articlePojo);

    /**
     * 添加评论结果回调
     */
    void onAddCommentResult(boolean success,String desc, CommetAndReplyPoJo commetAndReplyPoJo, BaseQuickAdapter adapter,int position);

    /**
     * 点赞评论回调
     */
    void onPraiseCommentResult(boolean success,String desc, String punchEvaluationId,BaseQuickAdapter adapter,int position);

}
