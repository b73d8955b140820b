// Stand-in for the CCB pay SDK's platform (not served here): the bank's app is not on this host, so pay() answers not paid through the callback's onFailed on the main looper. Only a test's own call to setNextResult makes the next pay() answer onSuccess with the given map (e.g. SUCCESS = Y).
package com.ccb.ccbnetpay.platform;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class CcbPayPlatform extends Platform {
    private static Map<String, String> nextResult;

    private final Activity activity;
    private final PayResultCallback listener;
    private final String params;
    private final PayStyle payStyle;

    CcbPayPlatform(Builder builder) {
        this.activity = builder.activity;
        this.listener = builder.listener;
        this.params = builder.params;
        this.payStyle = builder.payStyle;
    }

    /** The result map the next pay() hands to onSuccess, once; null goes back to unpaid. */
    public static synchronized void setNextResult(Map<String, String> result) {
        nextResult = result == null ? null : new HashMap<>(result);
    }

    private static synchronized Map<String, String> takeNextResult() {
        Map<String, String> result = nextResult;
        nextResult = null;
        return result;
    }

    @Override
    public void pay() {
        final Map<String, String> result = takeNextResult();
        final PayResultCallback callback = listener;
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (result != null) {
                    callback.onSuccess(result);
                } else if (params == null || params.isEmpty()) {
                    callback.onFailed("支付参数为空");
                } else {
                    callback.onFailed("未安装建设银行客户端，支付未完成");
                }
            }
        });
    }

    public static class Builder {
        private Activity activity;
        private PayResultCallback listener;
        private String params;
        private PayStyle payStyle = PayStyle.APP_PAY;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setListener(PayResultCallback listener) {
            this.listener = listener;
            return this;
        }

        public Builder setParams(String params) {
            this.params = params;
            return this;
        }

        public Builder setPayStyle(PayStyle payStyle) {
            this.payStyle = payStyle;
            return this;
        }

        public CcbPayPlatform build() {
            return new CcbPayPlatform(this);
        }
    }
}
