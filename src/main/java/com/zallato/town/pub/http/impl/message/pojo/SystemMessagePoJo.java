/*
 * Record for one system message, holding member id, content, nickname and send time as strings. It
 * implements MultiItemEntity so a BaseRecyclerViewAdapterHelper multi-type adapter can list it.
 */
package com.zallato.town.pub.http.impl.message.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SystemMessagePoJo implements MultiItemEntity {
    /**
     * Constant 0 for every instance, so all system messages share the single view type registered
     * under 0.
     */
    @Override
    public int getItemType() {
        return 0;
    }


    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * sendTime is returned exactly as stored; no date parsing or formatting happens here.
     */
    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    private String memberId;
    private String messageContent;
    private String nickName;
    private String sendTime;
}
