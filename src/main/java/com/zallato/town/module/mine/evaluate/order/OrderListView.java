/*
 * Adds the evaluation check callback to the list callbacks of AdapterListener.
 */
package com.zallato.town.module.mine.evaluate.order;

import app.base.AdapterListener;

public interface OrderListView extends AdapterListener {

  void onCheckEvaluate(boolean success, String message, boolean canEvaluate, String orderSource, String orderId);
}
