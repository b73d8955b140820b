/*
 * Requests a page of member tickets filtered by a status string and feeds the result to the view
 * through ListCallback.
 */
package com.zallato.town.module.mine.ticket;

import com.zallato.town.pub.http.impl.ticket.QueryMemberTicketListRequest;
import com.zallato.town.pub.http.impl.ticket.pojo.TicketPoJo;
import com.cynetix.core.base.callback.ListCallback;
import com.cynetix.core.base.presenter.BasePresenter;

import java.util.List;

import app.base.AdapterListener;

public class TicketPresenter extends BasePresenter<TicketView> {
  public void loadTickets(String action, int startPage, int pageSize, String status) {
    // status is sent as given, such as "1" or "2,3"; action and startPage are handed back through
    // getAction and getPage.
    new QueryMemberTicketListRequest(startPage, pageSize, status).enqueue(new ListCallback<List<TicketPoJo>>() {
      @Override
      protected String getAction() {
        return action;
      }

      @Override
      protected int getPage() {
        return startPage;
      }

      @Override
      protected AdapterListener getView() {
        return (AdapterListener) TicketPresenter.this.view;
      }

      @Override
      protected List<? extends com.chad.library.adapter.base.entity.MultiItemEntity> convertData(List<TicketPoJo> list) {
        // TicketPoJo items are returned as they are, since the signature needs them to be
        // MultiItemEntity already.
        return list;
      }
    });
  }

}
