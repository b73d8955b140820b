/*
 * Loads one page of chat conversations through QueryMsgByMemberIdRequest, using only page number
 * and page size. The ListCallback subclass passes the list unchanged, together with the current
 * view, action and page, to the shared base callback, which hands the page back to the attached
 * view.
 */
package com.zallato.town.module.mine.info.letter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zallato.town.module.mine.info.system.SystemInfoView;
import com.zallato.town.pub.http.impl.chat.QueryMsgByMemberIdRequest;
import com.zallato.town.pub.http.impl.chat.pojo.ChatPoJo;
import com.cynetix.core.base.callback.ListCallback;
import com.cynetix.core.base.presenter.BasePresenter;

import app.base.AdapterListener;

import java.util.List;

public class LetterPresenter extends BasePresenter<SystemInfoView> {


    public void queryMessages(String action, int page, int pageSize) {
        new QueryMsgByMemberIdRequest(page, pageSize).enqueue(new ListCallback<List<ChatPoJo>>() {
            @Override
            protected List<? extends MultiItemEntity> convertData(List<ChatPoJo> list) {
                // ChatPoJo is already a MultiItemEntity, so no conversion is needed.
                return list;
            }

            @Override
            protected AdapterListener getView() {
                return view;
            }

            @Override
            protected String getAction() {
                return action;
            }

            @Override
            protected int getPage() {
                return page;
            }
        });
    }
}
