/*
 * Sends the SMS-code and registration requests asynchronously and passes each outcome to the
 * attached RegisterView. The user-info step that the fragment calls next is inherited from
 * PersonalInfoPresenter.
 */
package com.zallato.town.login.register;

import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.town.module.base.mine.PersonalInfoPresenter;
import com.zallato.town.pub.http.impl.login.RegisterRequest;
import com.zallato.town.pub.http.impl.login.SendSmsRequest;
import com.zallato.town.pub.http.impl.login.pojo.LoginPoJo;

public class RegisterPresenter extends PersonalInfoPresenter<RegisterView> {

    private static final String TAG = "RegisterPresenter";

    public void sendSmsCode(String phone) {
        new SendSmsRequest(phone).enqueue(new MyCallback<String>() {
            @Override
            public void onError(int code, boolean isNetError, String msg) {
                // A result that arrives after the view detaches is dropped. Only the message is
                // passed on; the error code and network flag are not.
                if (!isViewAttached()) return;
                view.onSmsCodeResult(false, msg, null);
            }

            @Override
            public void onSuccess(String data, String msg) {
                if (!isViewAttached()) return;
                view.onSmsCodeResult(true, msg, data);
            }
        });
    }

    /**
     * Arguments are in the order mobile, referrer, password, captcha, and the fragment passes null
     * as the referrer.
     */
    public void register(String mobile, String referrer, String pwd, String captcha){
        new RegisterRequest(mobile, referrer, pwd, captcha).enqueue(new MyCallback<LoginPoJo>() {
            @Override
            public void onError(int code, boolean isNetError, String msg) {
                if (!isViewAttached()) return;
                view.onRegisterResult(false, msg, null);
            }

            @Override
            public void onSuccess(LoginPoJo data, String msg) {
                if (!isViewAttached()) return;
                view.onRegisterResult(true, msg, data);
            }
        });
    }
}
