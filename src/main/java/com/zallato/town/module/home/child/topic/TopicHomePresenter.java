/*
 * Binds TopicHomeView to the base presenter and adds no behaviour of its own.
 */
package com.zallato.town.module.home.child.topic;

import com.cynetix.core.base.presenter.BasePresenter;

public class TopicHomePresenter extends BasePresenter<TopicHomeView> {
}
