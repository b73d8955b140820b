/*
 * Fetches a group's ticket list with QueryGroupTicketListRequest and passes the outcome to the
 * attached view's showTickets, with success false on error and true on success.
 */
package com.zallato.town.module.home.assemble.code;

import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.town.pub.http.impl.group.QueryGroupTicketListRequest;
import com.zallato.town.pub.http.impl.group.pojo.GroupTicketPoJo;
import com.cynetix.core.base.presenter.BasePresenter;

import java.util.ArrayList;

public class AssembleCodePresenter extends BasePresenter<AssembleCodeView> {
    public void loadTickets(String groupId) {
        QueryGroupTicketListRequest request = new QueryGroupTicketListRequest(groupId);
        request.enqueue(
                new MyCallback<ArrayList<GroupTicketPoJo>>() {
                    @Override
                    public void onError(int code, boolean dataEmpty, String msg) {
                        // The reply arrives asynchronously, so it is dropped when the view was
                        // detached in the meantime; the success path applies the same check.
                        if (!isViewAttached()) {
                            return;
                        }
                        view.showTickets(false, msg, null);
                    }

                    @Override
                    public void onSuccess(ArrayList<GroupTicketPoJo> data, String msg) {
                        if (!isViewAttached()) {
                            return;
                        }
                        view.showTickets(true, msg, data);
                    }
                }
        );

    }
}
