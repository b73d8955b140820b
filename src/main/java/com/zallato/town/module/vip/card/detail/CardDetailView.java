/*
 * Callbacks the presenter uses to report face upload and face save results to the card detail
 * page.
 */
package com.zallato.town.module.vip.card.detail;

import com.zallato.town.pub.http.impl.ticket.pojo.TicketFacePoJo;

import app.base.AdapterListener;

public interface CardDetailView extends AdapterListener {

    void onFaceBound(boolean success, String message, TicketFacePoJo ticketFacePoJo, int requestCode);

    void onFaceSaved(boolean success, String message);

}
