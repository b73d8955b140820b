/*
 * Loads a hotel's detail and its room list by id through asynchronous requests and hands each
 * result to the attached HotelView. Both callbacks first check isViewAttached, so a reply arriving
 * after the view has detached is dropped without error.
 */
package com.zallato.town.module.home.hotel;

import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.town.module.home.comment.CommentPresenter;
import com.zallato.town.pub.http.impl.hotel.QueryHotelDetailRequest;
import com.zallato.town.pub.http.impl.hotel.QueryHouseListRequest;
import com.zallato.town.pub.http.impl.hotel.pojo.HotelDetailPoJo;
import com.zallato.town.pub.http.impl.hotel.pojo.HousePoJo;

import java.util.List;

public class HotelPresenter extends CommentPresenter<HotelView> {
    public void queryHotelDetail(String id) {
        QueryHotelDetailRequest request = new QueryHotelDetailRequest(id);
        request.enqueue(new MyCallback<HotelDetailPoJo>() {
            @Override
            public void onError(int code, boolean need, String msg) {
                // The error code and the boolean flag are not used; only the message reaches the
                // view, with null data.
                if (!isViewAttached()) return;
                view.showHotelDetail(false, msg, null);
            }

            @Override
            public void onSuccess(HotelDetailPoJo result, String msg) {
                if (!isViewAttached()) return;
                view.showHotelDetail(true, msg, result);
            }
        });
    }

    /**
     * The dates are handed to the request as given, with no format or order check here.
     */
    public void queryHouseList(String id, String startDate,String endDate) {
        QueryHouseListRequest request = new QueryHouseListRequest(id, startDate, endDate);
        request.enqueue(new MyCallback<List<HousePoJo>>() {
            @Override
            public void onError(int code, boolean need, String msg) {
                if (!isViewAttached()) return;
                view.showHouseList(false, msg, null);
            }

            @Override
            public void onSuccess(List<HousePoJo> result, String msg) {
                // On success the list goes to the view as received, together with the message.
                if (!isViewAttached()) return;
                view.showHouseList(true, msg, result);
            }
        });
    }
}
