/*
 * Pay result view with one extra callback that reports how a payment finished.
 */
package com.zallato.town.pub.base;

import com.zallato.town.module.base.pay.PayResultView;

public interface PayCheckView extends PayResultView {
    void onPayFinished(boolean paySuccess, String orderNo, String groupNo, boolean fromJs, boolean payResultShow);
}
