/*
 * Plain holder for five int message counters (chat, praise, replay, sys and total) with a getter
 * and setter for each. Any counter never set stays 0. totalNum is stored as given and is not
 * computed from or checked against the other four.
 */
package com.zallato.town.pub.http.impl.message.pojo;

public class CountMessagePoJo {

    public int getChatNum() {
        return chatNum;
    }

    public void setChatNum(int chatNum) {
        this.chatNum = chatNum;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getReplayNum() {
        return replayNum;
    }

    public void setReplayNum(int replayNum) {
        this.replayNum = replayNum;
    }

    public int getSysNum() {
        return sysNum;
    }

    public void setSysNum(int sysNum) {
        this.sysNum = sysNum;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    /**
     * The fields are declared after their accessors; field order has no effect on behaviour.
     */
    private int chatNum;
    private int praiseNum;
    private int replayNum;
    private int sysNum;
    private int totalNum;
}
