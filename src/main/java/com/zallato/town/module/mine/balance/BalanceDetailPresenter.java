/*
 * Feeds BalanceDetailActivity: loadUserInfo comes from PersonalInfoPresenter and refreshes the
 * header, while loadPurseList requests one page of purse records and hands them to the view
 * through ListCallback.
 */
package com.zallato.town.module.mine.balance;

import com.zallato.town.module.base.mine.PersonalInfoPresenter;
import com.zallato.town.pub.http.impl.purse.QueryPurseListRequest;
import com.zallato.town.pub.http.impl.purse.pojo.PurseListPoJo;
import com.cynetix.core.base.callback.ListCallback;

import java.util.List;

import app.base.AdapterListener;

public class BalanceDetailPresenter extends PersonalInfoPresenter<BalanceDetailView> {

    /**
     * ListCallback receives action and page to pass rows to view; convertData hands
     * PurseListPoJo items through unchanged as adapter items.
     */
    public void loadPurseList(final String action, final int page, final int pageSize) {
        // Both page and pageSize go into the request, and getPage returns the same page, so
        // ListCallback gets the page number that was requested.
        new QueryPurseListRequest(page, pageSize).enqueue(new ListCallback<List<PurseListPoJo>>() {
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
                // view is a BalanceDetailView, which is an AdapterListener.
                return view;
            }

            @Override
            protected List<? extends com.chad.library.adapter.base.entity.MultiItemEntity> convertData(List<PurseListPoJo> data) {
                return data;
            }
        });
    }

}
