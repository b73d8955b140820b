/*
 * Callbacks through which the presenter delivers SMS-code and registration results, added to those
 * inherited from PersonalInfoView.
 */
package com.zallato.town.login.register;

import com.zallato.town.module.base.mine.PersonalInfoView;
import com.zallato.town.pub.http.impl.login.pojo.LoginPoJo;

public interface RegisterView extends PersonalInfoView {

    void onSmsCodeResult(boolean success, String msg, String data);

    void onRegisterResult(boolean success, String msg, LoginPoJo pojo);

}
