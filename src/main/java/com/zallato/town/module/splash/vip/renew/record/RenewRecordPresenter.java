/*
 * Loads one page of member level records and hands them to ListCallback, which gets the action,
 * page and current view from the overrides below.
 */
package com.zallato.town.module.splash.vip.renew.record;

import com.zallato.town.pub.http.impl.mine.QueryMemberLevelRecordListByPageRequest;
import com.zallato.town.pub.http.impl.mine.pojo.MemberLevelRecordPoJo;
import com.cynetix.core.base.callback.ListCallback;
import com.cynetix.core.base.presenter.BasePresenter;

import java.util.List;

import app.base.AdapterListener;

public class RenewRecordPresenter extends BasePresenter<RenewRecordView> {

  public void loadRecords(String action, int page, int pageSize) {
    // page and pageSize go into the request; action is only echoed back through getAction.
    new QueryMemberLevelRecordListByPageRequest(page, pageSize).enqueue(new ListCallback<List<MemberLevelRecordPoJo>>() {

      @Override
      protected String getAction() {
        return action;
      }

      @Override
      protected int getPage() {
        return page;
      }

      @Override
      protected AdapterListener getView() {
        // Reads the presenter's view field when called, so a detached view at callback time is
        // seen here.
        return view;
      }

      @Override
      protected List<? extends com.chad.library.adapter.base.entity.MultiItemEntity> convertData(List<MemberLevelRecordPoJo> data) {
        // The records are returned as they are; this compiles because the record type already is a
        // MultiItemEntity.
        return data;
      }
    });
  }
}
