/*
 * Connects the exchange-code screen to three queued network requests: checking a code, loading the
 * list and writing a code off. Each callback checks that the view is still attached before calling
 * it, so responses that arrive after the view is gone are dropped. The check and write-off
 * callbacks pass the code back with the result so the view can chain the next step. The list
 * callback hands the action, the page and the view to ListCallback, which delivers the rows.
 */
package com.zallato.town.module.mine.ticket.myexchange;

import app.base.AdapterListener;

import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.town.pub.http.impl.ticket.CheckExchangeTicketRequest;
import com.zallato.town.pub.http.impl.ticket.QueryExchangeCodesByRechargeMemberIdRequest;
import com.zallato.town.pub.http.impl.ticket.WriteOffCodesRequest;
import com.zallato.town.pub.http.impl.ticket.pojo.CheckExchangePoJo;
import com.zallato.town.pub.http.impl.ticket.pojo.MyExchangeCodePoJo;
import com.cynetix.core.base.callback.ListCallback;
import com.cynetix.core.base.presenter.BasePresenter;

import java.util.List;

public class MyExchangeCodePresenter extends BasePresenter<MyExchangeCodeView> {


    /**
     * Both outcomes report through onExchangeChecked, and a failure passes null data, so the view
     * must test success before it reads data.
     */
    public void checkExchangeCode(String code) {
        MyCallback<CheckExchangePoJo> callback = new MyCallback<CheckExchangePoJo>() {
            @Override
            public void onSuccess(CheckExchangePoJo data, String message) {
                if (!isViewAttached()) return;
                view.onExchangeChecked(true, message, code, data);
            }

            @Override
            public void onError(int errorCode, boolean isShowLoading, String message) {
                if (!isViewAttached()) return;
                view.onExchangeChecked(false, message, code, null);
            }
        };
        CheckExchangeTicketRequest checkExchangeTicketRequest = new CheckExchangeTicketRequest(code);
        checkExchangeTicketRequest.enqueue(callback);
    }

    /**
     * canExchange is sent unchanged; the fragment passes "0" or "1". action and page go back to
     * ListCallback through its getters for its own paging.
     */
    public void loadExchangeCodes(final String action, final int page, int pageSize, String canExchange) {
        ListCallback<List<MyExchangeCodePoJo>> callback = new ListCallback<List<MyExchangeCodePoJo>>() {
            @Override
            protected String getAction() {
                return action;
            }

            @Override
            protected int getPage() {
                return page;
            }

            @Override
            protected AdapterListener getView() {
                return view;
            }

            @Override
            protected List<? extends com.chad.library.adapter.base.entity.MultiItemEntity> convertData(List<MyExchangeCodePoJo> data) {
                // No conversion is needed, since the return type requires MyExchangeCodePoJo to be
                // a MultiItemEntity already.
                return data;
            }
        };
        QueryExchangeCodesByRechargeMemberIdRequest request = new QueryExchangeCodesByRechargeMemberIdRequest(page, pageSize, canExchange);
        request.enqueue(callback);
    }

    /**
     * Success reports error code 0. On failure the server's error code is passed on so the view
     * can map specific codes to its own messages.
     */
    public void writeOffCode(String code) {
        MyCallback<Void> callback = new MyCallback<Void>() {
            @Override
            public void onSuccess(Void data, String message) {
                if (!isViewAttached()) return;
                view.onExchangeWrittenOff(true, code, message, 0);
            }

            @Override
            public void onError(int errorCode, boolean isShowLoading, String message) {
                if (!isViewAttached()) return;
                view.onExchangeWrittenOff(false, code, message, errorCode);
            }
        };
        WriteOffCodesRequest writeOffCodesRequest = new WriteOffCodesRequest(code, 2);
        writeOffCodesRequest.enqueue(callback);
    }
}
