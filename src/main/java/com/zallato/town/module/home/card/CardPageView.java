/*
 * Callback contract that CardPresenter calls with each network result. Every method gets a success
 * flag and a message, and the payload is null whenever the flag is false.
 */
package com.zallato.town.module.home.card;

import com.zallato.town.pub.http.impl.order.pojo.OrderSavePoJo;
import com.zallato.town.pub.http.impl.ticket.pojo.CalendarPricePoJo;
import com.zallato.town.pub.http.impl.ticket.pojo.TicketTimePoJo;
import com.zallato.town.pub.http.impl.ticket.pojo.TravelCardPoJo;

import java.util.List;

import app.base.AdapterListener;

public interface CardPageView extends AdapterListener {

    /**
     * cardType echoes the value given to the request, so the receiver can tell which query
     * answered.
     */
    void onTravelCards(boolean isSuccess, String msg, List<TravelCardPoJo> travelCards, int cardType);

    void onTicketTime(boolean isSuccess, String msg, TicketTimePoJo ticketTime);

    void onOrderSaved(boolean isSuccess, String msg, OrderSavePoJo order);

    void onCalendarPrice(boolean isSuccess, String msg, List<CalendarPricePoJo> pricePoJos);
}
