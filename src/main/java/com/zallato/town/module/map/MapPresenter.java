/*
 * Sends three kinds of map requests and passes each result to the attached MapContract view.
 * Facility lists are cached in memory by facility type, so loading a type again answers at once
 * without a request. Every callback checks isViewAttached before it touches view, so results that
 * arrive after the view has gone are dropped.
 */
package com.zallato.town.module.map;

import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.town.pub.http.impl.map.QueryMapFacilityDetailRequest;
import com.zallato.town.pub.http.impl.map.QueryMapFacilityListRequest;
import com.zallato.town.pub.http.impl.map.QueryMapFormatListRequest;
import com.zallato.town.pub.http.impl.map.pojo.MapFacilityDetailPoJo;
import com.zallato.town.pub.http.impl.map.pojo.MapFacilityPoJo;
import com.zallato.town.pub.http.impl.map.pojo.MapFormatPoJo;
import com.cynetix.core.base.presenter.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapPresenter extends BasePresenter<MapContract> {
  //设施数据缓存
  private Map<String, List<MapFacilityPoJo>> facilityCache = new HashMap<>();

  /**
   * 请求地图标注数据
   */
  public void requestFacilityDetail (String facilityType, String facilityId) {
    // On failure the error text is passed in the message slot and the detail is null.
    new QueryMapFacilityDetailRequest(facilityType, facilityId)
        .enqueue(new MyCallback<MapFacilityDetailPoJo>() {
          @Override
          public void onError(int code, boolean bool, String result) {
            if (!isViewAttached()) {
              return;
            }
            view.onFacilityDetailResult(false, result,null);
          }

          @Override
          public void onSuccess(MapFacilityDetailPoJo resultObj, String msg) {
            if (!isViewAttached()) {
              return;
            }
            view.onFacilityDetailResult(true, msg, resultObj);
          }
        });
  }

  /**
   * 加载地图标注数据
   */
  public void loadFacilityList(final String facilityType, final int tabPosition) {
    // Only successful responses are cached, so after a failed request the next load for that type
    // tries again. Entries are never removed here.
    if(facilityCache.get(facilityType) != null) {
      // On a cache hit with no view attached, the method returns without sending a request.
      if(!isViewAttached()) {
        return;
      }
      view.onFacilityListResult(true, "数据获取成功", facilityCache.get(facilityType), tabPosition);
      return;
    }
    new QueryMapFacilityListRequest(facilityType)
        .enqueue(new MyCallback<List<MapFacilityPoJo>>() {
          @Override
          public void onSuccess(List<MapFacilityPoJo> resultObj, String msg) {
            if (!isViewAttached()) {
              return;
            }
            // The list is stored before it is delivered. tabPosition is captured so the view can
            // tell which tab a late response belongs to.
            facilityCache.put(facilityType, resultObj);
            view.onFacilityListResult(true, msg, resultObj, tabPosition);
          }

          @Override
          public void onError(int code, boolean bool, String result) {
            if (!isViewAttached()) {
              return;
            }
            view.onFacilityListResult(false, result, null, tabPosition);
          }
        });
  }

  /**
   * 加载地图列表数据
   */
  public void loadFormatList() {
    // Format lists are not cached, so every call sends a new request.
    new QueryMapFormatListRequest().enqueue(new MyCallback<List<MapFormatPoJo>>() {
      @Override
      public void onError(int code, boolean bool, String result) {
        if (!isViewAttached()) {
          return;
        }
        view.onFormatListResult(false, result, null);
      }

      @Override
      public void onSuccess(List<MapFormatPoJo> resultObj, String msg) {
        if (!isViewAttached()) {
          return;
        }
        view.onFormatListResult(true, msg, resultObj);
      }
    });
  }
}
