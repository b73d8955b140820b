/*
 * Callbacks through which LoginPresenter reports login results, SMS sending and WeChat login, each
 * with a success flag and the server message.
 */
package com.zallato.town.login.login;

import com.zallato.town.module.base.mine.PersonalInfoView;
import com.zallato.town.pub.http.impl.login.pojo.LoginPoJo;

public interface LoginView extends PersonalInfoView {
  void onLoginResult(boolean isSuccess, String result, LoginPoJo pojo);

  void onSmsSent(boolean isSent, String result, String id);

  void onWeChatLoginResult(boolean isSuccess, int errorCode, String result, LoginPoJo pojo, String code, String mobile);
}
