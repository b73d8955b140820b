// Stand-in for the WeChat SDK's API factory (not served here): the WeChat app is not installed on this host, so isWXAppInstalled answers false and sendReq answers false, paying and sharing nothing. setAppInstalled (for a test's own call) makes the API answer as if the app took the request; it still pays nothing.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class WXAPIFactory {
    private static volatile boolean appInstalled;

    public static void setAppInstalled(boolean installed) {
        appInstalled = installed;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new HostWXAPI(appId);
    }

    private static final class HostWXAPI implements IWXAPI {
        private String appId;

        HostWXAPI(String appId) {
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            return appInstalled;
        }

        @Override
        public boolean isWXAppInstalled() {
            return appInstalled;
        }

        @Override
        public boolean sendReq(PayReq request) {
            return request != null && appInstalled;
        }

        @Override
        public boolean sendReq(SendMessageToWX.Req request) {
            return request != null && request.message != null && appInstalled;
        }
    }
}
