/*
 * Runs the two network calls of the phone-binding screen, sending an SMS code and binding a phone
 * to a WeChat token and open id, and passes each outcome to the BindPhoneView. Each request is
 * enqueued asynchronously, and each callback returns early unless isViewAttached() holds, so view
 * is touched only then.
 */
package com.zallato.town.login.bind;

import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.town.module.base.mine.PersonalInfoPresenter;
import com.zallato.town.pub.http.impl.login.BindPhoneRequest;
import com.zallato.town.pub.http.impl.login.SendSmsRequest;
import com.zallato.town.pub.http.impl.login.pojo.LoginPoJo;

public class BindPhonePresenter extends PersonalInfoPresenter<BindPhoneView> {
  private static final String TAG = "BindPhonePresenter";


  public void bindPhone(String mobile, String code, String accessToken, String openId) {
    // The error callback's errorCode and success flag are not passed on; the view receives only
    // false, msg and a null payload.
    new BindPhoneRequest(mobile, code, accessToken, openId).enqueue(new MyCallback<LoginPoJo>() {
      @Override
      public void onError(int errorCode, boolean success, String msg) {
        if(!isViewAttached()) {
          return;
        }
        view.onBindResult(false, msg, null);
      }

      @Override
      public void onSuccess(LoginPoJo loginPoJo, String msg) {
        if(!isViewAttached()) {
          return;
        }
        view.onBindResult(true, msg, loginPoJo);
      }
    } );
  }

  public void sendSms(String mobile) {
    new SendSmsRequest(mobile).enqueue(new MyCallback<String>() {
      @Override
      public void onError(int errorCode, boolean success, String msg) {
        if(!isViewAttached()) {
          return;
        }
        view.onSmsResult(false, msg, null);
      }

      @Override
      public void onSuccess(String s, String msg) {
        if(!isViewAttached()) {
          return;
        }
        // The third argument is the response payload s, not the mobile number passed into sendSms.
        view.onSmsResult(true, msg, s);
      }
    });
  }
}
