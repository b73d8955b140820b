/*
 * Callbacks through which ParkPresenter reports each request's outcome: a success flag, a message,
 * and the loaded data, which is null on failure.
 */
package com.zallato.town.module.mine.park;

import com.zallato.town.pub.http.impl.mine.pojo.MemberCarPoJo;
import com.zallato.town.pub.http.impl.order.pojo.ParkingOrderPoJo;

import java.util.List;

import app.base.AdapterListener;

public interface ParkView extends AdapterListener {
    void onHistoryCarNosLoaded(boolean success, String msg,List<String> carNos);
    void onMemberCarLoaded(boolean success,String msg,MemberCarPoJo car);
    void onParkingOrderLoaded(boolean success, String msg, ParkingOrderPoJo parkingOrder);
}
