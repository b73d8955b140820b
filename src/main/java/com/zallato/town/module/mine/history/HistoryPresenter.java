/*
 * Fetches a record's track asynchronously and hands the outcome to the attached view through
 * showTrackDetail, building on the order-list presenter's view attachment.
 */
package com.zallato.town.module.mine.history;

import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.town.module.mine.evaluate.order.OrderListPresenter;
import com.zallato.town.pub.http.impl.track.QueryTrackByRecordIdRequest;
import com.zallato.town.pub.http.impl.track.pojo.TrackDetailPoJo;

public class HistoryPresenter extends OrderListPresenter<HistoryView> {

    /**
     * 加载轨迹
     */
    public void loadTrackByRecordId(String recordId){
        QueryTrackByRecordIdRequest request = new QueryTrackByRecordIdRequest(recordId);
        request.enqueue(new MyCallback<TrackDetailPoJo>() {

            @Override
            public void onError(int errorType, boolean isNetWork, String errorMsg) {
                // The callback can arrive after the view detaches; the result is dropped in that
                // case.
                if (!isViewAttached()) {
                    return;
                }

                // No data on failure, so showTrackDetail must accept null.
                view.showTrackDetail(false, errorMsg,null);
            }

            @Override
            public void onSuccess(TrackDetailPoJo data, String message) {
                if (!isViewAttached()) {
                    return;
                }

                view.showTrackDetail(true,message, data);
            }
        });
    }

}
