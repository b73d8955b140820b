/*
 * Callbacks through which the map presenter returns request results to its view. Each one carries
 * a success flag and a message, and on failure the data argument is null.
 */
package com.zallato.town.module.map;

import com.zallato.town.pub.http.impl.map.pojo.MapFacilityDetailPoJo;
import com.zallato.town.pub.http.impl.map.pojo.MapFacilityPoJo;
import com.zallato.town.pub.http.impl.map.pojo.MapFormatPoJo;

import java.util.List;

import app.base.AdapterListener;

public interface MapContract extends AdapterListener {
  /**
   * 地图标注信息请求回调
   */
  void onFacilityDetailResult(boolean requestSuccess, String msg, MapFacilityDetailPoJo poJo);
  /**
   * 地图标注数据请求回调
   */
  void onFacilityListResult(boolean requestSuccess, String msg, List<MapFacilityPoJo> list, int tabPosition);

  /**
   * 地图标注列表数据请求回调
   */
  void onFormatListResult(boolean requestSuccess, String msg, List<MapFormatPoJo> list);
}
