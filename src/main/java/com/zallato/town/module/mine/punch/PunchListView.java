package com.zallato.town.module.mine.punch;

import app.base.AdapterListener;

/**
 * 打卡列表
 */

public interface PunchListView extends AdapterListener {
}
