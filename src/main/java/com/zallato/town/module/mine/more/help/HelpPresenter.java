/*
 * Issues the two network requests HelpActivity needs, the FAQ category list and the customer
 * service URL, and reports each result back through HelpTypeView. Both callbacks pass a success
 * flag, the server message and the data (null on error), and they drop the result when no view is
 * attached.
 */
package com.zallato.town.module.mine.more.help;

import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.town.pub.http.impl.customer.QueryCustomerUrlRequest;
import com.zallato.town.pub.http.impl.help.QueryFAQTypeListRequest;
import com.zallato.town.pub.http.impl.help.pojo.FAQTypePoJo;
import com.cynetix.core.base.presenter.BasePresenter;

import java.util.List;

public class HelpPresenter extends BasePresenter<HelpTypeView> {

    /**
     * problemTypeName is passed straight to QueryFAQTypeListRequest; HelpActivity always sends
     * null.
     */
    public void loadFaqTypes(String problemTypeName) {
        new QueryFAQTypeListRequest(problemTypeName).enqueue(new MyCallback<List<FAQTypePoJo>>() {
            @Override
            public void onError(int i, boolean b, String s) {
                // The request can finish after the view has detached; the result is then discarded
                // instead of being delivered to a null view.
                if (!isViewAttached()) {return;}
                view.onFaqTypesLoaded(false, s, null);
            }

            @Override
            public void onSuccess(List<FAQTypePoJo> datas, String msg) {
                if (!isViewAttached()) {return;}
                view.onFaqTypesLoaded(true, msg, datas);
            }
        });
    }

    /**
     * The URL arrives as the data value of a successful reply; on error the view gets null and the
     * server message.
     */
    public void loadCustomerUrl() {
        new QueryCustomerUrlRequest().enqueue(new MyCallback<String>() {
            @Override
            public void onError(int i, boolean b, String s) {
                if (!isViewAttached()) {return;}
                view.showCustomerUrl(false, s, null);
            }

            @Override
            public void onSuccess(String data, String msg) {
                if (!isViewAttached()) {return;}
                view.showCustomerUrl(true, msg, data);
            }
        });
    }
}
