/*
 * Callbacks through which the presenter reports the outcome of each request to the reserve screen.
 * succ tells success from failure; on failure resultData is null and message carries the error
 * text.
 */
package com.zallato.town.module.home.card.single;

import com.zallato.town.pub.http.impl.order.pojo.OrderSavePoJo;
import com.zallato.town.pub.http.impl.ticket.pojo.CalendarPricePoJo;
import com.zallato.town.pub.http.impl.ticket.pojo.TicketTimePoJo;

import java.util.List;

import app.base.AdapterListener;

public interface CardSingleReserveView extends AdapterListener {

    void showCalendarPrice(boolean succ, String message, List<CalendarPricePoJo> resultData);

    void showTicketTime(boolean succ, String message, TicketTimePoJo resultData);

    void showOrderSaveResult(boolean succ, String message, OrderSavePoJo resultData);
}
