/*
 * Holds two coupon counts, usable and unusable. Both default to 0 when never set, and nothing
 * links them or checks for negative values.
 */
package com.zallato.town.pub.http.impl.ticket.pojo;

public class CouponAmtPoJo {

    private int unUsefulCards;      //不可使用的券数量
    private int usefulCards;        //可使用的券数量

    public int getUnUsefulCards() {
        return unUsefulCards;
    }

    public int getUsefulCards() {
        return usefulCards;
    }

    public void setUnUsefulCards(int unUsefulCards) {
        this.unUsefulCards = unUsefulCards;
    }

    public void setUsefulCards(int usefulCards) {
        this.usefulCards = usefulCards;
    }
}
