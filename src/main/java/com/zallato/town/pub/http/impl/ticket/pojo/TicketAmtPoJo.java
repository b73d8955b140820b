/*
 * Pairs a member id with an int ticket amount; when never set, the amount reads 0 and the id reads
 * null.
 */
package com.zallato.town.pub.http.impl.ticket.pojo;

public class TicketAmtPoJo {
    private String  memberId;
    private int     ticketAmt;

    public String getMemberId() {
        return memberId;
    }

    public int getTicketAmt() {
        return ticketAmt;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setTicketAmt(int ticketAmt) {
        this.ticketAmt = ticketAmt;
    }
}
