/*
 * Callbacks that HotelReservePresenter uses to deliver house-detail and order-save results to the
 * screen; extends AdapterListener.
 */
package com.zallato.town.module.home.hotel.reserve;

import com.zallato.town.pub.http.impl.hotel.pojo.HouseDetailPoJo;

import app.base.AdapterListener;

public interface HotelReserveView extends AdapterListener {
    void onSaveOrderResult(boolean success, String desc, String data, int flag);
    void onHouseDetailResult(boolean success, String desc, HouseDetailPoJo data, boolean refresh);
}
