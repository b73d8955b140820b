/*
 * Holds one recharge rule that QueryRulesRequest is typed to return. It has ids and a name for the
 * rule and its promotion, a referee string, and four integers: spendAmount, giftAmount, joinLimit
 * and useLimit. It is Serializable, so an instance can go through Java serialization, for example
 * as an Android Intent extra. Every field added here must be serializable too, or writing the
 * object fails.
 */
package com.zallato.town.pub.http.impl.recharge.pojo;

import java.io.Serializable;

public class ReChangeListPoJo implements Serializable {

    /**
     * Integer amounts whose unit this class does not state. An instance built without setting them
     * holds 0.
     */
    private int giftAmount;
    private String id;
    private int joinLimit;
    private String promotionId;
    private String promotionName;
    private String referee;
    private int spendAmount;
    private int useLimit;

    public int getGiftAmount() {
        return giftAmount;
    }

    public String getId() {
        return id;
    }

    public int getJoinLimit() {
        return joinLimit;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public String getReferee() {
        return referee;
    }

    public int getSpendAmount() {
        return spendAmount;
    }

    public int getUseLimit() {
        return useLimit;
    }

    public void setGiftAmount(int giftAmount) {
        this.giftAmount = giftAmount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJoinLimit(int joinLimit) {
        this.joinLimit = joinLimit;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public void setReferee(String referee) {
        this.referee = referee;
    }

    public void setSpendAmount(int spendAmount) {
        this.spendAmount = spendAmount;
    }

    public void setUseLimit(int useLimit) {
        this.useLimit = useLimit;
    }

}
