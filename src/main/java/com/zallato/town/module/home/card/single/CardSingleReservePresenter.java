/*
 * Sends three ticket requests and hands each outcome to the attached view: calendar prices for a
 * date range, the ticket's time limit, and saving an order for a day and count. Each method builds
 * its request, enqueues it with a callback and returns at once. The result arrives later through
 * the matching show method. The calls are independent, so several may be in flight at once and
 * their results can arrive in any order.
 */
package com.zallato.town.module.home.card.single;

import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.town.pub.http.impl.order.SaveTickerOrderRequest;
import com.zallato.town.pub.http.impl.order.pojo.OrderSavePoJo;
import com.zallato.town.pub.http.impl.ticket.QueryCalendarPriceRequest;
import com.zallato.town.pub.http.impl.ticket.QueryTicketTimeLimitRequest;
import com.zallato.town.pub.http.impl.ticket.pojo.CalendarPricePoJo;
import com.zallato.town.pub.http.impl.ticket.pojo.TicketTimePoJo;
import com.cynetix.core.base.presenter.BasePresenter;

import java.util.List;

public class CardSingleReservePresenter extends BasePresenter<CardSingleReserveView> {

    public void queryCalendarPrice(String ticketId, String startDate, String endDate) {

        QueryCalendarPriceRequest request = new QueryCalendarPriceRequest(ticketId, startDate, endDate);
        request.enqueue(new MyCallback<List<CalendarPricePoJo>>() {
            @Override
            public void onSuccess(List<CalendarPricePoJo> data, String message) {
                // The view may have detached while the request was pending, so a result is
                // reported only if a view is still attached; otherwise it is dropped.
                if (isViewAttached()) {
                    view.showCalendarPrice(true, message, data);
                }
            }

            @Override
            public void onError(int code, boolean unKnowEx, String message) {
                // On failure the view gets the message and null data; the error code and the
                // unknown-exception flag are not passed on.
                if (isViewAttached()) {
                    view.showCalendarPrice(false, message, null);
                }
            }
        });


    }

    public void queryTicketTimeLimit(String ticketId) {
        QueryTicketTimeLimitRequest queryTicketTimeLimitRequest = new QueryTicketTimeLimitRequest(ticketId);
        queryTicketTimeLimitRequest.enqueue(new MyCallback<TicketTimePoJo>() {
            @Override
            public void onSuccess(TicketTimePoJo data, String message) {
                if (isViewAttached()) {
                    view.showTicketTime(true, message, data);
                }
            }

            @Override
            public void onError(int code, boolean unKnowEx, String message) {
                if (isViewAttached()) {
                    view.showTicketTime(false, message, null);
                }
            }
        });
    }

    /**
     * num is passed unchanged to the request and is not checked here, so a zero or negative count
     * is not rejected by this method.
     */
    public void saveTicketOrder(String ticketId, String day, int num) {
        SaveTickerOrderRequest saveTickerOrderRequest = new SaveTickerOrderRequest(ticketId, day, num);
        saveTickerOrderRequest.enqueue(new MyCallback<OrderSavePoJo>() {
            @Override
            public void onSuccess(OrderSavePoJo data, String message) {
                if (isViewAttached()) {
                    view.showOrderSaveResult(true, message, data);
                }
            }

            @Override
            public void onError(int code, boolean unKnowEx, String message) {
                if (isViewAttached()) {
                    view.showOrderSaveResult(false, message, null);
                }
            }
        });
    }
}
