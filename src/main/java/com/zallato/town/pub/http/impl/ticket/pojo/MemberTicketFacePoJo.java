/*
 * Holds a member's face photo record together with the member's name, ID number and mobile, for
 * display in a multi-item list. It has the same url, faceId and userId fields as TicketFacePoJo
 * plus the three member fields, and only the default constructor.
 */
package com.zallato.town.pub.http.impl.ticket.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MemberTicketFacePoJo implements MultiItemEntity {

    /**
     * 人脸照数据：URL路径
     */
    private String url;
    /**
     * 人脸照数据：人脸Id
     */
    private String faceId;
    /**
     * 人脸照数据：人脸识别关联的人脸Id:用户身份证号
     */
    private String userId;
    /**
     * 用户名信息：姓名
     */
    private String memberName;
    /**
     * 用户名信息：身份证号
     */
    private String memberIdnumber;
    /**
     * 用户名信息：手机号码
     */
    private String mobile;

    @Override
    public int getItemType() {
        // Always 0, so every face entry uses one view type.
        return 0;
    }

    public String getFaceId() {
        return faceId;
    }

    public String getMemberIdnumber() {
        return memberIdnumber;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The field note ties userId to the ID number, but memberIdnumber is stored separately and
     * nothing here keeps the two equal.
     */
    public String getUserId() {
        return userId;
    }

    public void setFaceId(String faceId) {
        this.faceId = faceId;
    }

    public void setMemberIdnumber(String memberIdnumber) {
        this.memberIdnumber = memberIdnumber;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
