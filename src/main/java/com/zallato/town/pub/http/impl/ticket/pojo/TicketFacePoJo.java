/*
 * Holds one face photo record: its URL, face id and linked user id. It has a no-argument
 * constructor and one that sets all three.
 */
package com.zallato.town.pub.http.impl.ticket.pojo;

public class TicketFacePoJo {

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

    public TicketFacePoJo() {
    }

    public String getFaceId() {
        return faceId;
    }

    public String getUrl() {
        return url;
    }

    public String getUserId() {
        return userId;
    }

    public void setFaceId(String faceId) {
        this.faceId = faceId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Takes faceId first and url second, unlike the field order, so swapping the string arguments
     * still compiles without any warning.
     */
    public TicketFacePoJo(String faceId, String url,String userId ) {
        this.faceId = faceId;
        this.url = url;
        this.userId = userId;
    }
}
