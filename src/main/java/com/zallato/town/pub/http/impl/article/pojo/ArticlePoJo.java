/*
 * A plain data holder for an article's details: id, content, support status, a praise count and
 * two comment-related ints, each with a getter and a setter and no other logic. The fields are
 * private and are reached only through these accessors, and the int fields stay 0 until they are
 * set.
 */
package com.zallato.town.pub.http.impl.article.pojo;

public class ArticlePoJo {

    private String id;
    private String supportStatus;
    /**
     * praiseCnt, commentCnt and comment are primitive ints, so an unset value reads as 0, never as
     * null.
     */
    private int praiseCnt;
    private int commentCnt;
    private int comment;
    private String articleContent;

    public String getArticleContent() {
        return articleContent;
    }

    public int getComment() {
        return comment;
    }

    public int getCommentCnt() {
        return commentCnt;
    }

    public String getId() {
        return id;
    }

    public int getPraiseCnt() {
        return praiseCnt;
    }

    public String getSupportStatus() {
        return supportStatus;
    }

    public void setArticleContent(String articleContent) {
        this.articleContent = articleContent;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public void setCommentCnt(int commentCnt) {
        this.commentCnt = commentCnt;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPraiseCnt(int praiseCnt) {
        this.praiseCnt = praiseCnt;
    }

    public void setSupportStatus(String supportStatus) {
        this.supportStatus = supportStatus;
    }
}
