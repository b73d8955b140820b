/*
 * Fetches a member's info for a given uid and passes the outcome to the attached ParkPayView
 * through showMemberInfo, in addition to the pay-check behaviour inherited from
 * BasePayCheckPresenter.
 */
package com.zallato.town.module.mine.park.pay;

import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.town.pub.base.BasePayCheckPresenter;
import com.zallato.town.pub.http.impl.login.pojo.UserPoJo;
import com.zallato.town.pub.http.impl.mine.QueryMemberInfoRequest;

public class ParkPayPresenter extends BasePayCheckPresenter<ParkPayView> {

  public ParkPayPresenter() {
  }

  public void queryMemberInfo(String uid) {

    QueryMemberInfoRequest request = new QueryMemberInfoRequest(uid);
    request.enqueue(new MyCallback<UserPoJo>() {
      @Override
      public void onError(int now, boolean overall, String message) {

        // A reply that arrives after the view has detached is discarded rather than delivered.
        if (!isViewAttached()) {
          return;
        }

        // A failure reports false and no user.
        view.showMemberInfo(false, message, null);
      }

      @Override
      public void onSuccess(UserPoJo result, String message) {

        if (!isViewAttached()) {
          return;
        }

        view.showMemberInfo(true, message, result);
      }
    });
  }
}
