/*
 * These are the callbacks PayPresenter uses for arrears query and payment results. From that
 * presenter, data is null when success is false, and errorCode is -1 on success.
 */
package com.zallato.town.module.home.pay;

import com.zallato.town.pub.base.PayCheckView;
import com.zallato.town.pub.http.impl.order.pojo.OrderPayPoJo;
import com.zallato.town.pub.http.impl.track.pojo.ArrearPoJo;

import java.util.List;

public interface PayView extends PayCheckView {

	/**
	 * 查询欠款 回调
	 */
	void onArrearInfo(boolean success, String msg, ArrearPoJo data);

	/**
	 * 缴纳欠款 回调
	 */
	void onOrderPay(boolean success, String msg, int errorCode, String productSign, OrderPayPoJo data, List<Integer> orderIds);
}
