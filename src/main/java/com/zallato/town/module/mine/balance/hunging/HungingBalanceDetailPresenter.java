/*
 * Loads the lines of one arrear for HungingBalanceDetailActivity. It extends BasePresenter instead
 * of PersonalInfoPresenter, so unlike the balance screen it offers no user-info loading; its one
 * method wraps a single request in a ListCallback that echoes the caller's action and page.
 */
package com.zallato.town.module.mine.balance.hunging;

import com.zallato.town.pub.http.impl.purse.QueryArrearLinesRequest;
import com.zallato.town.pub.http.impl.purse.pojo.ArrearLinePoJo;
import com.cynetix.core.base.callback.ListCallback;
import com.cynetix.core.base.presenter.BasePresenter;

import java.util.List;

import app.base.AdapterListener;

public class HungingBalanceDetailPresenter extends BasePresenter<HungingBalanceDetailView> {

    /**
     * The request is built from arrearId alone; action and page only reach ListCallback, which
     * passes the lines to view unchanged.
     */
    public void loadArrearLines(final String action, final int page, int pageSize, String arrearId) {
        new QueryArrearLinesRequest(arrearId).enqueue(new ListCallback<List<ArrearLinePoJo>>() {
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
                // view is a HungingBalanceDetailView, whose only supertype is AdapterListener, so
                // it fits here without a cast.
                return view;
            }

            @Override
            protected List<? extends com.chad.library.adapter.base.entity.MultiItemEntity> convertData(List<ArrearLinePoJo> data) {
                return data;
            }
        });
    }
}
