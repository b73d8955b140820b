/*
 * Callback through which the presenter delivers a ticket load result; data is null when success is
 * false.
 */
package com.zallato.town.module.home.assemble.code;

import com.zallato.town.pub.http.impl.group.pojo.GroupTicketPoJo;

import java.util.ArrayList;

import app.base.AdapterListener;

public interface AssembleCodeView extends AdapterListener {
    public void showTickets(boolean success, String msg, ArrayList<GroupTicketPoJo> data);
}
