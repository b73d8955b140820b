/*
 * Carries two counters for the profile home page, praise received and total reads, as plain ints
 * that stay 0 until set.
 */
package com.zallato.town.pub.http.impl.mine.pojo;

public class HomePageCntPoJo {

    /**
     * 收获赞数量
     */
    private int praiseCnt;

    /**
     * 累计阅读数量
     */
    private int readCnt;

    public int getPraiseCnt() {
        return praiseCnt;
    }

    public int getReadCnt() {
        return readCnt;
    }

    public void setPraiseCnt(int praiseCnt) {
        this.praiseCnt = praiseCnt;
    }

    public void setReadCnt(int readCnt) {
        this.readCnt = readCnt;
    }
}
