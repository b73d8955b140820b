/*
 * Holds one group record, carrying its name, photo, times, status and headcount along with its
 * members as a list of GroupMemberPoJo. It implements MultiItemEntity with getItemType always 0,
 * so every record is a single view type in a list adapter; every other method only reads or
 * replaces a field.
 */
package com.zallato.town.pub.http.impl.group.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class GroupRecordPoJo implements MultiItemEntity {

    private String groupName;
    /**
     * Primitive int, so it reads 0 when unset; nothing here ties it to the size of memberDetails.
     */
    private int groupPerson;
    private String groupPhoto;
    private String groupTime;

    private String id;
    private List<GroupMemberPoJo> memberDetails;

    private String memberId;
    private String memberTicketId;

    private String status;
    private String validTime;

    public String getGroupName() {
        return this.groupName;
    }

    public int getGroupPerson() {
        return this.groupPerson;
    }

    public String getGroupPhoto() {
        return this.groupPhoto;
    }

    public String getGroupTime() {
        return this.groupTime;
    }

    public String getId() {
        return this.id;
    }

    /**
     * Returns the held list itself, not a copy, so changes made through it alter this record; it
     * is null until setMemberDetails is called.
     */
    public List<GroupMemberPoJo> getMemberDetails() {
        return this.memberDetails;
    }

    public String getMemberId() {
        return this.memberId;
    }

    public String getMemberTicketId() {
        return this.memberTicketId;
    }

    public String getStatus() {
        return this.status;
    }

    /**
     * Kept as the string it was set to; nothing in this class parses it.
     */
    public String getValidTime() {
        return this.validTime;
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

    public void setId(String id) {
        this.id = id;
    }

    public void setMemberDetails(List<GroupMemberPoJo> memberDetails) {
        this.memberDetails = memberDetails;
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

    @Override
    public int getItemType() {
        return 0;
    }

}
