/*
 * Declares the callbacks HomeChildPresenter uses for praise and theme results. Each callback
 * receives a success flag, the server message and the caller's own arguments echoed back. List
 * loading goes through the inherited AdapterListener.
 */
package com.zallato.town.module.home.child;

import com.zallato.town.pub.http.impl.home.pojo.InfomationPoJo;
import com.zallato.town.pub.http.impl.topic.pojo.TopicPoJo;

import java.util.List;

import app.base.AdapterListener;

public interface HomeChildView extends AdapterListener {
    void onEvaluationPraise(boolean success, String msg, String evaluationId, InfomationPoJo pojo, int position);

    void onMarkPraise(boolean success, String msg, String type, InfomationPoJo pojo, int position);

    void onThemeList(boolean success, String msg, List<TopicPoJo> list, int position, boolean isRefresh);
}
