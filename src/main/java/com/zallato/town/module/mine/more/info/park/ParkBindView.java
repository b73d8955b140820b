/*
 * Callback contract through which ParkBindPresenter reports a bind outcome and the new member car
 * id.
 */
package com.zallato.town.module.mine.more.info.park;

import app.base.AdapterListener;

public interface ParkBindView extends AdapterListener {
    void showBindResult(boolean success, String msg, String data);
}
