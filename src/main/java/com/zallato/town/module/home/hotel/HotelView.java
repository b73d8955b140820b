/*
 * Receives hotel screen results from HotelPresenter, which sets success false and passes null data
 * when a request fails.
 */
package com.zallato.town.module.home.hotel;

import com.zallato.town.module.home.comment.CommentView;
import com.zallato.town.pub.http.impl.hotel.pojo.HotelDetailPoJo;
import com.zallato.town.pub.http.impl.hotel.pojo.HousePoJo;

import java.util.List;

public interface HotelView extends CommentView {
    void showHotelDetail(boolean success, String message, HotelDetailPoJo data);

    void showHouseList(boolean success, String message, List<HousePoJo> data);
}
