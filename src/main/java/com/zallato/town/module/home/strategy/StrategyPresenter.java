/*
 * Requests config entries of type 2 and reports them to the attached StrategyView through
 * showConfig: true and the list on success, false and null on error. Replies that arrive after the
 * view has detached are dropped.
 */
package com.zallato.town.module.home.strategy;

import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.town.pub.http.impl.home.QueryAppConfigByTypeRequest;
import com.zallato.town.pub.http.impl.home.pojo.AppConfigPoJo;
import com.cynetix.core.base.presenter.BasePresenter;

import java.util.List;

public class StrategyPresenter extends BasePresenter<StrategyView>{
    public void loadAppConfig() {
        // Type 2 is fixed here; StrategyFragment uses only the first entry returned.
        new QueryAppConfigByTypeRequest(2).enqueue(new MyCallback<List<AppConfigPoJo>>() {
            @Override
            public void onSuccess(List<AppConfigPoJo> pos, String msg) {
                // The reply can arrive after the fragment has detached, and calling into it then
                // would reach a view that no longer exists.
                if (!StrategyPresenter.this.isViewAttached()) {
                    return ;
                }
                StrategyPresenter.this.view.showConfig(true,msg,pos);
            }

            @Override
            public void onError(int code, boolean JLogin, String msg) {
                if (!StrategyPresenter.this.isViewAttached()) {
                    return ;
                }
                StrategyPresenter.this.view.showConfig(false,msg,null);
            }
        });
    }
}
