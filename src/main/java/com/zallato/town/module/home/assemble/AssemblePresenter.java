/*
 * Fetches three kinds of group data, namely the current group, its records and its tickets, each
 * through its own asynchronous request, and hands every outcome to the attached view. Each
 * callback first checks isViewAttached and drops the result without notice once the view is gone,
 * so the view's show methods are never reached after it detaches. requestId and groupId pass
 * through unchanged, so the view can match a response to the call that made it.
 */
package com.zallato.town.module.home.assemble;

import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.town.pub.http.impl.group.MemberGroupRequest;
import com.zallato.town.pub.http.impl.group.QueryGroupRecordRequest;
import com.zallato.town.pub.http.impl.group.QueryGroupTicketListRequest;
import com.zallato.town.pub.http.impl.group.pojo.GroupPoJo;
import com.zallato.town.pub.http.impl.group.pojo.GroupRecordPoJo;
import com.zallato.town.pub.http.impl.group.pojo.GroupTicketPoJo;
import com.cynetix.core.base.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class AssemblePresenter<V extends AssembleView> extends BasePresenter<V> {

  /**
   * On error, showGroup receives success false and a null pojo, so the view must handle null on
   * that path.
   */
  public void loadGroup(final int requestId) {
    //1.拼团信息
    new MemberGroupRequest().enqueue(new MyCallback<GroupPoJo>() {
      @Override
      public void onError(int errorCode, boolean isTokenError, String msg) {
        if (!isViewAttached()) {
          return;
        }
        view.showGroup(false, msg, null, requestId);
      }

      @Override
      public void onSuccess(GroupPoJo result, String msg) {
        if (!isViewAttached()) {
          return;
        }
        view.showGroup(true, msg, result, requestId);
      }
    });
  }

  public void loadGroupRecords(final String groupId, String userId, final int requestId) {
    //2.拼团记录
    new QueryGroupRecordRequest(1, 10, groupId, userId).enqueue(new MyCallback<List<GroupRecordPoJo>>() {
      @Override
      public void onError(int errorCode, boolean isTokenError, String msg) {
        if (!isViewAttached()) {
          return;
        }
        view.showGroupRecords(false, msg, null, requestId);
      }

      @Override
      public void onSuccess(List<GroupRecordPoJo> result, String msg) {
        if (!isViewAttached()) {
          return;
        }
        view.showGroupRecords(true, msg, result, requestId);
      }
    });
  }

  public void loadGroupTickets(final String groupId) {
    //3.拼团票券
    new QueryGroupTicketListRequest(groupId).enqueue(new MyCallback<ArrayList<GroupTicketPoJo>>() {
      @Override
      public void onError(int errorCode, boolean isTokenError, String msg) {
        if (!isViewAttached()) {
          return;
        }
        // groupId fills the view's requestId slot, so ticket responses are keyed by group rather
        // than by a numeric id.
        view.showGroupTickets(false, msg, null, groupId);
      }

      @Override
      public void onSuccess(ArrayList<GroupTicketPoJo> result, String msg) {
        if (!isViewAttached()) {
          return;
        }
        view.showGroupTickets(true, msg, result, groupId);
      }
    });
  }

}
