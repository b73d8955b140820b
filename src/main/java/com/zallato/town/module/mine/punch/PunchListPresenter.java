/*
 * Loads one page of marks through QueryMarkListByMemberRequest and lets ListCallback hand the
 * result to the view, tagged with the caller's action and page.
 */
package com.zallato.town.module.mine.punch;

import com.zallato.town.pub.http.impl.punch.QueryMarkListByMemberRequest;
import com.zallato.town.pub.http.impl.punch.pojo.MarkPoJo;
import com.cynetix.core.base.callback.ListCallback;
import com.cynetix.core.base.presenter.BasePresenter;

import java.util.List;

import app.base.AdapterListener;

/**
 * 打卡列表
 */

public class PunchListPresenter extends BasePresenter<PunchListView> {
    /**
     * 加载打卡列表
     *
     * @param action    动作
     * @param page      页码
     * @param pageSize  每页数量
     * @param praiseType 列表类型
     */
    public void loadMarks(String action, int page, int pageSize, int praiseType) {
        // praiseType is the activity's listType; the callback reports to the view cast to
        // AdapterListener, and the cast holds because PunchListView extends it.
        new QueryMarkListByMemberRequest(page, pageSize, praiseType).enqueue(new ListCallback<List<MarkPoJo>>() {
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
                return (AdapterListener) PunchListPresenter.this.view;
            }

            @Override
            protected List<? extends com.chad.library.adapter.base.entity.MultiItemEntity> convertData(List<MarkPoJo> data) {
                // The list is returned unchanged, because MarkPoJo items are already
                // MultiItemEntity, as the return type requires.
                return data;
            }
        });
    }
}
