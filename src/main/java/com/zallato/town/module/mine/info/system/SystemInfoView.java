/*
 * Marker view type: adds nothing to AdapterListener, so list callbacks can drive it.
 */
package com.zallato.town.module.mine.info.system;

import app.base.AdapterListener;

public interface SystemInfoView extends AdapterListener {
}
