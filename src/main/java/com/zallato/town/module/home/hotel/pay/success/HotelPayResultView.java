package com.zallato.town.module.home.hotel.pay.success;

import com.zallato.town.module.base.order.OrderDetailView;

/**
 * 客房支付结果: shows the paid (or reserved, or still unpaid) hotel order through showOrderDetail.
 */
public interface HotelPayResultView extends OrderDetailView {
}
