/*
 * View contract for the ticket detail screen; it only inherits AdapterListener.
 */
package com.zallato.town.module.mine.ticket.detail;

import app.base.AdapterListener;

public interface TicketDetailView extends AdapterListener {}
