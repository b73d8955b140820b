/*
 * Runs the topic list query for TopicFragment. loadThemes sends page, page size and keyword in a
 * QueryThemeListRequest and gives ListCallback the same action and page it was called with, so the
 * response is routed back to the view as its AdapterListener.
 */
package com.zallato.town.module.home.punch.topic;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zallato.town.pub.http.impl.topic.QueryThemeListRequest;
import com.zallato.town.pub.http.impl.topic.pojo.TopicPoJo;
import com.cynetix.core.base.callback.ListCallback;
import com.cynetix.core.base.presenter.BasePresenter;

import java.util.List;

import app.base.AdapterListener;

public class TopicPresenter extends BasePresenter<TopicView> {

  public void loadThemes(String key, int page, int pageSize, String keyword) {
    new QueryThemeListRequest(page, pageSize, keyword, 1).enqueue(
        new ListCallback<List<TopicPoJo>>() {
          @Override protected String getAction() {
            return key;
          }

          @Override protected int getPage() {
            return page;
          }

          // TopicPoJo items are returned as-is as list rows, with no conversion.
          @Override protected List<? extends MultiItemEntity> convertData(List<TopicPoJo> remoteData) {
            return remoteData;
          }

          @Override
          protected AdapterListener getView() {
            // The cast holds for any TopicView, because that interface extends AdapterListener.
            return (AdapterListener) view;
          }
        });
  }
}
