/*
 * Sends the two exchange code requests for ExchangeCodeView and reports each outcome back to it.
 * checkExchangeCode and writeOffCode each enqueue one request. Both pass the same code string back
 * in success and error callbacks, so the view can chain the write-off after the check. Results are
 * dropped whenever the view is no longer attached.
 */
package com.zallato.town.module.mine.ticket.exchange;

import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.town.pub.http.impl.ticket.CheckExchangeTicketRequest;
import com.zallato.town.pub.http.impl.ticket.WriteOffCodesRequest;
import com.zallato.town.pub.http.impl.ticket.pojo.CheckExchangePoJo;
import com.cynetix.core.base.presenter.BasePresenter;

/**
 * ExchangeCodePresenter
 *
 */

public class ExchangeCodePresenter extends BasePresenter<ExchangeCodeView> {
    /**
     * 兑换码校验
     */
    public void checkExchangeCode(String code) {
        new CheckExchangeTicketRequest(code).enqueue(new MyCallback<CheckExchangePoJo>() {
            @Override
            public void onError(int errorCode, boolean flag, String message) {
                // Skips the callback when the view has gone, so a late response never touches a
                // released screen.
                if (!ExchangeCodePresenter.this.isViewAttached()) {
                    return;
                }
                // A failed check passes no result object along with the server message.
                ExchangeCodePresenter.this.view.onCheckResult(false, message, code, null);
            }

            @Override
            public void onSuccess(CheckExchangePoJo result, String message) {
                if (!ExchangeCodePresenter.this.isViewAttached()) {
                    return;
                }
                ExchangeCodePresenter.this.view.onCheckResult(true, message, code, result);
            }
        });
    }

    /**
     * 兑换
     */
    public void writeOffCode(String code) {
        // The code is sent with a fixed 2 as the second request argument.
        new WriteOffCodesRequest(code, 2).enqueue(new MyCallback<Void>() {
            @Override
            public void onError(int errorCode, boolean flag, String message) {
                if (!ExchangeCodePresenter.this.isViewAttached()) {
                    return;
                }
                ExchangeCodePresenter.this.view.onWriteOffResult(false, code, message, errorCode);
            }

            @Override
            public void onSuccess(Void result, String message) {
                if (!ExchangeCodePresenter.this.isViewAttached()) {
                    return;
                }
                // Success reports error code 0; the view reads the error code only on failure.
                ExchangeCodePresenter.this.view.onWriteOffResult(true, code, message, 0);
            }
        });
    }
}
