/*
 * Holds the member's purse summary that QueryPurseRequest is typed to return: a member id and
 * three integer figures, creditLine, purseTrue and purseFalse. Unlike the list entry classes, it
 * implements no interface, so it is neither Serializable nor a MultiItemEntity.
 */
package com.zallato.town.pub.http.impl.purse.pojo;

public class PursePoJo {

    private int creditLine;
    private String memberId;
    private int purseFalse;
    private int purseTrue;

    public int getCreditLine() {
        return creditLine;
    }

    public String getMemberId() {
        return memberId;
    }

    public int getPurseFalse() {
        return purseFalse;
    }

    public int getPurseTrue() {
        return purseTrue;
    }

    public void setCreditLine(int creditLine) {
        this.creditLine = creditLine;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setPurseFalse(int purseFalse) {
        this.purseFalse = purseFalse;
    }

    public void setPurseTrue(int purseTrue) {
        this.purseTrue = purseTrue;
    }
}
