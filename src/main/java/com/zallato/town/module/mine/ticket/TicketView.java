/*
 * Marks the ticket list view as an AdapterListener without adding any methods.
 */
package com.zallato.town.module.mine.ticket;

import app.base.AdapterListener;

public interface TicketView extends AdapterListener {
}
