/*
 * Adds nothing to OrderDetailView; it gives the result screen its own view type.
 */
package com.zallato.town.module.mine.park.pay.success;

import com.zallato.town.module.base.order.OrderDetailView;

public interface ParkPayResultView extends OrderDetailView {
}
