/*
 * Turns each order-detail action into one network request and passes the outcome to the attached
 * OrderDetailView. Every public method builds a request, enqueues it with a MyCallback, and then
 * forwards the reply to one view method. Both the success and the error callbacks first check
 * isViewAttached, so a reply that arrives after the view is detached is dropped instead of
 * reaching it. Each forwarded call carries a success flag, the server message and the payload; on
 * error the payload is null, or false for the evaluate check. The presenter keeps no state between
 * calls, so requests are independent and may overlap.
 */
package com.zallato.town.module.mine.order.detail;

import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.town.module.base.order.OrderDetailPresenter;
import com.zallato.town.pub.http.impl.member66.QueryTicketsRequest;
import com.zallato.town.pub.http.impl.member66.pojo.TicketPoJo;
import com.zallato.town.pub.http.impl.order.CancelOrderRequest;
import com.zallato.town.pub.http.impl.order.CheckCanEvaluateRequest;
import com.zallato.town.pub.http.impl.order.DeleteOrderRequest;
import com.zallato.town.pub.http.impl.order.QueryParkingOrderRequest;
import com.zallato.town.pub.http.impl.order.pojo.ParkingOrderPoJo;
import com.zallato.town.pub.http.impl.recharge.QueryRulesRequest;
import com.zallato.town.pub.http.impl.recharge.pojo.ReChangeListPoJo;
import com.zallato.town.pub.http.impl.ticket.QueryTravelCardRequest;
import com.zallato.town.pub.http.impl.ticket.SelectMemberTicketFaceRequest;
import com.zallato.town.pub.http.impl.ticket.pojo.MemberTicketFacePoJo;
import com.zallato.town.pub.http.impl.ticket.pojo.TravelCardPoJo;
import com.zallato.town.pub.http.impl.track.QueryMemberArrearOrderInfoRequest;
import com.zallato.town.pub.http.impl.track.pojo.ArrearPoJo;

import java.util.List;

/**
 * 普通订单详情presenter，主要是调用接口，获取数据
 */
public class CommonOrderDetailPresenter extends OrderDetailPresenter<OrderDetailView> {

	/**
	 * 删除订单
	 */
	public void deleteOrder(final String orderId) {
		// The two empty strings are passed as given. orderId is captured so the delete result can
		// name the order it belongs to.
		new DeleteOrderRequest(orderId, "", "").enqueue(new MyCallback<Void>() {
			@Override
			public void onError(int code, boolean showLocalErrorMsg, String message) {
				if (!isViewAttached()) {
					return;
				}
				view.onDeleteOrderResult(false, message, orderId);
			}

			@Override
			public void onSuccess(Void data, String message) {
				if (!isViewAttached()) {
					return;
				}
				view.onDeleteOrderResult(true, message, orderId);
			}
		});
	}

	/**
	 * 查询欠费订单信息
	 *
	 * @param orderId 订单id
	 */
	public void loadArrearOrderInfo(String orderId) {
		new QueryMemberArrearOrderInfoRequest(orderId).enqueue(new MyCallback<ArrearPoJo>() {
			@Override
			public void onError(int code, boolean showLocalErrorMsg, String message) {
				if (!isViewAttached()) {
					return;
				}
				// On error the payload is null, so the view must check success before reading the
				// arrear data.
				view.onArrearOrderInfo(false, message, null);
			}

			@Override
			public void onSuccess(ArrearPoJo data, String message) {
				if (!isViewAttached()) {
					return;
				}
				view.onArrearOrderInfo(true, message, data);
			}
		});
	}

	/**
	 * 加载车票订单关联人
	 * @param orderId 订单id
	 * @param faceNo 票面号
	 */
	public void loadMemberTicketFaces(String orderId, String faceNo) {
		new SelectMemberTicketFaceRequest(orderId, faceNo).enqueue(new MyCallback<List<MemberTicketFacePoJo>>() {
			@Override
			public void onError(int code, boolean showLocalErrorMsg, String message) {
				if (!isViewAttached()) {
					return;
				}
				// The failure path also sends a null list, not an empty one, so callers cannot
				// rely on iterating it.
				view.onMemberTicketFaces(false, message, null);
			}

			@Override
			public void onSuccess(List<MemberTicketFacePoJo> data, String message) {
				if (!isViewAttached()) {
					return;
				}
				view.onMemberTicketFaces(true, message, data);
			}
		});
	}

