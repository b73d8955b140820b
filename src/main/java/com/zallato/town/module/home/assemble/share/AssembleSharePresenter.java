/*
 * Adds a paged query for past group records on top of AssemblePresenter; its results reach the
 * attached view through ListCallback.
 */
package com.zallato.town.module.home.assemble.share;

import app.base.AdapterListener;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zallato.town.module.home.assemble.AssemblePresenter;
import com.zallato.town.pub.http.impl.group.QueryGroupRecordRequest;
import com.zallato.town.pub.http.impl.group.pojo.GroupRecordPoJo;
import com.cynetix.core.base.callback.ListCallback;

import java.util.List;

public class AssembleSharePresenter extends AssemblePresenter<AssembleShareView> {

    /**
     * Sends page and pageSize with fixed null and "0" filters. action and page are handed back to
     * the callback so the response matches its request. The cast requires the view to be an
     * AdapterListener, and the records pass through unchanged as MultiItemEntity items.
     */
    public void queryRecords(final String action, final int page, final int pageSize) {
        new QueryGroupRecordRequest(page, pageSize, null, "0").enqueue(new ListCallback<List<GroupRecordPoJo>>() {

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
                return (AdapterListener) view;
            }

            @Override
            protected List<? extends MultiItemEntity> convertData(List<GroupRecordPoJo> elements) {
                return elements;
            }
        });
    }
}
