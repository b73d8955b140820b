// Stand-in for the WeChat SDK's API (not served here).
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    /** Hands the pay request to the WeChat app; false when it is not installed. */
    boolean sendReq(PayReq request);

    /** Hands the message to the WeChat app; false when it is not installed. */
    boolean sendReq(SendMessageToWX.Req request);
}
