/*
 * Loads one house's detail for a check-in and check-out window and hands the outcome to the
 * attached HotelHomeView. The request runs through enqueue. Each callback branch returns early
 * once the view has detached, so results that arrive after the screen is gone are dropped.
 */
package com.zallato.town.module.home.hotel.home;

import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.town.module.home.comment.CommentPresenter;
import com.zallato.town.pub.http.impl.hotel.QueryHouseDetailRequest;
import com.zallato.town.pub.http.impl.hotel.pojo.HouseDetailPoJo;

public class HotelHomePresenter extends CommentPresenter<HotelHomeView> {

    public void queryHouseDetail(String houseId,String checkInTime ,String checkOutTime){

        QueryHouseDetailRequest request = new QueryHouseDetailRequest(houseId,checkInTime,checkOutTime);
        request.enqueue(new MyCallback<HouseDetailPoJo>() {
            @Override
            public void onError(int code, boolean b, String msg) {
                if (!isViewAttached()){
                    return;
                }

                // A failure reports false with the message and null data; the error code and the
                // boolean flag are not passed on.
                view.onHouseDetailLoaded(false, msg, null);
            }

            @Override
            public void onSuccess(HouseDetailPoJo data, String msg) {
                if (!isViewAttached()){
                    return;
                }

                view.onHouseDetailLoaded(true, msg, data);
            }
        });
    }
}
