/*
 * Sends one add-member request at a time and reports its outcome to the attached view.
 */
package com.zallato.town.module.home.assemble.add;

import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.town.pub.http.impl.group.AddGroupMemberRequest;
import com.cynetix.core.base.presenter.BasePresenter;

public class AssembleAddPresenter extends BasePresenter<AssembleAddView> {

  /**
   * True while a request is outstanding; further addMember calls in that window return without
   * sending anything.
   */
  private boolean isSubmitting = false;

  public void addMember(String groupId, String attr, String name) {
    if (isSubmitting) return;
    isSubmitting = true;
    new AddGroupMemberRequest(groupId, attr, name).enqueue(new MyCallback<Void>() {
      @Override
      public void onError(int errorCode, boolean isTokenError, String msg) {
        // Reset before the attachment check, so the flag clears even when the view has gone.
        isSubmitting = false;
        if (!isViewAttached()) {
          return;
        }
        view.showSaveResult(false, msg);
      }

      @Override
      public void onSuccess(Void result, String msg) {
        isSubmitting = false;
        if (!isViewAttached()) {
          return;
        }
        view.showSaveResult(true, msg);
      }
    });
  }

}
