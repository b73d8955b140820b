/*
 * Sends the four ticket and order requests for the card screens and forwards each outcome to the
 * attached CardPageView. Each method builds a request object and enqueues it. Its callback maps
 * onSuccess to a true flag with the data, and onError to a false flag with null data and the
 * message; the error code and the system-error flag are dropped. Every callback first checks
 * isViewAttached(), so a response that arrives after the view is detached is thrown away. No state
 * is kept between calls, so responses can arrive in any order.
 */
package com.zallato.town.module.home.card;

import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.town.pub.http.impl.order.SaveTickerOrderRequest;
import com.zallato.town.pub.http.impl.order.pojo.OrderSavePoJo;
import com.zallato.town.pub.http.impl.ticket.QueryCalendarPriceRequest;
import com.zallato.town.pub.http.impl.ticket.QueryTicketTimeLimitRequest;
import com.zallato.town.pub.http.impl.ticket.QueryTravelCardRequest;
import com.zallato.town.pub.http.impl.ticket.pojo.CalendarPricePoJo;
import com.zallato.town.pub.http.impl.ticket.pojo.TicketTimePoJo;
import com.zallato.town.pub.http.impl.ticket.pojo.TravelCardPoJo;
import com.cynetix.core.base.presenter.BasePresenter;

import java.util.List;

public class CardPresenter extends BasePresenter<CardPageView> {

    /**
     * cardType is final so the anonymous callbacks can capture it and hand it back unchanged,
     * letting the view match the response to its query.
     */
    public void loadTravelCards(final int cardType, String cardName) {
        new QueryTravelCardRequest(cardType, cardName).enqueue(new MyCallback<List<TravelCardPoJo>>() {
            @Override
            public void onSuccess(List<TravelCardPoJo> data, String msg) {
                if (isViewAttached()) {
                    view.onTravelCards(true, msg, data, cardType);
                }
            }

            @Override
            public void onError(int errorCode, boolean isSystemError, String msg) {
                if (isViewAttached()) {
                    view.onTravelCards(false, msg, null, cardType);
                }
            }
        });
    }

    public void loadTicketTime(final String cardId) {
        new QueryTicketTimeLimitRequest(cardId).enqueue(new MyCallback<TicketTimePoJo>() {
            @Override
            public void onSuccess(TicketTimePoJo data, String msg) {
                if (isViewAttached()) {
                    view.onTicketTime(true, msg, data);
                }
            }

            @Override
            public void onError(int errorCode, boolean isSystemError, String msg) {
                if (isViewAttached()) {
                    view.onTicketTime(false, msg, null);
                }
            }
        });
    }

    /**
     * The dates are passed on as given; CardSingleActivity sends the same yyyy-MM-dd day for both
     * ends to get one day's price.
     */
    public void loadCalendarPrice(String ticketId, String startDate, String endDate) {
        new QueryCalendarPriceRequest(ticketId, startDate, endDate).enqueue(new MyCallback<List<CalendarPricePoJo>>() {
            @Override
            public void onSuccess(List<CalendarPricePoJo> pricePoJos, String msg) {
                if (isViewAttached()) {
                    view.onCalendarPrice(true, msg, pricePoJos);
                }
            }

            @Override
            public void onError(int errorCode, boolean isSystemError, String msg) {
                if (isViewAttached()) {
                    view.onCalendarPrice(false, msg, null);
                }
            }
        });
    }

    /**
     * count is passed on as it is; nothing here checks that it is positive.
     */
    public void saveTicketOrder(String ticketId, String useDate, int count) {
        new SaveTickerOrderRequest(ticketId, useDate, count).enqueue(new MyCallback<OrderSavePoJo>() {
            @Override
            public void onSuccess(OrderSavePoJo data, String msg) {
                if (isViewAttached()) {
                    view.onOrderSaved(true, msg, data);
                }
            }

            @Override
            public void onError(int errorCode, boolean isSystemError, String msg) {
                if (isViewAttached()) {
                    view.onOrderSaved(false, msg, null);
                }
            }
        });
    }
}
