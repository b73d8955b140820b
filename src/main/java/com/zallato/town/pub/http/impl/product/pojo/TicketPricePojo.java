/*
 * Holds one ticket price row, the element type returned by GetPlayTicketPriceByIdRequest, as a
 * bean with plain getters and setters. It implements MultiItemEntity and reports view type 1.
 */
package com.zallato.town.pub.http.impl.product.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TicketPricePojo implements MultiItemEntity {
   /**
    * An int whose meaning is not defined in this class; it reads 0 when unset.
    */
   private int cardType;
   private String id;
   /**
    * All prices here are ints with no unit given, defaulting to 0 when unset.
    */
   private int memberPrice;//价格
   private int offlinePrice;
   private int ssMemberPrice;
   private int supportCnt;
    /**
     * 票图
     */
   private String ticketImg;
    /**
     * 票标题
     */
   private String ticketTitle;
    /**
     * Starts false explicitly and, unlike the other fields, is read through the boolean-style
     * isSsIsShowIcon getter.
     */
    private boolean ssIsShowIcon=false;//会员专属图标

    public int getCardType() {
        return cardType;
    }

    public String getId() {
        return id;
    }

    public int getMemberPrice() {
        return memberPrice;
    }

    public int getOfflinePrice() {
        return offlinePrice;
    }

    public int getSsMemberPrice() {
        return ssMemberPrice;
    }

    public int getSupportCnt() {
        return supportCnt;
    }

    public String getTicketImg() {
        return ticketImg;
    }

    public String getTicketTitle() {
        return ticketTitle;
    }

    public boolean isSsIsShowIcon() {
        return ssIsShowIcon;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMemberPrice(int memberPrice) {
        this.memberPrice = memberPrice;
    }

    public void setOfflinePrice(int offlinePrice) {
        this.offlinePrice = offlinePrice;
    }

    public void setSsIsShowIcon(boolean ssIsShowIcon) {
        this.ssIsShowIcon = ssIsShowIcon;
    }

    public void setSsMemberPrice(int ssMemberPrice) {
        this.ssMemberPrice = ssMemberPrice;
    }

    public void setSupportCnt(int supportCnt) {
        this.supportCnt = supportCnt;
    }

    public void setTicketImg(String ticketImg) {
        this.ticketImg = ticketImg;
    }

    public void setTicketTitle(String ticketTitle) {
        this.ticketTitle = ticketTitle;
    }

    @Override
    public int getItemType() {
        // Constant 1 for every ticket, distinct from the 0 that ShopDetailPoJo returns.
        return 1;
    }
}
