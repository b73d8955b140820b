/*
 * Submits real-name verification. It derives the birthday from the ID number, then sends name, ID
 * number and birthday in one member-info update. If the birthday can't be derived, the call ends
 * before any request, and every outcome reports through onAuthenticationResult.
 */
package com.zallato.town.module.splash.authentication;

import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.town.pub.http.impl.member66.ModifyMemberInfoRequest;
import com.zallato.town.pub.util.DateUtil;
import com.cynetix.baselib.util.LogUtil;
import com.cynetix.core.base.presenter.BasePresenter;

public class AuthenticationPresenter extends BasePresenter<AuthenticationView> {

    public void submitAuthentication(final String name, String idCard) {
        String birthday;
        try {
            // Characters 6 to 13 of the ID number are parsed as yyyyMMdd and rewritten as
            // yyyy-MM-dd; for example, 19900215 starting at index 6 gives 1990-02-15. An ID
            // shorter than 14 characters or a null ID throws and lands in the catch.
            birthday = DateUtil.formatDateWith(DateUtil.parseDate(idCard.substring(6, 14), "yyyyMMdd"), "yyyy-MM-dd");
        } catch (Exception e) {
            e.printStackTrace();
            String message = "实名认证时,获取身份证日期错误";
            LogUtil.logError(3, message);
            view.onAuthenticationResult(false, message);
            return;
        }
        ModifyMemberInfoRequest memberInfoRequest = new ModifyMemberInfoRequest(name, idCard, birthday);
        MyCallback<Void> callback = new MyCallback<Void>() {
            @Override
            public void onSuccess(Void data, String message) {
                if (!isViewAttached()) return;
                view.onAuthenticationResult(true, message);
            }

            @Override
            public void onError(int code, boolean isShowLoading, String message) {
                if (!isViewAttached()) return;
                view.onAuthenticationResult(false, message);
            }
        };
        memberInfoRequest.enqueue(callback);
    }
}
