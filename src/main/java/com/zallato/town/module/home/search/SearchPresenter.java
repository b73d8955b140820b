/*
 * Fetches hot search words and paged information lists for the search screen and hands the results
 * to the attached SearchView. Hot words go through a plain callback that reports success or
 * failure via showHotWords. The information list goes through ListCallback, which is given the
 * view, the keyword as its action and the page number, and delivers the list to the view as an
 * AdapterListener.
 */
package com.zallato.town.module.home.search;

import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.town.pub.http.impl.home.QueryHotWordsRequest;
import com.zallato.town.pub.http.impl.home.QueryInfomationRequest;
import com.zallato.town.pub.http.impl.home.pojo.HotWord;
import com.zallato.town.pub.http.impl.home.pojo.InfomationPoJo;
import com.cynetix.core.base.callback.ListCallback;
import com.cynetix.core.base.presenter.BasePresenter;

import java.util.List;

import app.base.AdapterListener;

public class SearchPresenter extends BasePresenter<SearchView> {
    public void loadHotWords() {
        QueryHotWordsRequest request = new QueryHotWordsRequest();
        request.enqueue(new MyCallback<List<HotWord>>() {
            @Override
            public void onSuccess(List<HotWord> pos, String msg) {
                // Replies that arrive after the view has detached are dropped, since the request
                // can outlive the screen.
                if (!SearchPresenter.this.isViewAttached()) {
                    return;
                }
                SearchPresenter.this.view.showHotWords(true,msg,pos);
            }

            @Override
            public void onError(int code, boolean JLogin, String msg) {
                if (!SearchPresenter.this.isViewAttached()) {
                    return;
                }
                // On failure the list is null, so the view must not read pos when result is false.
                SearchPresenter.this.view.showHotWords(false,msg,null);
            }
        });
    }

    public void loadInformation(String keyword, int page, int pageSize, String sortType) {
        // Only page, page size and sort type go into the request; the keyword reaches the callback
        // only through getAction.
        QueryInfomationRequest request = new QueryInfomationRequest(page,pageSize,sortType);
        request.enqueue(new ListCallback<List<InfomationPoJo>>() {
            @Override
            protected AdapterListener getView() {
                return SearchPresenter.this.view;
            }

            @Override
            protected String getAction() {
                return keyword;
            }

            @Override
            protected int getPage() {
                return page;
            }

            @Override
            protected List<? extends com.chad.library.adapter.base.entity.MultiItemEntity> convertData(List<InfomationPoJo> pos) {
                return pos;
            }
        });
    }
}
