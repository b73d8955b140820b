/*
 * Reuses OrderDetailPresenter as it is, typed to the park pay result view.
 */
package com.zallato.town.module.mine.park.pay.success;

import com.zallato.town.module.base.order.OrderDetailPresenter;

public class ParkPayResultPresenter extends OrderDetailPresenter<ParkPayResultView> {
}
