/*
 * Sends password-login, code-login, SMS and WeChat login requests to the server and hands each
 * outcome back to the attached LoginView. Every method builds one request object and enqueues it
 * with a callback. The callback maps success or error onto a view method with a boolean flag, and
 * results that arrive after the view detaches are dropped. Password and code login both report
 * through onLoginResult, so the view cannot tell from the callback which method was used.
 */
package com.zallato.town.login.login;

import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.town.module.base.mine.PersonalInfoPresenter;
import com.zallato.town.pub.http.impl.login.LoginByCodeRequest;
import com.zallato.town.pub.http.impl.login.LoginRequest;
import com.zallato.town.pub.http.impl.login.SendSmsRequest;
import com.zallato.town.pub.http.impl.login.WeChatLoginRequest;
import com.zallato.town.pub.http.impl.login.pojo.LoginPoJo;

public class LoginPresenter extends PersonalInfoPresenter<LoginView> {
  private static final String TAG = "LoginPresenter";

  /**
   * On error the view gets false, the server message and a null LoginPoJo. On success it gets
   * true, the message and the parsed data.
   */
  public void requestLogin(String mobileNo, String userPassword) {
    LoginRequest emailRegisterRequest = new LoginRequest(mobileNo, userPassword);
    emailRegisterRequest.enqueue(new MyCallback<LoginPoJo>() {
      @Override
      public void onError(int i, boolean b, String msg) {
        // The isViewAttached guard keeps a late response from calling into a view that is no
        // longer attached.
        if (!isViewAttached()) {
          return;
        }
        view.onLoginResult(false, msg, null);
      }

      @Override
      public void onSuccess(LoginPoJo data, String msg) {
        if (!isViewAttached()) {
          return;
        }
        view.onLoginResult(true, msg, data);
      }
    });
  }

  /**
   * 登录（验证码登录）
   */
  public void requestLoginByCode(final String mobile, String smsCode) {
    LoginByCodeRequest loginByCodeRequest = new LoginByCodeRequest(mobile, smsCode);
    loginByCodeRequest.enqueue(new MyCallback<LoginPoJo>() {
      @Override
      public void onError(int i, boolean b, String msg) {
        if (!isViewAttached()) {
          return;
        }
        view.onLoginResult(false, msg, null);
      }

      @Override
      public void onSuccess(LoginPoJo data, String s) {
        if (!isViewAttached()) {
          return;
        }
        view.onLoginResult(true, s, data);
      }
    });
  }

  /**
   * 发送短信验证码
   */
  public void sendSms(final String mobile) {
    // On success the String payload is passed on as id. On error, id is null.
    SendSmsRequest sendSmsRequest = new SendSmsRequest(mobile);
    sendSmsRequest.enqueue(new MyCallback<String>() {
      @Override
      public void onError(int i, boolean b, String msg) {
        if (!isViewAttached()) {
          return;
        }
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

  /**
   * 微信登录
   */
  public void loginWithWeChat(final String code, final String mobile) {
    WeChatLoginRequest request = new WeChatLoginRequest(code, mobile);
    request.enqueue(new MyCallback<LoginPoJo>() {
      @Override
      public void onError(int errorCode, boolean b, String msg) {
        if (!isViewAttached()) {
          return;
        }
        // Both branches pass the original code and mobile back to the view. On success -1 fills
        // the errorCode slot, while on error the failure code received is passed on.
        view.onWeChatLoginResult(false, errorCode, msg, null, code, mobile);
      }

      @Override
      public void onSuccess(LoginPoJo loginPoJo, String msg) {
        if (!isViewAttached()) {
          return;
        }
        view.onWeChatLoginResult(true, -1, msg, loginPoJo, code, mobile);
      }
    });
  }
}
