/*
 * Runs the network requests behind the shop evaluation screen: loading order detail, publishing an
 * evaluation, loading score titles and checking cash back. Each request reports back through one
 * view method as a success flag, a message and data, with null data on error. Every callback
 * checks isViewAttached first and drops the result if no view is attached, so replies that arrive
 * after the screen has gone are ignored.
 */
package com.zallato.town.module.mine.evaluate;

import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.town.module.base.upload.UploadPresenter;
import com.zallato.town.pub.http.impl.common.pojo.FilePoJo;
import com.zallato.town.pub.http.impl.evaluate.PublishEvaluateRequest;
import com.zallato.town.pub.http.impl.evaluate.QueryCashBackByIdRequest;
import com.zallato.town.pub.http.impl.evaluate.QueryScoreTitleListRequest;
import com.zallato.town.pub.http.impl.evaluate.pojo.CashBackPoJo;
import com.zallato.town.pub.http.impl.evaluate.pojo.ScoreTitlePoJo;
import com.zallato.town.pub.http.impl.order.QueryOrderDetailRequest;
import com.zallato.town.pub.http.impl.order.pojo.OrderDetailPoJo;

import java.util.List;

public class EvaluateShopPresenter extends UploadPresenter<EvaluateShopView> {

  /**
   * On success the view gets the server's message and the order detail; on error it gets the error
   * text and null.
   */
  public void queryOrderDetail(String orderSource, String orderId) {
    QueryOrderDetailRequest request = new QueryOrderDetailRequest(orderSource, orderId);
    request.enqueue(new MyCallback<OrderDetailPoJo>() {
      @Override
      public void onSuccess(OrderDetailPoJo data, String message) {
        if (!isViewAttached()) {
          return;
        }
        view.onOrderDetail(true, message, data);
      }

      @Override
      public void onError(int errorCode, boolean isNetwork, String errorMessage) {
        if (!isViewAttached()) {
          return;
        }
        view.onOrderDetail(false, errorMessage, null);
      }
    });
  }
  /**
   * Sends the whole evaluation in one request and reports only success and message, since the
   * callback's data type is Void.
   */
  public void publish(String shopId,
                      String orderId,
                      String orderSource,
                      String score,
                      String content,
                      int isAnonymous,
                      List<String> tags,
                      List<PublishEvaluateRequest.ScoreTitle> scoreTitles,
                      List<FilePoJo> files,
                      List<PublishEvaluateRequest.GoodScore> goodScores) {
    // The leading argument is passed as null; all the others are handed over in the order this
    // method receives them.
    PublishEvaluateRequest request = new PublishEvaluateRequest(null, shopId, orderId, orderSource, score, content, isAnonymous, tags, scoreTitles, files, goodScores);
    request.enqueue(new MyCallback<Void>() {
      @Override
      public void onSuccess(Void data, String message) {
        if (!isViewAttached()) {
          return;
        }
        view.onPublished(true, message);
      }

      @Override
      public void onError(int errorCode, boolean isNetwork, String errorMessage) {
        if (!isViewAttached()) {
          return;
        }
        view.onPublished(false, errorMessage);
      }
    });
  }

  /**
   * type is final so both callbacks can hand it back to the view, which lets the view tell apart
   * replies for different types.
   */
  public void queryScoreTitles(String scoreTitleId, final int type, String shopId) {
    QueryScoreTitleListRequest request = new QueryScoreTitleListRequest(scoreTitleId, type, shopId);
    request.enqueue(new MyCallback<List<ScoreTitlePoJo>>() {
      @Override
      public void onSuccess(List<ScoreTitlePoJo> data, String message) {
        if (!isViewAttached()) {
          return;
        }
        view.onScoreTitles(true, type, message, data);
      }

      @Override
      public void onError(int errorCode, boolean isNetwork, String errorMessage) {
        if (!isViewAttached()) {
          return;
        }
        view.onScoreTitles(false, type, errorMessage, null);
      }
    });
  }

  /**
   * Looks up cash back for one order; the data is null when the request fails.
   */
  public void queryCashBack(String orderId) {
    QueryCashBackByIdRequest request = new QueryCashBackByIdRequest(orderId);
    request.enqueue(new MyCallback<CashBackPoJo>() {
      @Override
      public void onSuccess(CashBackPoJo data, String message) {
        if (!isViewAttached()) {
          return;
        }
        view.onCashBack(true, message, data);
      }

      @Override
      public void onError(int errorCode, boolean isNetwork, String errorMessage) {
        if (!isViewAttached()) {
          return;
        }
        view.onCashBack(false, errorMessage, null);
      }
    });
  }

}
