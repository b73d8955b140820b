/*
 * Callbacks through which BindPhonePresenter reports bind and SMS results to the screen.
 */
package com.zallato.town.login.bind;

import com.zallato.town.module.base.mine.PersonalInfoView;
import com.zallato.town.pub.http.impl.login.pojo.LoginPoJo;

public interface BindPhoneView extends PersonalInfoView {
  void onBindResult(boolean success, String msg, LoginPoJo extra);

  void onSmsResult(boolean success, String msg, String mobile);
}
