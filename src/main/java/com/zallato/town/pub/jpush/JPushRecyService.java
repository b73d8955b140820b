/*
 * Receives JPush results for the tag and alias operations started by PushUtil. A timeout on either
 * operation schedules the same PushUtil call again after a minute. That call re-reads the current
 * user, so a retry after logout stops quietly. Any other result code is only logged, and the
 * remaining callbacks just defer to the base service.
 */
package com.zallato.town.pub.jpush;

import android.content.Context;
import android.os.Handler;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageService;

import com.cynetix.baselib.util.LogUtil;

public class JPushRecyService extends JPushMessageService {

    @Override
    public void onRegister(Context context, String s) {
        super.onRegister(context, s);

   }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);

        if (jPushMessage == null)
            return;

        if (jPushMessage.getErrorCode() == 6002){//操作超时，再次操作
            LogUtil.logError(3, "set push tag timeout");
            // The Handler posts to the looper of the thread running this callback. If the retry
            // times out again this method runs once more, so repeated timeouts keep retrying every
            // 60 seconds.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    PushUtil.setPushTag();
                }
            }, 60000);//60秒重试
        } else {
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
        if (jPushMessage == null)
            return;

        if (jPushMessage.getErrorCode() == 6002){//操作超时，再次操作
            LogUtil.logError(3, "set push alias timeout");
            // Same retry as for tags, applied to the alias.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    PushUtil.setPushAlias();
                }
            }, 60000);//60秒重试
        }else {
            LogUtil.logInfo(3, "set push alias result code:" + jPushMessage.getErrorCode());
        }
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }
}
