/*
 * Fetches the VIP screen's data from the server and hands each result to the attached VipView.
 * Each public method builds one request and enqueues it. Both its error and success callbacks
 * return early unless a view is still attached; otherwise they call the matching VipView method
 * with a success flag, the server message and the data, or null on failure. No method stores
 * results or depends on another being called first, so results reach the view in whatever order
 * the requests complete. The view field and isViewAttached come from PersonalInfoPresenter.
 */
package com.zallato.town.module.vip;

import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.town.module.base.mine.PersonalInfoPresenter;
import com.zallato.town.pub.http.impl.group.QueryGroupMemberByMemberIdRequest;
import com.zallato.town.pub.http.impl.group.pojo.GroupSumPoJo;
import com.zallato.town.pub.http.impl.mine.GetHealthCodeRequest;
import com.zallato.town.pub.http.impl.mine.QueryMemberCodeRequest;
import com.zallato.town.pub.http.impl.mine.pojo.HealthCodePoJo;
import com.zallato.town.pub.http.impl.order.QueryOffLinePaymentDetailRequest;
import com.zallato.town.pub.http.impl.order.pojo.OffLinePaymentDetailPoJo;
import com.zallato.town.pub.http.impl.purse.QueryPurseRequest;
import com.zallato.town.pub.http.impl.purse.pojo.PursePoJo;
import com.zallato.town.pub.http.impl.ticket.RefreshCheckMemberTicketFaceRequest;
import com.zallato.town.pub.http.impl.track.QueryMemberArrearOrderInfoRequest;
import com.zallato.town.pub.http.impl.track.QueryTrackByRecordIdRequest;
import com.zallato.town.pub.http.impl.track.pojo.ArrearPoJo;
import com.zallato.town.pub.http.impl.track.pojo.TrackDetailPoJo;

public class VipPresenter extends PersonalInfoPresenter<VipView> {
    /**
     * On error, the status code and the client-exception flag are dropped; the view gets only the
     * message and null data.
     */
    public void getArrearOrderInfo() {
        new QueryMemberArrearOrderInfoRequest().enqueue(new MyCallback<ArrearPoJo>() {
            @Override
            public void onError(int code, boolean isClientException, String message) {
                // A callback can arrive after the view has detached; this check discards the
                // result in that case instead of calling into the view.
                if (!isViewAttached()) return;
                view.onArrearOrderInfo(false, message, null);
            }

            @Override
            public void onSuccess(ArrearPoJo data, String message) {
                if (!isViewAttached()) return;
                view.onArrearOrderInfo(true, message, data);
            }
        });
    }

    /**
     * The member code comes back as a plain String and is passed to the view unchanged.
     */
    public void getMemberCode() {
        new QueryMemberCodeRequest().enqueue(new MyCallback<String>() {
            @Override
            public void onError(int code, boolean isClientException, String message) {
                if (!isViewAttached()) return;
                view.onMemberCode(false, message, null);
            }

            @Override
            public void onSuccess(String data, String message) {
                if (!isViewAttached()) return;
                view.onMemberCode(true, message, data);
            }
        });
    }

    /**
     * Unlike most methods here, this one passes the error code on to the view.
     */
    public void getOffLinePaymentDetail() {
        new QueryOffLinePaymentDetailRequest().enqueue(new MyCallback<OffLinePaymentDetailPoJo>() {
            @Override
            public void onError(int code, boolean isClientException, String message) {
                if (!isViewAttached()) return;
                view.onOffLinePaymentDetail(false, message, code, null);
            }

            @Override
            public void onSuccess(OffLinePaymentDetailPoJo data, String message) {
                if (!isViewAttached()) return;
                // Success is reported with code -1, so the view can separate the two paths by code
                // as well as by the flag.
                view.onOffLinePaymentDetail(true, message, -1, data);
            }
        });
    }

    public void getPurse() {
        new QueryPurseRequest().enqueue(new MyCallback<PursePoJo>() {
            @Override
            public void onError(int code, boolean isClientException, String message) {
                if (!isViewAttached()) return;
                view.onPurse(false, message, null);
            }

            @Override
            public void onSuccess(PursePoJo data, String message) {
                if (!isViewAttached()) return;
                view.onPurse(true, message, data);
            }
        });
    }

    /**
     * pk is passed unchanged to the request as the record id; nothing here checks it for null or
     * empty.
     */
    public void getTrackDetail(String pk) {
        new QueryTrackByRecordIdRequest(pk).enqueue(new MyCallback<TrackDetailPoJo>() {
            @Override
            public void onError(int code, boolean isClientException, String message) {
                if (!isViewAttached()) return;
                view.onTrackDetail(false, message, null);
            }

            @Override
            public void onSuccess(TrackDetailPoJo data, String message) {
                if (!isViewAttached()) return;
                view.onTrackDetail(true, message, data);
            }
        });
    }

    /**
     * Same pattern as getMemberCode: the refreshed String is forwarded as is, and on failure data
     * is null.
     */
    public void refreshCheckMemberTicketFace() {
        new RefreshCheckMemberTicketFaceRequest().enqueue(new MyCallback<String>() {
            @Override
            public void onError(int code, boolean isClientException, String message) {
                if (!isViewAttached()) return;
                view.onTicketFaceRefreshed(false, message, null);
            }

            @Override
            public void onSuccess(String data, String message) {
                if (!isViewAttached()) return;
                view.onTicketFaceRefreshed(true, message, data);
            }
        });
    }


    /**
     * Only longitude and latitude go into the request. silent and isForceRefresh are captured by
     * the callbacks and echoed back on both paths, so a call with silent set to true arrives at
     * onHealthCode with silent still true, whatever the outcome.
     */
    public void getHealthCode(boolean isForceRefresh, boolean silent, String longitude, String latitude) {
        new GetHealthCodeRequest(longitude, latitude).enqueue(new MyCallback<HealthCodePoJo>() {
            @Override
            public void onError(int code, boolean isClientException, String message) {
                if (!isViewAttached()) return;
                view.onHealthCode(false, message, code, null, silent, isForceRefresh);
            }

            @Override
            public void onSuccess(HealthCodePoJo data, String message) {
                if (!isViewAttached()) return;
                // Success reports code 0, whereas getOffLinePaymentDetail uses -1, so the meaning
                // of a code value differs from one callback to another.
                view.onHealthCode(true, message, 0, data, silent,isForceRefresh);
            }
        });
    }

    /**
     * Takes no parameters; the request is built with its own defaults, and the result or null goes
     * to onGroupSum.
     */
    public void getGroupSum() {
        new QueryGroupMemberByMemberIdRequest().enqueue(new MyCallback<GroupSumPoJo>() {
            @Override
            public void onError(int code, boolean isClientException, String message) {
                if (!isViewAttached()) return;
                view.onGroupSum(false, message, null);
            }

            @Override
            public void onSuccess(GroupSumPoJo data, String message) {
                if (!isViewAttached()) return;
                view.onGroupSum(true, message, data);
            }
        });
    }
}