	/**
	 * 加载停车缴费记录详情
	 *
	 * @param orderId 停车缴费记录id
	 */
	public void loadParkingOrder(String orderId) {
		new QueryParkingOrderRequest(orderId).enqueue(new MyCallback<ParkingOrderPoJo>() {
			@Override
			public void onError(int code, boolean showLocalErrorMsg, String message) {
				if (!isViewAttached()) {
					return;
				}
				view.onParkingOrder(false, message, null);
			}

			@Override
			public void onSuccess(ParkingOrderPoJo data, String message) {
				if (!isViewAttached()) {
					return;
				}
				view.onParkingOrder(true, message, data);
			}
		});
	}

	/**
	 * 获取充值规则
	 *
	 * @param orderId 商品id
	 */
	public void loadRechargeRules(String orderId) {
		// The second argument is fixed at 1 for every call from here, so callers can only vary the
		// id.
		new QueryRulesRequest(orderId, 1).enqueue(new MyCallback<List<ReChangeListPoJo>>() {
			@Override
			public void onError(int code, boolean showLocalErrorMsg, String message) {
				if (!isViewAttached()) {
					return;
				}
				view.onRechargeRules(false, message, null);
			}

			@Override
			public void onSuccess(List<ReChangeListPoJo> data, String message) {
				if (!isViewAttached()) {
					return;
				}
				view.onRechargeRules(true, message, data);
			}
		});
	}

	/**
	 * 查询票券
	 * @param goodsId 商品ID
	 */
	public void loadTickets(String goodsId) {
		new QueryTicketsRequest(goodsId).enqueue(new MyCallback<List<TicketPoJo>>() {
			@Override
			public void onError(int code, boolean showLocalErrorMsg, String message) {
				if (!isViewAttached()) {
					return;
				}
				view.onTickets(false, message, null);
			}

			@Override
			public void onSuccess(List<TicketPoJo> data, String message) {
				if (!isViewAttached()) {
					return;
				}
				view.onTickets(true, message, data);
			}
		});
	}

	/**
	 * 查询免票卡列表
	 */
	public void loadTravelCards(final int type, String policyId) {
		// type is final so both callbacks can read it. It is echoed back to onTravelCards so the
		// view can match replies to their queries; for example, a reply for type 2 that arrives
		// after one for type 1 is still told apart.
		new QueryTravelCardRequest(type, policyId).enqueue(new MyCallback<List<TravelCardPoJo>>() {
			@Override
			public void onError(int code, boolean showLocalErrorMsg, String message) {
				// This is the same attachment check as the other callbacks, written as a guarded
				// call instead of an early return.
				if (isViewAttached()) {
					view.onTravelCards(false, message, null, type);
				}
			}

			@Override
			public void onSuccess(List<TravelCardPoJo> data, String message) {
				if (isViewAttached()) {
					view.onTravelCards(true, message, data, type);
				}
			}
		});
	}

	/**
	 * 取消待支付订单
	 * @param orderId 主键ID
	 */
	public void cancelOrder(String orderId) {
		new CancelOrderRequest(orderId).enqueue(new MyCallback<Void>() {
			@Override
			public void onError(int code, boolean showLocalErrorMsg, String message) {
				if (!isViewAttached()) {
					return;
				}
				view.onCancelOrderResult(false,message);
			}

			@Override
			public void onSuccess(Void data, String message) {
				if (!isViewAttached()) {
					return;
				}
				view.onCancelOrderResult(true,message);
			}
		});
	}

	/**
	 * 校验是否可以评价
	 * @param orderNo 订单号
	 * @param orderId 订单ID
	 */
	public void checkCanEvaluate(String orderNo, String orderId) {
		// Only orderId goes to the server. orderNo travels through the closure and is handed back
		// with the result, so the view receives both identifiers.
		new CheckCanEvaluateRequest(orderId).enqueue(new MyCallback<Boolean>() {
			@Override
			public void onError(int code, boolean showLocalErrorMsg, String message) {
				if (!isViewAttached()) {
					return;
				}
				// A failed check reports data as false, the same value as a server answer of
				// false, so the view must read success to tell them apart.
				view.onCanEvaluateResult(false, message, false, orderNo, orderId);
			}

			@Override
			public void onSuccess(Boolean data, String message) {
				if (!isViewAttached()) {
					return;
				}
				// The Boolean payload is unboxed into the view's primitive boolean parameter.
				view.onCanEvaluateResult(true, message, data, orderNo, orderId);
			}
		});
	}

}
