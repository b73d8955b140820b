/*
 * Sends the reservation screen's two network calls, house details and order save, and hands each
 * result to the attached HotelReserveView. Both calls enqueue asynchronously and report back
 * through callbacks that first check the view is still attached, so responses that arrive after
 * detachment are dropped. The refresh and flag arguments are not inspected here; they are echoed
 * back so the view knows which request finished.
 */
package com.zallato.town.module.home.hotel.reserve;

import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.town.pub.http.impl.hotel.QueryHouseDetailRequest;
import com.zallato.town.pub.http.impl.hotel.pojo.HouseDetailPoJo;
import com.zallato.town.pub.http.impl.order.SaveHotelOrderRequest;
import com.cynetix.core.base.presenter.BasePresenter;

public class HotelReservePresenter extends BasePresenter<HotelReserveView> {

    public void queryHouseDetail(String houseId, String bookStartTime, String bookEndTime, boolean refresh){
        new QueryHouseDetailRequest(houseId, bookStartTime, bookEndTime).enqueue(new MyCallback<HouseDetailPoJo>() {
            @Override
            public void onError(int errorCode, boolean requestResult, String reqResultDesc) {
                // errorCode and requestResult are not passed on; the view gets only the
                // description, with null data.
                if(!isViewAttached()) return;
                view.onHouseDetailResult(false, reqResultDesc, null, refresh);
            }

            @Override
            public void onSuccess(HouseDetailPoJo data, String reqResultDesc) {
                if(!isViewAttached()) return;
                view.onHouseDetailResult(true, reqResultDesc, data, refresh);
            }
        });
    }

    public void saveHotelOrder(int houseNum, int stayNum, String checkinTime, String checkoutTime, String linkPerson, String phone, int payType,
                               String requestText, SaveHotelOrderRequest.OrderDetailDTO orderDetail, int flag){
        // flag travels in the request and is also returned unchanged in both callbacks.
        new SaveHotelOrderRequest(houseNum, stayNum, checkinTime, checkoutTime, linkPerson, phone, payType, requestText,
                orderDetail, flag).enqueue(new MyCallback<String>() {
            @Override
            public void onError(int errorCode, boolean requestResult, String reqResultDesc) {
                if(!isViewAttached()) return;
                view.onSaveOrderResult(false, reqResultDesc, null, flag);
            }

            @Override
            public void onSuccess(String data, String reqResultDesc) {
                if(!isViewAttached()) return;
                view.onSaveOrderResult(true, reqResultDesc, data, flag);
            }
        });
    }


}
