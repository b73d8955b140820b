/*
 * Adds nothing to AdapterListener and serves as the topic list page's view type.
 */
package com.zallato.town.module.home.topic;

import app.base.AdapterListener;

public interface TopicListView extends AdapterListener {
}
