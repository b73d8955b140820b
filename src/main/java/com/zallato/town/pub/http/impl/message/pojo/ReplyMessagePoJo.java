/*
 * Data holder for one reply notice. It carries three ids that point at different things: the reply
 * itself, the mark it sits under and the top comment of its thread. It also holds the replier's
 * profile, the reply text and a copy of the mark's title, content and media for the preview.
 * getItemType always returns 0, so it shares one list with PraiseMessagePoJo, which returns 1.
 */
package com.zallato.town.pub.http.impl.message.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A "replied to your mark" message (CommentInfoAdapter item type 0). markId is the mark, commentId
 * the reply (also the paging cursor with type), memberId/nickName the one who replied, whom an
 * answer goes to; firstCommentId is the top comment of the thread.
 */
public class ReplyMessagePoJo implements MultiItemEntity {
    /**
     * Serves two jobs, as the reply's own id and, paired with type, as the cursor for the next
     * page, so both must come from the last item of a page.
     */
    private String commentId;//评论ID
    private String markId;//打卡ID
    /**
     * Held apart from commentId, so answering inside a thread can name both the top comment and
     * the reply being answered.
     */
    private String firstCommentId;//一级评论ID
    private String type;
    private String memberId;//回复人
    private String nickName;
    private String headImg;
    /**
     * An int, so it reads 0 when the server omits it.
     */
    private int memberLevel;
    private String time;//回复时间 yyyy-MM-dd HH:mm:ss
    /**
     * replyContent is what was written to you, while content below is the mark's own text; the two
     * must not be swapped in the row.
     */
    private String replyContent;//回复内容
    private String title;//打卡标题
    private String content;//打卡内容
    private String fileCover;//视频封面
    private String url;//打卡图片

    public String getCommentId() {
        return commentId;
    }

    public String getMarkId() {
        return markId;
    }

    public String getFirstCommentId() {
        return firstCommentId;
    }

    public String getType() {
        return type;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public String getTime() {
        return time;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getFileCover() {
        return fileCover;
    }

    public String getUrl() {
        return url;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setMarkId(String markId) {
        this.markId = markId;
    }

    public void setFirstCommentId(String firstCommentId) {
        this.firstCommentId = firstCommentId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFileCover(String fileCover) {
        this.fileCover = fileCover;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * A constant 0; it must stay different from PraiseMessagePoJo's 1, or both kinds of message
     * would share one layout.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
