/*
 * Loads one page of FAQ entries for a category and hands them to the view through ListCallback,
 * which receives the action, page and view through the overrides below.
 */
package com.zallato.town.module.mine.more.help;

import com.zallato.town.pub.http.impl.help.QueryFAQListRequest;
import com.zallato.town.pub.http.impl.help.pojo.FAQPoJo;
import com.cynetix.core.base.callback.ListCallback;
import com.cynetix.core.base.presenter.BasePresenter;

import java.util.List;

import app.base.AdapterListener;

public class HelpProblemPresenter extends BasePresenter<HelpProblemView> {
    public void loadFaqs(String action, int pageIndex, int pageSize, String typeId, String videoPackId, String problemContent) {
        // The caller's action and pageIndex are captured by the callback so the base callback can
        // tell the view which load and page the result belongs to.
        new QueryFAQListRequest(typeId, videoPackId, problemContent).enqueue(new ListCallback<List<FAQPoJo>>() {
            @Override
            protected String getAction() {
                return action;
            }

            @Override
            protected int getPage() {
                return pageIndex;
            }

            @Override
            protected AdapterListener getView() {
                return view;
            }

            @Override
            protected List<? extends com.chad.library.adapter.base.entity.MultiItemEntity> convertData(List<FAQPoJo> data) {
                // The list is returned as is; this compiles only because FAQPoJo is a
                // MultiItemEntity, so it needs no conversion.
                return data;
            }
        });
    }
}
