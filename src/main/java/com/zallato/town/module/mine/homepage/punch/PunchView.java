/*
 * View contract for the mark list. All its callbacks come from AdapterListener.
 */
package com.zallato.town.module.mine.homepage.punch;

import app.base.AdapterListener;

public interface PunchView extends AdapterListener {
}
