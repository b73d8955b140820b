/*
 * Carries the result of checking an exchange code: the code, its id, the linked ticket id and a
 * card type. It implements Serializable so Java serialization can write it whole.
 */
package com.zallato.town.pub.http.impl.ticket.pojo;

import java.io.Serializable;

public class CheckExchangePoJo implements Serializable{

    /**
     * Left at 0 when never set, which the note reads as valid.
     */
    private int cardType;                   //0  有效
    private String exchangeCode;
    private String exchangeCodeId;
    private String ticketId;

    public int getCardType() {
        return cardType;
    }

    public String getExchangeCode() {
        return exchangeCode;
    }

    public String getExchangeCodeId() {
        return exchangeCodeId;
    }

    public String getTicketId() {
        return ticketId;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setExchangeCode(String exchangeCode) {
        this.exchangeCode = exchangeCode;
    }

    public void setExchangeCodeId(String exchangeCodeId) {
        this.exchangeCodeId = exchangeCodeId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }
}
