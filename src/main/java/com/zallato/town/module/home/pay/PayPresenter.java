/*
 * Sends the arrears query and the arrears payment requests asynchronously and hands each outcome
 * to the presenter's view field. Every callback first checks isViewAttached and drops the result
 * if no view is attached, so no view method runs after the view goes away.
 */
package com.zallato.town.module.home.pay;

import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.town.pub.base.BasePayCheckPresenter;
import com.zallato.town.pub.http.impl.order.ArrearOrderPayRequest;
import com.zallato.town.pub.http.impl.order.pojo.OrderPayPoJo;
import com.zallato.town.pub.http.impl.track.QueryMemberArrearOrderInfoRequest;
import com.zallato.town.pub.http.impl.track.pojo.ArrearPoJo;

import java.util.List;

public class PayPresenter extends BasePayCheckPresenter<PayView> {

	/**
	 * 查询欠款
	 */
	public void queryArrearInfo() {
		new QueryMemberArrearOrderInfoRequest().enqueue(new MyCallback<ArrearPoJo>() {
			@Override
			public void onSuccess(ArrearPoJo data, String msg) {
				if (!isViewAttached())
					return;

				view.onArrearInfo(true, msg, data);
			}

			@Override
			public void onError(int statusCode, boolean isProcessed, String msg) {
				if (!isViewAttached())
					return;

				view.onArrearInfo(false, msg, null);
			}
		});
	}

	/**
	 * 缴纳欠款
	 */
	public void payArrearOrders(final String productSign, String productResultExpect, final List<Integer> orderIds) {
		new ArrearOrderPayRequest(productSign, productResultExpect, orderIds).enqueue(new MyCallback<OrderPayPoJo>() {
			@Override
			public void onSuccess(OrderPayPoJo data, String msg) {
				if (!isViewAttached())
					return;

				// On success, -1 stands in for the error code because there is no failing status.
				// The productSign and orderIds the caller passed are handed back so the view can
				// tie the result to its request.
				view.onOrderPay(true, msg, -1, productSign, data, orderIds); // 无错误码
			}

			@Override
			public void onError(int statusCode, boolean isProcessed, String msg) {
				if (!isViewAttached())
					return;

				// On failure, the server status code is forwarded and the payload is null.
				view.onOrderPay(false, msg, statusCode, productSign, null, orderIds);
			}
		});
	}
}
