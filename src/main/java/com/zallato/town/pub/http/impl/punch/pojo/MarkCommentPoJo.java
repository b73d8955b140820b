/*
 * Holds one comment on a mark. It names the commenter (memberId, nickName, headImg) and, when the
 * comment answers another, that earlier comment and its author through the parent fields. Times
 * stay as strings and the anonymous flag stays an int, exactly as the reply gives them.
 * getItemType always returns 0.
 */
package com.zallato.town.pub.http.impl.punch.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * One comment or reply shown under a mark (MarkDetailPoJo.markCommentList). It is the type 0 row of
 * TextAdapter, which shows "nickName：commentContent". Serializable because MarkDetailPoJo is.
 */
public class MarkCommentPoJo implements Serializable, MultiItemEntity {
    private String id;
    /**
     * The id of the mark this comment sits under, which a reply sends back along with the comment
     * it answers.
     */
    private String markId;
    private String memberId;
    private String nickName;
    private String headImg;
    private String commentContent;
    /**
     * The three parent fields describe the comment being answered. They are read as a group:
     * parentNickName names whom the reply is aimed at, and parentCommentId and parentMemberId
     * identify that comment and its author.
     */
    private String parentCommentId;
    private String parentMemberId;
    private String parentNickName;
    /**
     * Kept as the string the server sends; nothing here parses or orders it.
     */
    private String commentTime;
    /**
     * An int flag rather than a boolean, so code tests its value; 0 is what it holds when the
     * server leaves it out.
     */
    private int isAnonymous;

    public String getId() {
        return id;
    }

    public String getMarkId() {
        return markId;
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

    public String getCommentContent() {
        return commentContent;
    }

    public String getParentCommentId() {
        return parentCommentId;
    }

    public String getParentMemberId() {
        return parentMemberId;
    }

    public String getParentNickName() {
        return parentNickName;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public int getIsAnonymous() {
        return isAnonymous;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMarkId(String markId) {
        this.markId = markId;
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

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setParentCommentId(String parentCommentId) {
        this.parentCommentId = parentCommentId;
    }

    public void setParentMemberId(String parentMemberId) {
        this.parentMemberId = parentMemberId;
    }

    public void setParentNickName(String parentNickName) {
        this.parentNickName = parentNickName;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public void setIsAnonymous(int isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

    /**
     * A constant 0, matching the comment row type of the adapter that lists these.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
