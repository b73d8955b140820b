package com.zallato.town.module.mine.punch;

import app.base.AdapterListener;

/**
 * 打卡: the view of a punch (mark) list screen. It declares nothing of its own; list results
 * arrive through AdapterListener.
 */
public interface PunchView extends AdapterListener {
}
