/*
 * Holds two independent int counters, allCnt and praiseAllCnt, with plain getters and setters.
 * Both read 0 until set.
 */
package com.zallato.town.pub.http.impl.punch.pojo;

public class SocialAmtPoJo {
    private int allCnt;
    private int praiseAllCnt;

    public int getAllCnt() {
        return allCnt;
    }

    public int getPraiseAllCnt() {
        return praiseAllCnt;
    }

    public void setAllCnt(int allCnt) {
        this.allCnt = allCnt;
    }

    public void setPraiseAllCnt(int praiseAllCnt) {
        this.praiseAllCnt = praiseAllCnt;
    }
}
