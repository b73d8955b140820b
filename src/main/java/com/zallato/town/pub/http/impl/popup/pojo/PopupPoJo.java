/*
 * Holds one popup entry from QueryPopupListRequest; every field is a String with a plain getter
 * and setter, and nothing is parsed or validated.
 */
package com.zallato.town.pub.http.impl.popup.pojo;

public class PopupPoJo {
    private String id;//弹屏ID
    private String popupName;//弹屏名称
    private String popupImg;//弹屏图片路径
    private String popupLink;//弹屏链接
    private String channelType;//投放渠道
    /**
     * Comparing the time fields requires parsing them first, and this class fixes no format for
     * them.
     */
    private String beginTime;//投放开始时间
    private String endTime;//投放结束时间
    /**
     * status and channelType are strings, so comparisons must use string values such as the "1"
     * and "2" that QueryPopupListRequest sends, not ints.
     */
    private String status;//状态


    public String getBeginTime() {
        return beginTime;
    }

    public String getChannelType() {
        return channelType;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public String getPopupImg() {
        return popupImg;
    }

    public String getPopupLink() {
        return popupLink;
    }

    public String getPopupName() {
        return popupName;
    }

    public String getStatus() {
        return status;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPopupImg(String popupImg) {
        this.popupImg = popupImg;
    }

    public void setPopupLink(String popupLink) {
        this.popupLink = popupLink;
    }

    public void setPopupName(String popupName) {
        this.popupName = popupName;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
