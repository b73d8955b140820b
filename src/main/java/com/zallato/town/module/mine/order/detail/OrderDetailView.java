/*
 * Callbacks through which CommonOrderDetailPresenter hands each request result to the order-detail
 * screen, extending the shared base OrderDetailView. Every method receives a success flag and the
 * server message, and the data arguments are null on failure. Some methods echo back the caller's
 * inputs, such as an order id or a type, so that overlapping replies can be matched to their
 * requests.
 */
package com.zallato.town.module.mine.order.detail;

import com.zallato.town.pub.http.impl.member66.pojo.TicketPoJo;
import com.zallato.town.pub.http.impl.order.pojo.ParkingOrderPoJo;
import com.zallato.town.pub.http.impl.recharge.pojo.ReChangeListPoJo;
import com.zallato.town.pub.http.impl.ticket.pojo.MemberTicketFacePoJo;
import com.zallato.town.pub.http.impl.ticket.pojo.TravelCardPoJo;
import com.zallato.town.pub.http.impl.track.pojo.ArrearPoJo;

import java.util.List;

public interface OrderDetailView extends com.zallato.town.module.base.order.OrderDetailView {

	void onDeleteOrderResult(boolean success,String message,String orderId);

	void onArrearOrderInfo(boolean success,String message,ArrearPoJo arrearPoJo);

	void onParkingOrder(boolean success,String message,ParkingOrderPoJo parkingOrderPoJo);

	void onTickets(boolean success,String message,List<TicketPoJo> data);

	void onRechargeRules(boolean success,String message,List<ReChangeListPoJo> data);

	void onMemberTicketFaces(boolean success,String message,List<MemberTicketFacePoJo> data);

	/**
	 * type is the value that was passed to loadTravelCards, returned unchanged.
	 */
	void onTravelCards(boolean success, String message, List<TravelCardPoJo> data, int type);

	void onCancelOrderResult(boolean success, String message);

	void onCanEvaluateResult(boolean success, String message, boolean data, String orderNo, String orderId);
}
