/*
 * Contract through which HotelHomePresenter reports a house-detail load: a success flag, a
 * message, and data that is null on failure.
 */
package com.zallato.town.module.home.hotel.home;

import com.zallato.town.module.home.comment.CommentView;
import com.zallato.town.pub.http.impl.hotel.pojo.HouseDetailPoJo;

public interface HotelHomeView extends CommentView {
    void onHouseDetailLoaded(boolean result,String msg, HouseDetailPoJo data);
}
