/*
 * Describes one vehicle linked to a member: its plate, its own id, the owning member id and the
 * noSense flag, all set and read through plain accessors.
 */
package com.zallato.town.pub.http.impl.mine.pojo;

public class MemberCarPoJo {

    /**
     * 车牌号
     */
    private String carNo;

    /**
     * 主键
     */
    private String id;

    /**
     * 用户id
     */
    private String memberId;

    /**
     * 是否无感车
     */
    private int noSense;

    public String getCarNo() {
        return carNo;
    }

    public String getId() {
        return id;
    }

    public String getMemberId() {
        return memberId;
    }

    /**
     * noSense is an int rather than a boolean, so callers compare it with a number; it is 0 until
     * set.
     */
    public int getNoSense() {
        return noSense;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setNoSense(int noSense) {
        this.noSense = noSense;
    }
}
