/*
 * Carries a member group record: name, photo, owner, ticket, status and the group and validity
 * times. All fields are plain getters and setters with no checks. The int defaults to 0 and the
 * strings to null when the server leaves a field out.
 */
package com.zallato.town.pub.http.impl.group.pojo;

import java.io.Serializable;

/**
 * The member's group as /ops/group/queryMemberGroup answers it (made when the member has none). The
 * screens only check that the call succeeded and then load the group records.
 */
public class GroupPoJo implements Serializable {
    private String id;
    private String groupName;
    /**
     * An int, so a missing value reads as 0 rather than null.
     */
    private int groupPerson;//成团人数
    private String groupPhoto;
    private String groupTime;
    private String memberId;
    private String memberTicketId;
    /**
     * Kept as the server's string; no values are checked or mapped here.
     */
    private String status;
    /**
     * Kept as text. Comparing it with a time needs parsing with the same pattern first.
     */
    private String validTime;//有效期至 yyyy-MM-dd HH:mm:ss

    public String getId() {
        return id;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getGroupPerson() {
        return groupPerson;
    }

    public String getGroupPhoto() {
        return groupPhoto;
    }

    public String getGroupTime() {
        return groupTime;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMemberTicketId() {
        return memberTicketId;
    }

    public String getStatus() {
        return status;
    }

    public String getValidTime() {
        return validTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupPerson(int groupPerson) {
        this.groupPerson = groupPerson;
    }

    public void setGroupPhoto(String groupPhoto) {
        this.groupPhoto = groupPhoto;
    }

    public void setGroupTime(String groupTime) {
        this.groupTime = groupTime;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMemberTicketId(String memberTicketId) {
        this.memberTicketId = memberTicketId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }
}
