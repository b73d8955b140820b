/*
 * Callbacks through which FindPasswordPresenter reports SMS sending, password reset, code
 * verification and registration checks, each with a success flag and the server message.
 */
package com.zallato.town.login.password;

import app.base.LoadListener;

public interface FindPasswordView extends LoadListener {
  public void onSmsSent(boolean isSent, String result, String id);
  public void onPasswordResetResult(boolean isSuccess, String result);
  public void onVerifySmsResult(boolean isSuccess, String result);
  public void onMobileStatusChecked(boolean hasRegistered, String result, int errorCode);
}
