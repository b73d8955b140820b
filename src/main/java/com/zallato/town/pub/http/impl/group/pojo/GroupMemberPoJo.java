/*
 * Holds one member of a group as plain get/set fields and serves as a list item through
 * MultiItemEntity, with getItemType fixed at 0 so every member is the same view type. Setters
 * store values as given; only getHeadImg changes a value on read, passing the stored image through
 * BusinessUtil.toThumbnailUrl.
 */
package com.zallato.town.pub.http.impl.group.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zallato.town.pub.util.BusinessUtil;

public class GroupMemberPoJo implements MultiItemEntity {

    private String groupId;
    private String headImg;

    private String id;
    private String joinTime;

    private String memberId;
    private String memberTicketId;
    /**
     * Starts as TYPE_NO_ASSEMBLE, so a member whose type is never set reads as "0" rather than
     * null.
     */
    private String memberType = GroupMemberPoJo.TYPE_NO_ASSEMBLE;
    private String nickName;

    /**
     * STATUS_NO_USE shares the value "0" with TYPE_NO_ASSEMBLE, so a status must not be checked
     * against the TYPE_ constants or the reverse.
     */
    private String status;

    /** 未使用 */
    public static final String STATUS_NO_USE = "0";
    /** 已使用 */
    public static final String STATUS_USED = "1";
    /** 子女 */
    public static final String TYPE_CHILD = "2";
    /** 老人 */
    public static final String TYPE_OLDEN = "3";
    /** 未聚合 */
    public static final String TYPE_NO_ASSEMBLE = "0";
    /** 分享 */
    public static final String TYPE_SHARE = "1";

    public String getGroupId() {
        return this.groupId;
    }

    public String getHeadImg() {
        // Returns the converted URL, not the stored value, so copying getHeadImg into setHeadImg
        // of another member stores the converted form.
        return BusinessUtil.toThumbnailUrl(this.headImg);
    }

    public String getId() {
        return this.id;
    }

    public String getJoinTime() {
        return this.joinTime;
    }

    public String getMemberId() {
        return this.memberId;
    }

    public String getMemberTicketId() {
        return this.memberTicketId;
    }

    public String getMemberType() {
        return this.memberType;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getStatus() {
        return this.status;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJoinTime(String joinTime) {
        this.joinTime = joinTime;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMemberTicketId(String memberTicketId) {
        this.memberTicketId = memberTicketId;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int getItemType() {
        return 0;
    }

}
