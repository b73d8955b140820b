/*
 * Holds one travel-card offer as plain fields with getters and setters, mixing text fields for
 * names, image and validity with int fields for card type, fees and prices. It also carries
 * extra-prefixed fields for today's price, the chosen quantity and a date to display. Nothing is
 * computed or validated here.
 */
package com.zallato.town.pub.http.impl.ticket.pojo;

import java.io.Serializable;

public class TravelCardPoJo implements Serializable {
    private String ticketName, ticketTitle, ticketSubtitle, ticketDetail, ticketImg;
    /**
     * The validity bounds are preformatted strings, so their format depends on whoever sets them,
     * and no order between begin and end is enforced.
     */
    private String validBeginStr, validEndStr;
    /**
     * Only extraBuyNum has an initializer in this declaration, so a new object starts with a
     * quantity of 1 while the other four ints start at 0. All prices and fees are whole ints, so a
     * fractional amount cannot be held.
     */
    private int cardType, annualMembershipFee, memberPrice, extraTodayOfflinePrice, extraBuyNum = 1;// extraTodayOfflinePrice 今日购票价格,extraBuyNum 购票数量 默认1
    private String extraSingleDate, id, giveAppType; // extraSingleDate 需要显示的单次卡的有效日期

    public int getAnnualMembershipFee() {
        return annualMembershipFee;
    }

    public int getCardType() {
        return cardType;
    }

    public int getExtraBuyNum() {
        return extraBuyNum;
    }

    public String getExtraSingleDate() {
        return extraSingleDate;
    }

    public int getExtraTodayOfflinePrice() {
        return extraTodayOfflinePrice;
    }

    public String getGiveAppType() {
        return giveAppType;
    }

    public String getId() {
        return id;
    }

    public int getMemberPrice() {
        return memberPrice;
    }

    public String getTicketDetail() {
        return ticketDetail;
    }

    public String getTicketImg() {
        return ticketImg;
    }

    public String getTicketName() {
        return ticketName;
    }

    public String getTicketSubtitle() {
        return ticketSubtitle;
    }

    public String getTicketTitle() {
        return ticketTitle;
    }

    public String getValidBeginStr() {
        return validBeginStr;
    }

    public String getValidEndStr() {
        return validEndStr;
    }

    public void setAnnualMembershipFee(int annualMembershipFee) {
        this.annualMembershipFee = annualMembershipFee;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    /**
     * Accepts any int, including 0 or negative values, and replaces the default of 1; nothing here
     * keeps the quantity positive.
     */
    public void setExtraBuyNum(int extraBuyNum) {
        this.extraBuyNum = extraBuyNum;
    }

    public void setExtraSingleDate(String extraSingleDate) {
        this.extraSingleDate = extraSingleDate;
    }

    public void setExtraTodayOfflinePrice(int extraTodayOfflinePrice) {
        this.extraTodayOfflinePrice = extraTodayOfflinePrice;
    }

    public void setGiveAppType(String giveAppType) {
        this.giveAppType = giveAppType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMemberPrice(int memberPrice) {
        this.memberPrice = memberPrice;
    }

    public void setTicketDetail(String ticketDetail) {
        this.ticketDetail = ticketDetail;
    }

    public void setTicketImg(String ticketImg) {
        this.ticketImg = ticketImg;
    }

    public void setTicketName(String ticketName) {
        this.ticketName = ticketName;
    }

    public void setTicketSubtitle(String ticketSubtitle) {
        this.ticketSubtitle = ticketSubtitle;
    }

    public void setTicketTitle(String ticketTitle) {
        this.ticketTitle = ticketTitle;
    }

    public void setValidBeginStr(String validBeginStr) {
        this.validBeginStr = validBeginStr;
    }

    public void setValidEndStr(String validEndStr) {
        this.validEndStr = validEndStr;
    }
}
