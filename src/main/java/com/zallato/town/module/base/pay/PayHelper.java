/*
 * Starts Alipay and WeChat payments, each on a new background thread, from the signed fields of an
 * OrderPayPoJo. The Alipay path waits for the SDK's result map, wraps it in AlipayResult and posts
 * a PayResultEvent on the default EventBus for the UI. The WeChat path only sends the request; its
 * outcome is not reported here. The static paying flag is shared with other code.
 */
package com.zallato.town.module.base.pay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.zallato.town.pub.http.impl.order.pojo.OrderPayPoJo;
import com.cynetix.baselib.util.LogUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PayHelper {

    /**
     * Written from the pay threads: the Alipay path always leaves it false, and the WeChat path
     * leaves it true once the request is sent.
     */
    public static boolean paying;

    /**
     * payV2 blocks until the user finishes or leaves the Alipay flow, so it runs on its own
     * thread, and the PayResultEvent is posted from that thread.
     */
    public static void payByAlipay(final Activity activity, final OrderPayPoJo orderPay) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderPay.getAliPay(), true);
                AlipayResult alipayResult = new AlipayResult(result);
                String resultStatus = alipayResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    paying = true;
                    LogUtil.logInfo(2, "订单" + orderPay.getOrderId() + "支付成功");
                    EventBus.getDefault().post(new PayResultEvent(true, alipayResult.getResultStatus(), "支付成功"));
                } else {
                    LogUtil.logInfo(2, "订单" + orderPay.getOrderId() + "支付失败");
                    // A failure event carries the raw status and the result text, and either may
                    // be null if the map lacked that key.
                    EventBus.getDefault().post(new PayResultEvent(false, alipayResult.getResultStatus(), alipayResult.getResult()));
                }
                paying = false;
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Fills a PayReq with the order's partner, prepay, nonce, timestamp, package and sign values
     * and sends it through a WeChat API created with the same app id string.
     */
    public static void payByWechat(final Context context, final OrderPayPoJo orderPay) {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayReq request = new PayReq();
                request.appId = "YOUR_WECHAT_APP_ID";
                request.partnerId = orderPay.getPartnerId();
                request.prepayId= orderPay.getPrepayId();
                request.nonceStr= orderPay.getNonceStr();
                request.timeStamp= orderPay.getTimestamp();
                request.packageValue = orderPay.getPackageName();
                request.sign= orderPay.getSign();
                msgApi.sendReq(request);
                paying=true;
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
