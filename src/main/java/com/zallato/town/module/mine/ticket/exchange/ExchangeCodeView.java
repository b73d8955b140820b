/*
 * Callbacks through which the exchange presenter reports the result of checking a code and of
 * writing it off.
 */
package com.zallato.town.module.mine.ticket.exchange;

import com.zallato.town.pub.http.impl.ticket.pojo.CheckExchangePoJo;

import app.base.AdapterListener;

/**
 * ExchangeCodeView
 *
 */

public interface ExchangeCodeView extends AdapterListener {

    void onWriteOffResult(boolean isSuccess, String code, String message, int errorCode);

    void onCheckResult(boolean isSuccess, String message, String code, CheckExchangePoJo taskPojo);
}
