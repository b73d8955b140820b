/*
 * Runs the three network requests for the topic page and reports results to the attached
 * TopicDetailView. Detail and focus results go through onDetailLoaded and onFocusUpdated, while
 * marks pages go through ListCallback, which takes the action, page and view from the overrides
 * below. Detail and focus callbacks that arrive after the view is detached are dropped.
 */
package com.zallato.town.module.home.topic.detail;

import app.base.AdapterListener;

import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.town.pub.http.impl.punch.pojo.MarkDetailPoJo;
import com.zallato.town.pub.http.impl.topic.QueryMarkByThemeRequest;
import com.zallato.town.pub.http.impl.topic.QueryThemeDetailRequest;
import com.zallato.town.pub.http.impl.topic.UpdateThemeFocusStatusRequest;
import com.zallato.town.pub.http.impl.topic.pojo.TopicDetailPoJo;
import com.cynetix.core.base.callback.ListCallback;
import com.cynetix.core.base.presenter.BasePresenter;

import java.util.List;

public class TopicDetailPresenter extends BasePresenter<TopicDetailView> {
    /**
     * True while a focus request is in flight; toggleFocus calls made meanwhile are ignored rather
     * than queued.
     */
    private boolean updatingFocus = false;

    /**
     * The request type and page are handed back to ListCallback so it can tell which load a
     * returned page belongs to.
     */
    public void loadMarks(String retryRequestTypeBySubclass, int currentPage, int pageSize, String themeId) {
        new QueryMarkByThemeRequest(currentPage, pageSize, themeId).enqueue(new ListCallback<List<MarkDetailPoJo>>() {
            @Override
            protected String getAction() {
                return retryRequestTypeBySubclass;
            }

            @Override
            protected int getPage() {
                return currentPage;
            }

            @Override
            protected AdapterListener getView() {
                return TopicDetailPresenter.this.view;
            }

            @Override
            protected List<? extends com.chad.library.adapter.base.entity.MultiItemEntity> convertData(List<MarkDetailPoJo> list) {
                // Marks go to the adapter unchanged; this compiles because MarkDetailPoJo is
                // itself a MultiItemEntity.
                return list;
            }
        });
    }

    public void loadDetail(String themeId) {
        new QueryThemeDetailRequest(themeId).enqueue(new MyCallback<TopicDetailPoJo>() {
            @Override
            public void onError(int responseCode, boolean isNetworkError, String msg) {
                if (!isViewAttached()) return;
                // Errors carry a null topic, which the activity stores, clearing its cached topic.
                view.onDetailLoaded(false, msg, null);
            }

            @Override
            public void onSuccess(TopicDetailPoJo result, String msg) {
                if (!isViewAttached()) return;
                view.onDetailLoaded(true, msg, result);
            }
        });
    }

    public void toggleFocus(String themeId, int isFocus) {
        if (updatingFocus) return;
        updatingFocus = true;
        new UpdateThemeFocusStatusRequest(themeId, isFocus).enqueue(new MyCallback<String>() {
            @Override
            public void onError(int responseCode, boolean isNetworkError, String msg) {
                // Cleared before the attached check so a detached view cannot leave the flag stuck
                // and block later toggles.
                updatingFocus = false;
                if (!isViewAttached()) return;
                view.onFocusUpdated(false, msg, null, isFocus);
            }

            @Override
            public void onSuccess(String result, String msg) {
                updatingFocus = false;
                if (!isViewAttached()) return;
                // The requested isFocus is passed back as actionType so the view knows which state
                // was applied.
                view.onFocusUpdated(true, msg, result, isFocus);
            }
        });
    }
}
