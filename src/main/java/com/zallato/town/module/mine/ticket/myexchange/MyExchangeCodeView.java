/*
 * Callbacks the exchange-code presenter uses to return check and write-off results to the screen,
 * on top of AdapterListener's list callbacks.
 */
package com.zallato.town.module.mine.ticket.myexchange;

import com.zallato.town.pub.http.impl.ticket.pojo.CheckExchangePoJo;

import app.base.AdapterListener;

public interface MyExchangeCodeView extends AdapterListener {

    /**
     * data is null on failure; code is the code that was checked.
     */
    void onExchangeChecked(boolean success, String message, String code, CheckExchangePoJo data);

    void onExchangeWrittenOff(boolean success, String code, String message, int errorCode);
}
