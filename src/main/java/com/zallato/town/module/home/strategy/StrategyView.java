/*
 * Callback the strategy presenter uses to hand back config entries, with list loading inherited
 * from AdapterListener.
 */
package com.zallato.town.module.home.strategy;

import com.zallato.town.pub.http.impl.home.pojo.AppConfigPoJo;

import java.util.List;

import app.base.AdapterListener;

public interface StrategyView extends AdapterListener {
    /**
     * When result is false the list is null; msg holds the message in either case.
     */
    void showConfig(boolean result, String msg, List<AppConfigPoJo> pos);
}
