/*
 * Binds RecommendView to the base presenter and adds no behaviour of its own.
 */
package com.zallato.town.module.home.child.recommend;

import com.cynetix.core.base.presenter.BasePresenter;

public class RecommendPresenter extends BasePresenter<RecommendView> {}
