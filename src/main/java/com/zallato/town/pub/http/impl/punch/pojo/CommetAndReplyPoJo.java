/*
 * Holds one comment or reply as a node in a tree. Each node carries its author, text, like count
 * and flags, and childCommentList nests further instances of this same class. It implements the
 * adapter library's MultiItemEntity, so a multi-type list adapter asks getItemType for the row
 * kind. Unlike the mark classes in this package, that kind is a mutable field that callers set per
 * node. All getters return the stored value unchanged except getHeadImg, which passes the avatar
 * through BusinessUtil.toThumbnailUrl.
 */
package com.zallato.town.pub.http.impl.punch.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zallato.town.pub.util.BusinessUtil;

import java.util.List;

public class CommetAndReplyPoJo implements MultiItemEntity {
    private String id;
    private String markId;
    private String memberId;
    private String nickName;
    private String headImg;
    private String memberVersion;
    private int memberLevel;
    private String parentCommentId;
    private String commentContent;
    private int isAnonymous;
    private int praiseCnt;
    private String supportStatus;
    /**
     * Replies are instances of this same class, so a reply can carry its own replies to any depth.
     * The field is null, not an empty list, until setChildCommentList is called, so code walking
     * the tree must check for null at each level.
     */
    private List<CommetAndReplyPoJo> childCommentList;
    private boolean vip;
    /**
     * parentMemberId and parentNickName are stored apart from parentCommentId. Nothing here keeps
     * the three consistent, so whoever fills one must fill the others.
     */
    private String parentMemberId;
    private String parentNickName;
    private String commentTime;
    private String firstCommentId;

    /**
     * Starts at 0. The adapter receives 0 for any node whose setItemType was never called.
     */
    private int itemType;//多态view时使用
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

    /**
     * Returns the stored value after BusinessUtil.toThumbnailUrl, so it need not equal what
     * setHeadImg stored. Feeding this result back into setHeadImg on another object means the
     * conversion runs again on that object's next read.
     */
    public String getHeadImg() {
        return BusinessUtil.toThumbnailUrl(headImg);
    }

    public String getMemberVersion() {
        return memberVersion;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public String getParentCommentId() {
        return parentCommentId;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public int getIsAnonymous() {
        return isAnonymous;
    }

    public int getPraiseCnt() {
        return praiseCnt;
    }

    public String getSupportStatus() {
        return supportStatus;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller that adds or removes replies
     * changes this node's tree directly.
     */
    public List<CommetAndReplyPoJo> getChildCommentList() {
        return childCommentList;
    }

    public boolean isVip() {
        return vip;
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

    public void setMemberVersion(String memberVersion) {
        this.memberVersion = memberVersion;
    }

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    public void setParentCommentId(String parentCommentId) {
        this.parentCommentId = parentCommentId;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setIsAnonymous(int isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

    public void setPraiseCnt(int praiseCnt) {
        this.praiseCnt = praiseCnt;
    }

    public void setSupportStatus(String supportStatus) {
        this.supportStatus = supportStatus;
    }

    public void setChildCommentList(List<CommetAndReplyPoJo> childCommentList) {
        this.childCommentList = childCommentList;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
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

    public String getFirstCommentId() {
        return firstCommentId;
    }

    public void setFirstCommentId(String firstCommentId) {
        this.firstCommentId = firstCommentId;
    }

    /**
     * Returns whatever setItemType last stored, so one class can serve several row kinds, chosen
     * per instance by the caller.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
