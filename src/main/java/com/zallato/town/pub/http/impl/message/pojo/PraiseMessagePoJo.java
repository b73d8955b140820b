/*
 * Data holder for one praise notice, filled field by field through its setters. getItemType always
 * returns 1, while ReplyMessagePoJo returns 0. That lets a multi-type list hold both kinds of
 * message side by side, with each row bound to its own layout. The paging cursor fields and the
 * praised mark's own fields travel together in each item.
 */
package com.zallato.town.pub.http.impl.message.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A "praised your mark" message (CommentInfoAdapter item type 1). id is the praised mark's id; esid
 * and type are the paging cursor that the next page's request sends back (lastId, type).
 */
public class PraiseMessagePoJo implements MultiItemEntity {
    private String id;//打卡ID
    private String esid;//点赞记录ID
    private String type;
    private String memberId;//点赞人
    private String nickName;
    private String headImg;
    /**
     * An int, so a reply without a level leaves 0 rather than null.
     */
    private int memberLevel;
    /**
     * Stays a string: nothing here parses or checks it, so any formatting or sorting by time has
     * to parse it first.
     */
    private String time;//点赞时间 yyyy-MM-dd HH:mm:ss
    private String title;//打卡标题
    private String content;//打卡内容
    /**
     * fileCover and url are both plain strings; which one a row uses for its picture is up to the
     * adapter, as this class does not choose.
     */
    private String fileCover;//视频封面
    private String url;//打卡图片

    public String getId() {
        return id;
    }

    public String getEsid() {
        return esid;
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

    public void setId(String id) {
        this.id = id;
    }

    public void setEsid(String esid) {
        this.esid = esid;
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
     * A constant 1 for every instance; it has to stay different from ReplyMessagePoJo's 0, or both
     * message kinds would bind to the same layout.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
