/*
 * Handles JPush SDK results for push tag and alias operations and retries the ones that time out.
 * A tag or alias result with error code 6002, which is logged as a timeout, schedules
 * PushUtil.setPushTag or setPushAlias again after a delay. Any other code is only logged.
 */
package com.zallato.town.pub.jpush;

import android.content.Context;
import android.os.Handler;

import cn.jpush.android.api.JPushMessage;

import com.cynetix.baselib.util.LogUtil;

public class JPushMessageReceiver extends cn.jpush.android.service.JPushMessageReceiver{

    @Override
    public void onRegister(Context context, String s) {
        super.onRegister(context, s);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
        // A null result has no error code to check, so nothing is logged or retried.
        if(jPushMessage == null){
            return;
        }
        if(jPushMessage.getErrorCode() == 6002){
            LogUtil.logError(3, "set push tag timeout");
            // Every timeout posts one more attempt, so repeated timeouts keep rescheduling with no
            // limit.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    PushUtil.setPushTag();
                }
            }, 60000);//1分钟
        }else {
            LogUtil.logInfo(3, "set push tag result code:" + jPushMessage.getErrorCode());
        }
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        if(jPushMessage == null){
            return;
        }
        // Same retry path as for tags, but it sends the alias again.
        if(jPushMessage.getErrorCode() == 6002){
            LogUtil.logError(3, "set push alias timeout");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    PushUtil.setPushAlias();
                }
            }, 60000);//1分钟
        }else {
            // Codes other than the timeout, success included, are logged and never retried.
            LogUtil.logInfo(3, "set push alias result code:" + jPushMessage.getErrorCode());
        }
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }
}
