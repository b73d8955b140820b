/*
 * Declares the callbacks through which HomePresenter delivers home screen results, on top of those
 * inherited from PersonalInfoView. Every method receives a success flag and a message, and its
 * data is null on failure.
 */
package com.zallato.town.module.home;

import com.zallato.town.module.base.mine.PersonalInfoView;
import com.zallato.town.pub.http.impl.home.pojo.AppConfigPoJo;
import com.zallato.town.pub.http.impl.home.pojo.AppMenuPoJo;
import com.zallato.town.pub.http.impl.home.pojo.ReportPoJo;
import com.zallato.town.pub.http.impl.member66.pojo.AdvertPoJo;
import com.zallato.town.pub.http.impl.ticket.pojo.TravelCardPoJo;
import com.zallato.town.pub.http.impl.topic.pojo.TopicPoJo;

import java.util.List;

/**
 * -----------------------------------------------------------------<br>
 * 主页交互界面
 * <p>
 * -----------------------------------------------------------------
 */
public interface HomeView extends PersonalInfoView {
  /**
   * id and menu are the values given to loadTravelCards, returned unchanged on both success and
   * failure.
   */
  void showTravelCards(boolean success, String msg, List<TravelCardPoJo> travelCards, int id, AppMenuPoJo menu);

  /**
   * data can be null even when b is true, when the server returned no reports.
   */
  void showPublicReport(boolean b, String message, ReportPoJo data);

  void showAdverts(boolean b, String errorDesc, List<AdvertPoJo> data, int type);

  void showMainTheme(boolean b, String errorDesc, TopicPoJo data);

  void showCustomerUrl(boolean b, String errorDesc, String customerUrl);

  void showAppConfigs(boolean b, String errorDesc, List<AppConfigPoJo> data);

  void showAppMenus(boolean b, String errorDesc, List<AppMenuPoJo> data);
}
