/*
 * View contract for the hotel list. Its callbacks come from AdapterListener.
 */
package com.zallato.town.module.mine.hotel;

import app.base.AdapterListener;

public interface HotelListView extends AdapterListener {
}
