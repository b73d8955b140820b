/*
 * Marker view type for the choose screen; it adds nothing to AdapterListener.
 */
package com.zallato.town.module.home.hotel.home.choose;

import app.base.AdapterListener;

public interface ChooseView extends AdapterListener {
}
