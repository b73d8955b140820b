/*
 * Extends the list-adapter callbacks with one result callback for the arrear record lookup.
 */
package com.zallato.town.module.mine.footprint.order;

import com.zallato.town.pub.http.impl.track.pojo.ArrearPoJo;

import app.base.AdapterListener;

public interface OrderListView extends AdapterListener {
    void onArrearLoaded(boolean success, String message, ArrearPoJo data);
}
