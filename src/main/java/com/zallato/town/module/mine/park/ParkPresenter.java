/*
 * Issues the three network requests for the parking screen and hands each outcome to ParkView.
 * Every method enqueues a request, and in both callback paths it returns without effect if the
 * view has detached, so a screen closed mid-request gets no callback. Errors reach the view as
 * success false with the message and null data. Successes pass the result through unchanged, which
 * may itself be null.
 */
package com.zallato.town.module.mine.park;

import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.town.pub.http.impl.mine.QueryMemberCarRequest;
import com.zallato.town.pub.http.impl.mine.pojo.MemberCarPoJo;
import com.zallato.town.pub.http.impl.order.QueryParkingOrderRequest;
import com.zallato.town.pub.http.impl.order.pojo.ParkingOrderPoJo;
import com.zallato.town.pub.http.impl.park.QueryHisParkingCarNoRequest;
import com.cynetix.core.base.presenter.BasePresenter;

import java.util.List;

public class ParkPresenter extends BasePresenter<ParkView> {

    /**
     * Fetches plate numbers previously queried; the activity calls this after every member-car
     * result.
     */
    public void loadHistoryCarNos() {
        new QueryHisParkingCarNoRequest().enqueue(new MyCallback<List<String>>() {
            @Override
            public void onError(int code, boolean fromCache, String msg) {
                // The view may be gone by the time the response arrives, so the callback is
                // dropped rather than touching a destroyed screen.
                if (!isViewAttached()) {
                    return;
                }
                view.onHistoryCarNosLoaded(false, msg, null);

            }

            @Override
            public void onSuccess(List<String> result, String msg) {
                if (!isViewAttached()) {
                    return;
                }

                view.onHistoryCarNosLoaded(true, msg, result);
            }
        });
    }

    /**
     * Fetches the member's bound car; its result is what triggers the history request in the
     * activity.
     */
    public void loadMemberCar() {
        new QueryMemberCarRequest().enqueue(new MyCallback<MemberCarPoJo>() {
            @Override
            public void onError(int code, boolean fromCache, String msg) {
                if (!isViewAttached()) {
                    return;
                }
                view.onMemberCarLoaded(false, msg, null);

            }

            @Override
            public void onSuccess(MemberCarPoJo result, String msg) {
                if (!isViewAttached()) {
                    return;
                }

                view.onMemberCarLoaded(true, msg, result);
            }
        });
    }

    public void loadParkingOrder(String carNo) {
        // The plate is passed as given; only typed input was length-checked by the activity, while
        // history tags arrive unchecked.
        new QueryParkingOrderRequest(carNo).enqueue(new MyCallback<ParkingOrderPoJo>() {
            @Override
            public void onError(int code, boolean fromCache, String msg) {
                if (!isViewAttached()) {
                    return;
                }
                view.onParkingOrderLoaded(false, msg, null);

            }

            @Override
            public void onSuccess(ParkingOrderPoJo result, String msg) {
                if (!isViewAttached()) {
                    return;
                }

                view.onParkingOrderLoaded(true, msg, result);
            }
        });
    }
}
