package com.zallato.town.module.home.hotel.pay.success;

import com.zallato.town.module.base.order.OrderDetailPresenter;

/**
 * 客房支付结果presenter: loads the hotel order (loadOrderDetail with order source "2" and the order
 * id) for the pay result screen.
 */
public class HotelPayResultPresenter extends OrderDetailPresenter<HotelPayResultView> {
}
