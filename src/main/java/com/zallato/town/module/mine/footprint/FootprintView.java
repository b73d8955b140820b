/*
 * Contract shared by the activity, fragment and presenter; it adds nothing to AdapterListener.
 */
package com.zallato.town.module.mine.footprint;

import app.base.AdapterListener;

public interface FootprintView extends AdapterListener {
}
