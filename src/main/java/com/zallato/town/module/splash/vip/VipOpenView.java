/*
 * Callbacks that VipOpenPresenter delivers to the membership screen, on top of those of
 * PayCheckView. Each reports success as flag with a message, and any data it carries is null on
 * failure.
 */
package com.zallato.town.module.splash.vip;

import com.zallato.town.pub.http.impl.login.pojo.UserPoJo;
import com.zallato.town.pub.http.impl.member66.pojo.AdvertPoJo;
import com.zallato.town.pub.http.impl.member66.pojo.TicketPoJo;
import com.zallato.town.pub.http.impl.order.pojo.OrderSavePoJo;

import java.util.List;

import app.base.AdapterListener;
import com.zallato.town.pub.base.PayCheckView;

public interface VipOpenView extends AdapterListener, PayCheckView {
    void onUserInfo(boolean flag, String errorMsg, UserPoJo data, boolean quiet);

    /**
     * code is 0 on success and the error code from the request on failure.
     */
    void onWriteOff(boolean flag, String errorMsg, int code);

    void onAdverts(boolean flag, String errorMsg, List<AdvertPoJo> dataList);

    void onTickets(boolean flag, String errorMsg, List<TicketPoJo> dataList);

    void onOrderSaved(int type, boolean flag, String errorMsg, OrderSavePoJo data);
}
