/*
 * Runs the password-recovery requests for FindPasswordView: the registration check, SMS sending,
 * code verification and password reset. Each method enqueues one request, and its callback reports
 * success or failure through a matching view method. The call is skipped when no view is attached.
 * The presenter keeps no state between calls, and FindPasswordActivity decides the order of the
 * steps.
 */
package com.zallato.town.login.password;

import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.town.pub.http.impl.login.QueryMobileStatusRequest;
import com.zallato.town.pub.http.impl.login.ResetPasswordRequest;
import com.zallato.town.pub.http.impl.login.SendSmsRequest;
import com.zallato.town.pub.http.impl.login.VerifySmsRequest;
import com.cynetix.core.base.presenter.BasePresenter;

public class FindPasswordPresenter extends BasePresenter<FindPasswordView> {
  private static final String TAG = "FindPasswordPresenter";

  /**
   * 验证短信验证码是否有效
   */
  public void verifySms(String mobile, String smsVerifyCode) {
    VerifySmsRequest verifySmsRequest = new VerifySmsRequest(
            mobile, smsVerifyCode);
    // Only the message is reported, and the String payload on success is ignored.
    verifySmsRequest.enqueue(new MyCallback<String>() {
      @Override
      public void onError(int i, boolean b, String msg) {
        if (!isViewAttached()) {
          return;
        }
        view.onVerifySmsResult(false, msg);
      }

      @Override
      public void onSuccess(String s, String msg) {
        if (!isViewAttached()) {
          return;
        }
        view.onVerifySmsResult(true, msg);
      }
    });
  }

  /**
   * 发送短信验证码
   */
  public void sendSms(String mobile) {
    SendSmsRequest sendSmsRequest = new SendSmsRequest(mobile);
    sendSmsRequest.enqueue(new MyCallback<String>() {
      @Override
      public void onError(int i, boolean b, String msg) {
        if (!isViewAttached()) {
          return;
        }
        // On failure id is null. On success the payload is passed as id.
        view.onSmsSent(false, msg, null);
      }

      @Override
      public void onSuccess(String id, String msg) {
        if (!isViewAttached()) {
          return;
        }
        view.onSmsSent(true, msg, id);
      }
    });
  }

  // 利用验证码进行密码重置
  public void resetPassword(String mobileNo, String password, String smsVerifyCode) {
    ResetPasswordRequest resetPasswordRequest = new ResetPasswordRequest(
            mobileNo, password, smsVerifyCode);
    // The payload is Void, so the outcome is carried only by which callback fires and by the
    // message.
    resetPasswordRequest.enqueue(new MyCallback<Void>() {
      @Override
      public void onError(int i, boolean b, String msg) {
        if (!isViewAttached()) {
          return;
        }
        view.onPasswordResetResult(false, msg);
      }

      @Override
      public void onSuccess(Void data, String msg) {
        if (!isViewAttached()) {
          return;
        }
        view.onPasswordResetResult(true, msg);
      }
    });
  }

  // 查询手机号是否被注册
  public void checkMobileStatus(String mobile) {
    QueryMobileStatusRequest queryMobileStatusRequest = new QueryMobileStatusRequest(mobile);
    queryMobileStatusRequest.enqueue(new MyCallback<Void>() {

      @Override
      public void onError(int i, boolean b, String msg) {
        if (!isViewAttached()) {
          return;
        }
        // Any error, an unregistered number included, reports false with error code i, so the view
        // can tell the cases apart.
        view.onMobileStatusChecked(false, msg, i);
      }

      @Override
      public void onSuccess(Void data, String msg) {
        if (!isViewAttached()) {
          return;
        }
        // 如果说查询通过，说明已经注册
        view.onMobileStatusChecked(true, msg, -1);
      }
    });
  }
}
