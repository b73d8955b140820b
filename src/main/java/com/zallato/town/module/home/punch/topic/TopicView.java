/*
 * Gives the topic screen the AdapterListener callbacks that TopicPresenter's list response uses.
 */
package com.zallato.town.module.home.punch.topic;

import app.base.AdapterListener;

public interface TopicView extends AdapterListener {
}
