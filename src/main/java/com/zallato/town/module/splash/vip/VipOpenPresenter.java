/*
 * Wraps the network calls of the membership screen. Each method builds a request, enqueues it with
 * a MyCallback, and forwards success or failure to one VipOpenView callback as a flag plus a
 * message, with null data on error. Every callback first checks isViewAttached, so replies that
 * arrive after the view has detached are dropped. requestOrderPayWithType and startPayQuery, which
 * the activity also calls, are inherited from BasePayCheckPresenter.
 */
package com.zallato.town.module.splash.vip;

import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.town.pub.base.BasePayCheckPresenter;
import com.zallato.town.pub.http.impl.login.pojo.UserPoJo;
import com.zallato.town.pub.http.impl.member66.QueryAdvertRequest;
import com.zallato.town.pub.http.impl.member66.QueryTicketsRequest;
import com.zallato.town.pub.http.impl.member66.pojo.AdvertPoJo;
import com.zallato.town.pub.http.impl.member66.pojo.TicketPoJo;
import com.zallato.town.pub.http.impl.mine.QueryMemberInfoRequest;
import com.zallato.town.pub.http.impl.order.SaveTickerOrderRequest;
import com.zallato.town.pub.http.impl.order.pojo.OrderSavePoJo;
import com.zallato.town.pub.http.impl.ticket.WriteOffCodesRequest;

import java.util.List;

public class VipOpenPresenter extends BasePayCheckPresenter<VipOpenView> {
    /**
     * quiet is passed through untouched so that onUserInfo can tell the startup check from later
     * reloads.
     */
    public void loadUserInfo(String memberId, boolean quiet) {
        new QueryMemberInfoRequest(memberId).enqueue(new MyCallback<UserPoJo>() {
            @Override
            public void onSuccess(UserPoJo data, String message) {
                // view is only used while attached; without this check a late reply would call
                // into a detached screen.
                if (!isViewAttached()) {
                    return;
                }
                view.onUserInfo(true, message, data, quiet);
            }

            @Override
            public void onError(int code, boolean isLogicError, String errorMsg) {
                if (!isViewAttached()) {
                    return;
                }
                view.onUserInfo(false, errorMsg, null, quiet);
            }
        });
    }

    public void loadAdverts(int type) {
        // type is forwarded as given; the activity passes 2.
        new QueryAdvertRequest(type).enqueue(new MyCallback<List<AdvertPoJo>>() {
            @Override
            public void onSuccess(List<AdvertPoJo> data, String message) {
                if (!isViewAttached()) {
                    return;
                }
                view.onAdverts(true, message, data);
            }

            @Override
            public void onError(int code, boolean isLogicError, String errorMsg) {
                if (!isViewAttached()) {
                    return;
                }
                view.onAdverts(false, errorMsg, null);
            }
        });
    }

    public void loadTickets() {
        // On error the list is null, and onTickets returns before reading it.
        new QueryTicketsRequest().enqueue(new MyCallback<List<TicketPoJo>>() {
            @Override
            public void onSuccess(List<TicketPoJo> data, String message) {
                if (!isViewAttached()) {
                    return;
                }
                view.onTickets(true, message, data);
            }

            @Override
            public void onError(int code, boolean isLogicError, String errorMsg) {
                if (!isViewAttached()) {
                    return;
                }
                view.onTickets(false, errorMsg, null);
            }
        });
    }

    public void writeOffCode(String code) {
        // The second request argument is fixed at 1. On success onWriteOff gets code 0; on error
        // it gets the code from onError, which the activity matches against 71001 and 71002.
        new WriteOffCodesRequest(code, 1).enqueue(new MyCallback<Void>() {
            @Override
            public void onSuccess(Void data, String message) {
                if (!isViewAttached()) {
                    return;
                }
                view.onWriteOff(true, message, 0);
            }

            @Override
            public void onError(int code, boolean isLogicError, String errorMsg) {
                if (!isViewAttached()) {
                    return;
                }
                view.onWriteOff(false, errorMsg, code);
            }
        });
    }

    public void saveTicketOrder(int type, String ticketId, int totalPrice, int write) {
        // Only ticketId goes into the request; type is captured by the callback and echoed to
        // onOrderSaved so the activity knows which pay channel was chosen.
        new SaveTickerOrderRequest(ticketId).enqueue(new MyCallback<OrderSavePoJo>() {
            @Override
            public void onSuccess(OrderSavePoJo data, String message) {
                if (!isViewAttached()) {
                    return;
                }
                view.onOrderSaved(type, true, message, data);
            }

            @Override
            public void onError(int code, boolean isLogicError, String errorMsg) {
                if (!isViewAttached()) {
                    return;
                }
                view.onOrderSaved(type, false, errorMsg, null);
            }
        });
    }

}
