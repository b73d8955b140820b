/*
 * Screen contract adding a single callback for track-loading results to the order-list view.
 */
package com.zallato.town.module.mine.history;

import com.zallato.town.module.mine.evaluate.order.OrderListView;
import com.zallato.town.pub.http.impl.track.pojo.TrackDetailPoJo;

public interface HistoryView extends OrderListView {

    /**
     * 显示轨迹加载结果
     */
    void showTrackDetail(boolean isSuccess, String message, TrackDetailPoJo data);
}
