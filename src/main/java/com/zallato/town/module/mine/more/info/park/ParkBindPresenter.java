/*
 * Binds a car number to the signed-in user. bindCar sends an add-member-car request, and its
 * callback reports the outcome to the attached ParkBindView. On success it first copies the car
 * number and the returned id into the user object cached in GlobalData, so later readers of that
 * global see the new car.
 */
package com.zallato.town.module.mine.more.info.park;

import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.town.pub.http.impl.login.pojo.UserPoJo;
import com.zallato.town.pub.http.impl.mine.AddMemberCarRequest;
import com.zallato.town.pub.util.GlobalData;
import com.cynetix.core.base.presenter.BasePresenter;

public class ParkBindPresenter extends BasePresenter<ParkBindView> {
    public void bindCar(final String carNo) {
        new AddMemberCarRequest(carNo).enqueue(new MyCallback<String>() {
            @Override
            public void onError(int what, boolean rspSuccess, String msg) {
                // The reply can arrive after the screen has detached, so the view is only touched
                // while it is still attached.
                if (!isViewAttached()) {
                    return;
                }
                view.showBindResult(false, msg, null);
            }

            @Override
            public void onSuccess(String data, String msg) {
                if (!isViewAttached()) {
                    return;
                }
                // If no user is cached, the cache update is skipped, but success is still
                // reported.
                final UserPoJo userPoJo = GlobalData.getInstance().getUser();
                if (userPoJo != null) {
                    userPoJo.setCarNo(carNo);
                    // The id string returned by the server is stored as the member car id and is
                    // also passed to the view as data.
                    userPoJo.setMemberCarId(data);

                    GlobalData.getInstance().setUser(userPoJo);
                }
                view.showBindResult(true, msg, data);
            }
        });
    }
}
