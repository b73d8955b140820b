/*
 * Runs the two paged list queries behind the choose screen. Each method builds a request from
 * page, size and name, then enqueues it. It gives ListCallback the caller's action and page
 * unchanged, plus this presenter's view as the AdapterListener, so loading state and list updates
 * are handled there.
 */
package com.zallato.town.module.home.hotel.home.choose;

import app.base.AdapterListener;

import com.zallato.town.pub.http.impl.home.MarkProductPoJo;
import com.zallato.town.pub.http.impl.home.QueryMarkProductListRequest;
import com.zallato.town.pub.http.impl.home.QueryShopListRequest;
import com.zallato.town.pub.http.impl.home.pojo.ShopPoJo;
import com.cynetix.core.base.callback.ListCallback;
import com.cynetix.core.base.presenter.BasePresenter;

import java.util.List;

public class ChoosePresenter extends BasePresenter<ChooseView> {

    public void loadMarkProducts(String action, final int pageNum, int pageSize, String name) {
        QueryMarkProductListRequest request = new QueryMarkProductListRequest(pageNum, pageSize, name);
        request.enqueue(new ListCallback<List<MarkProductPoJo>>() {
            @Override
            protected String getAction() {
                return action;
            }

            @Override
            protected int getPage() {
                return pageNum;
            }

            @Override
            protected AdapterListener getView() {
                return view;
            }

            @Override
            protected List<? extends com.chad.library.adapter.base.entity.MultiItemEntity> convertData(List<MarkProductPoJo> pojos) {
                // The results are returned as they are; this type-checks because the POJO lists
                // are already lists of MultiItemEntity subtypes.
                return pojos;
            }
        });
    }

    public void loadShops(String action, final int pageNum, int pageSize, String name) {
        // Only page, size and name are passed; the three other filters of the shop query are left
        // null.
        QueryShopListRequest request = new QueryShopListRequest(pageNum, pageSize, null, name, null, null);
        request.enqueue(new ListCallback<List<ShopPoJo>>() {
            @Override
            protected String getAction() {
                return action;
            }

            @Override
            protected int getPage() {
                return pageNum;
            }

            @Override
            protected AdapterListener getView() {
                return view;
            }

            @Override
            protected List<? extends com.chad.library.adapter.base.entity.MultiItemEntity> convertData(List<ShopPoJo> pojos) {
                return pojos;
            }
        });
    }
}
