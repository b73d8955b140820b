/*
 * Marks the parking list screen as an AdapterListener, adding no methods of its own.
 */
package com.zallato.town.module.mine.park.list;

import app.base.AdapterListener;

public interface ParkListView extends AdapterListener {
}
