/*
 * Callbacks the evaluation presenter uses to deliver results to the screen, beside the upload
 * callbacks it extends.
 */
package com.zallato.town.module.mine.evaluate;

import com.zallato.town.module.base.upload.UploadView;
import com.zallato.town.pub.http.impl.evaluate.pojo.CashBackPoJo;
import com.zallato.town.pub.http.impl.evaluate.pojo.ScoreTitlePoJo;
import com.zallato.town.pub.http.impl.order.pojo.OrderDetailPoJo;

import java.util.List;

public interface EvaluateShopView extends UploadView {

  void onOrderDetail(boolean success, String message, OrderDetailPoJo data);

  void onPublished(boolean success, String message);

  /**
   * type echoes the value passed to queryScoreTitles.
   */
  void onScoreTitles(boolean success, int type, String message, List<ScoreTitlePoJo> data);

  void onCashBack(boolean success, String message, CashBackPoJo data);

}
