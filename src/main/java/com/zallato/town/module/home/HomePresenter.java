/*
 * Fetches the home screen's data from the server and hands each result to the attached HomeView.
 * Each public method builds one request, enqueues it with a callback and returns at once. Results
 * arrive later through onSuccess or onError, which both first check that a view is still attached
 * and otherwise discard the result. Success passes true, the server message and the data; failure
 * passes false, the error description and null. The presenter declares no fields of its own, so
 * the loads are independent and can be called in any order.
 */
package com.zallato.town.module.home;

import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.town.module.base.mine.PersonalInfoPresenter;
import com.zallato.town.pub.http.impl.customer.QueryCustomerUrlRequest;
import com.zallato.town.pub.http.impl.home.QueryAppConfigByTypeRequest;
import com.zallato.town.pub.http.impl.home.QueryAppMenuConfigRequest;
import com.zallato.town.pub.http.impl.home.QueryPublicReportRequest;
import com.zallato.town.pub.http.impl.home.pojo.AppConfigPoJo;
import com.zallato.town.pub.http.impl.home.pojo.AppMenuPoJo;
import com.zallato.town.pub.http.impl.home.pojo.ReportPoJo;
import com.zallato.town.pub.http.impl.member66.QueryAdvertRequest;
import com.zallato.town.pub.http.impl.member66.pojo.AdvertPoJo;
import com.zallato.town.pub.http.impl.ticket.QueryTravelCardRequest;
import com.zallato.town.pub.http.impl.ticket.pojo.TravelCardPoJo;
import com.zallato.town.pub.http.impl.topic.QueryMainThemeRequest;
import com.zallato.town.pub.http.impl.topic.pojo.TopicPoJo;

import java.util.List;

public class HomePresenter extends PersonalInfoPresenter<HomeView> {
  public void loadCustomerUrl() {
    new QueryCustomerUrlRequest().enqueue(new MyCallback<String>() {
      @Override public void onSuccess(String data, String message) {
        // A callback can arrive after the view has been detached; returning here keeps the
        // presenter from calling a view that is gone.
        if (!isViewAttached()) return;
        view.showCustomerUrl(true, message, data);
      }

      // errorCode and errorLogin are not passed on; the view only learns that the call failed and
      // the description of why.
      @Override public void onError(int errorCode, boolean errorLogin, String errorDesc) {
        if (!isViewAttached()) return;
        view.showCustomerUrl(false, errorDesc, null);
      }
    });
  }

  public void loadMainTheme() {
    new QueryMainThemeRequest().enqueue(new MyCallback<TopicPoJo>() {
      @Override public void onSuccess(TopicPoJo data, String message) {
        if (!isViewAttached()) return;
        view.showMainTheme(true, message, data);
      }

      @Override public void onError(int errorCode, boolean errorLogin, String errorDesc) {
        if (!isViewAttached()) return;
        view.showMainTheme(false, errorDesc, null);
      }
    });
  }

  public void loadPublicReport() {
    new QueryPublicReportRequest().enqueue(new MyCallback<List<ReportPoJo>>() {
      @Override public void onSuccess(final List<ReportPoJo> data, String message) {
        if (!isViewAttached()) return;
        // Only the first report is shown: a list of three reports passes element 0. An empty or
        // null list still counts as success but passes null, so showPublicReport must accept null
        // data when the flag is true.
        if (data != null && data.size() > 0) {
          view.showPublicReport(true, message, data.get(0));
        } else {
          view.showPublicReport(true, message, null);
        }
      }

      @Override public void onError(int errorCode, boolean errorLogin, String errorDesc) {
        if (!isViewAttached()) return;
        view.showPublicReport(false, errorDesc, null);
      }
    });
  }

  /**
   * id and menu are captured by the callback and passed back unchanged, so the view can tell which
   * menu entry the returned cards belong to.
   */
  public void loadTravelCards(final int id, final AppMenuPoJo menu) {
    new QueryTravelCardRequest(id, "").enqueue(new MyCallback<List<TravelCardPoJo>>() {
      @Override public void onSuccess(List<TravelCardPoJo> data, String message) {
        if (isViewAttached()) {
          view.showTravelCards(true, message, data, id, menu);
        }
      }

      @Override public void onError(int errorCode, boolean errorLogin, String errorDesc) {
        if (isViewAttached()) {
          view.showTravelCards(false, errorDesc, null, id, menu);
        }
      }
    });
  }

  /**
   * type is echoed back to showAdverts so results for different advert types can be told apart;
   * loadAppConfigs below does not echo its type.
   */
  public void loadAdverts(final int type) {
    new QueryAdvertRequest(type).enqueue(new MyCallback<List<AdvertPoJo>>() {
      @Override public void onSuccess(List<AdvertPoJo> data, String message) {
        if (!isViewAttached()) return;
        view.showAdverts(true, message, data, type);
      }

      @Override public void onError(int errorCode, boolean errorLogin, String errorDesc) {
        if (!isViewAttached()) return;
        view.showAdverts(false, errorDesc, null, type);
      }
    });
  }

  public void loadAppConfigs(final int type) {
    new QueryAppConfigByTypeRequest(type).enqueue(new MyCallback<List<AppConfigPoJo>>() {
      @Override public void onSuccess(List<AppConfigPoJo> data, String message) {
        if (!isViewAttached()) return;
        view.showAppConfigs(true, message, data);
      }

      @Override public void onError(int errorCode, boolean errorLogin, String errorDesc) {
        if (!isViewAttached()) return;
        view.showAppConfigs(false, errorDesc, null);
      }
    });
  }

  public void loadAppMenus() {
    new QueryAppMenuConfigRequest().enqueue(new MyCallback<List<AppMenuPoJo>>() {
      @Override public void onSuccess(List<AppMenuPoJo> data, String message) {
        if (!isViewAttached()) return;
        view.showAppMenus(true, message, data);
      }

      @Override public void onError(int errorCode, boolean errorLogin, String errorDesc) {
        if (!isViewAttached()) return;
        view.showAppMenus(false, errorDesc, null);
      }
    });
  }
}
