/*
 * Callbacks the presenter uses to hand detail and follow-status results to the topic page, on top
 * of AdapterListener's list callbacks.
 */
package com.zallato.town.module.home.topic.detail;

import com.zallato.town.pub.http.impl.topic.pojo.TopicDetailPoJo;

import app.base.AdapterListener;

public interface TopicDetailView extends AdapterListener {

    void onDetailLoaded(boolean success, String errorMessage, TopicDetailPoJo pojo);

    void onFocusUpdated(boolean success, String errorMessage, String value, int actionType);
}
