/*
 * A marker view type for the topic screen, with only the AdapterListener contract.
 */
package com.zallato.town.module.home.child.topic;

import app.base.AdapterListener;

public interface TopicHomeView extends AdapterListener {
}
