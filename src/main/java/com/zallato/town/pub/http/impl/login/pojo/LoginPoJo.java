/*
 * Holds the member id, phone number and sntToken that the login-type requests declare as their
 * result type. Each field is a plain String with a getter and a setter, and stays null until set.
 */
package com.zallato.town.pub.http.impl.login.pojo;

public class LoginPoJo {
    private String memberId;
    private String memberPhone;
    private String sntToken;

    public String getMemberId() {
        return memberId;
    }

    public String getMemberPhone() {
        return memberPhone;
    }

    public String getSntToken() {
        return sntToken;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
    }

    public void setSntToken(String sntToken) {
        this.sntToken = sntToken;
    }
}
