/*
 * Callbacks the assemble presenter invokes with each request's outcome: on failure, success is
 * false and the data argument is null, and the last argument echoes what the caller passed in.
 */
package com.zallato.town.module.home.assemble;

import com.zallato.town.pub.http.impl.group.pojo.GroupPoJo;
import com.zallato.town.pub.http.impl.group.pojo.GroupRecordPoJo;
import com.zallato.town.pub.http.impl.group.pojo.GroupTicketPoJo;

import java.util.ArrayList;
import java.util.List;

import app.base.AdapterListener;

public interface AssembleView extends AdapterListener {

  void showGroup(boolean success, String msg, GroupPoJo pojo, int requestId);

  void showGroupRecords(boolean success, String msg, List<GroupRecordPoJo> pojoList, int requestId);

  void showGroupTickets(boolean success, String msg, ArrayList<GroupTicketPoJo> pojoList, String requestId);
}
