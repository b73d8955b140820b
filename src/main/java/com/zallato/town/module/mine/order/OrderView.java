/*
 * Callbacks through which OrderPresenter sends evaluate-check and delete results back to
 * OrderFragment. List page results arrive through the inherited AdapterListener.
 */
package com.zallato.town.module.mine.order;

import app.base.AdapterListener;

public interface OrderView extends AdapterListener {
    /**
     * extra and extra2 are the order source and order id passed to checkCanEvaluate; data means
     * evaluation is allowed.
     */
    void onEvaluateChecked(boolean success, String msg, boolean data, String extra, String extra2);

    void onDeleteResult(boolean success, String msg, String orderId);
}
