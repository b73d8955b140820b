/*
 * Loads one page of a member's marks. It hands the work to the shared ListCallback, which uses the
 * action, page and view supplied here to deliver the rows to PunchView. memberType goes into the
 * request constructor, and memberId is set on the request separately.
 */
package com.zallato.town.module.mine.homepage.punch;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zallato.town.pub.http.impl.punch.QueryMarkListByMemberRequest;
import com.zallato.town.pub.http.impl.punch.pojo.MarkPoJo;
import com.cynetix.core.base.callback.ListCallback;
import com.cynetix.core.base.presenter.BasePresenter;

import java.util.List;

import app.base.AdapterListener;

public class PunchPresenter extends BasePresenter<PunchView> {

    public void loadMarkList(String action, int page, int pageSize, int memberType, String memberId) {
        QueryMarkListByMemberRequest request = new QueryMarkListByMemberRequest(page, pageSize, memberType);
        request.setMemberId(memberId);
        request.enqueue(new ListCallback<List<MarkPoJo>>() {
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
                return view;
            }

            @Override
            protected List<? extends MultiItemEntity> convertData(List<MarkPoJo> data) {
                return data;
            }
        });
    }
}
