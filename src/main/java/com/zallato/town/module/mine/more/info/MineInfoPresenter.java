/*
 * Sends three kinds of member request asynchronously: a profile update, a query for the member's
 * car, and a car deletion. Each result is reported to the attached MineInfoView as a success flag
 * plus a message. Every callback first checks that a view is still attached and returns silently
 * if not, so a late response after the screen is gone is dropped.
 */
package com.zallato.town.module.mine.more.info;

import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.town.pub.http.impl.member66.ModifyMemberInfoRequest;
import com.zallato.town.pub.http.impl.mine.DelMemberCarRequest;
import com.zallato.town.pub.http.impl.mine.QueryMemberCarRequest;
import com.zallato.town.pub.http.impl.mine.pojo.MemberCarPoJo;
import com.cynetix.core.base.presenter.BasePresenter;

public class MineInfoPresenter extends BasePresenter<MineInfoView> {
  public void modifyInfo(String nickName, String phoneNo, int sex, String birthday, String email, String description) {
    new ModifyMemberInfoRequest(nickName, phoneNo, sex, birthday, email, description)
        .enqueue(new MyCallback<Void>() {
          @Override
          public void onSuccess(Void data, String message) {
            // The response can arrive after the view has detached. Without this check, view could
            // be null or belong to a screen that has already finished.
            if(!isViewAttached()) {
              return;
            }

            view.onInfoUpdated(true, message);
          }

          @Override
          public void onError(int errorType, boolean isNetworkError, String readableMessage) {
            if(!isViewAttached()) {
              return;
            }

            view.onInfoUpdated(false, readableMessage);
          }
        });
  }

  public void queryCar() {
    new QueryMemberCarRequest().enqueue(new MyCallback<MemberCarPoJo>() {
      @Override
      public void onSuccess(MemberCarPoJo data, String message) {
        if(!isViewAttached()) {
          return;
        }

        view.onBindCarResult(true, message, data);
      }

      @Override
      public void onError(int errorType, boolean isNetworkError, String readableMessage) {
        if(!isViewAttached()) {
          return;
        }

        // On failure the car data passed is null, so onBindCarResult must handle a null
        // MemberCarPoJo.
        view.onBindCarResult(false, readableMessage, null);
      }
    });
  }

  public void deleteCar(final String carNo) {
    new DelMemberCarRequest(carNo).enqueue(new MyCallback<String>() {
      @Override
      public void onSuccess(String data, String message) {
        if(!isViewAttached()) {
          return;
        }

        // The String body of the delete response is passed straight through as the view's pojo
        // argument. It is null on the error path below.
        view.onUnbindCarResult(true, message, data);
      }

      @Override
      public void onError(int errorType, boolean isNetworkError, String readableMessage) {
        if(!isViewAttached()) {
          return;
        }

        view.onUnbindCarResult(false, readableMessage, null);
      }
    });
  }
}
