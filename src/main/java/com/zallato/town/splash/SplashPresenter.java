/*
 * Fetches splash adverts with QueryAdvertRequest(1) and reports through SplashView.onAdvertLoaded,
 * passing false and a null list on error; user-info loading comes from PersonalInfoPresenter.
 */
package com.zallato.town.splash;

import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.town.module.base.mine.PersonalInfoPresenter;
import com.zallato.town.pub.http.impl.member66.QueryAdvertRequest;
import com.zallato.town.pub.http.impl.member66.pojo.AdvertPoJo;

import java.util.List;

public class SplashPresenter extends PersonalInfoPresenter<SplashView> {

    public void loadAdvert() {
        new QueryAdvertRequest(1).enqueue(new MyCallback<List<AdvertPoJo>>() {
            @Override
            public void onError(int code, boolean shouldRelogin, String msg) {
                // Results that arrive after the view has detached are dropped in both branches.
                if (!isViewAttached()) {
                    return;
                }

                view.onAdvertLoaded(false, msg, null);
            }

            @Override
            public void onSuccess(List<AdvertPoJo> advertPoJoList, String msg) {
                if (!isViewAttached()) {
                    return;
                }

                view.onAdvertLoaded(true, msg, advertPoJoList);
            }
        });
    }
}
