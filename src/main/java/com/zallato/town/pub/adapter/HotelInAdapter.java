/*
 * Lists hotel orders, where each type 0 item is an order. Its status code selects a status label,
 * and its detail record supplies the room type, the room count and a stay range with a night
 * count. Its status and pay type decide which of the cancel, pay and refund buttons are visible.
 * Those buttons are registered as child click views, so the host screen handles them through the
 * library's child-click listener.
 */
package com.zallato.town.pub.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zallato.town.R;
import com.zallato.town.pub.http.impl.order.pojo.OrderPoJo;
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.util.DateUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class HotelInAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LoadMoreModule {
    private Context context;

    public HotelInAdapter(@Nullable List<MultiItemEntity> data, Context context) {
        super(data);
        addItemType(0, R.layout.item_hotel_in);
        this.context = context;
        // These ids must match the three buttons whose visibility is set at the end of convert.
        addChildClickViewIds(R.id.tv_cancel, R.id.tv_pay, R.id.tv_refund);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()){
            case 0:
                OrderPoJo order = (OrderPoJo) item;
                // The status must be non-null, because a switch on a String dereferences it. Codes
                // other than "1" to "10" clear the label.
                switch (order.getStatus()){
                    case "1":
                        // For status "1", pay type 2 gets the 到店支付 label and any other pay type
                        // gets 待支付. The same test below decides whether the pay button is offered.
                        if(2 == order.getPayType()){
                            helper.setText(R.id.tv_status, "到店支付");
                        }else {
                            helper.setText(R.id.tv_status, "待支付");
                        }
                        break;
                    case "2":
                        helper.setText(R.id.tv_status, "待入住");
                        break;
                    case "3":
                        helper.setText(R.id.tv_status, "已完成");
                        break;
                    case "4":
                        helper.setText(R.id.tv_status, "已退房");
                        break;
                    case "5":
                        helper.setText(R.id.tv_status, "退款中");
                        break;
                    case "6":
                        helper.setText(R.id.tv_status, "已退款");
                        break;
                    case "7":
                        helper.setText(R.id.tv_status, "已撤单");
                        break;
                    case "8":
                        helper.setText(R.id.tv_status, "挂单中");
                        break;
                    case "9":
                        helper.setText(R.id.tv_status, "已取消");
                        break;
                    case "10":
                        helper.setText(R.id.tv_status, "超时取消");
                        break;
                    default:
                        helper.setText(R.id.tv_status, "");
                        break;
                }
                helper.setText(R.id.tv_name, order.getShopName());
                helper.setText(R.id.tv_order_time, order.getOrderTime());
                helper.setGone(R.id.tv_status, false);
                if (order.getHotelOrderDetailDTO() != null) {
                    helper.setText(R.id.tv_type, order.getHotelOrderDetailDTO().getProductName());
                    helper.setText(R.id.tv_num, String.format("%s间", order.getNum()));

                    // Both dates are parsed as yyyy-MM-dd and shown as yyyy.MM.dd. The night count
                    // is whatever DateUtil.daysBetweenCalendars returns when given the end
                    // calendar first and the begin calendar second.
                    Date dateBegin = DateUtil.parseDate(order.getHotelOrderDetailDTO().getBeginTime(), "yyyy-MM-dd");
                    Date dateEnd = DateUtil.parseDate(order.getHotelOrderDetailDTO().getEndTime(), "yyyy-MM-dd");
                    // If either date is null, tv_duration is cleared in this branch.
                    if (dateBegin != null && dateEnd != null) {
                        Calendar beginCalendar = Calendar.getInstance();
                        beginCalendar.setTime(dateBegin);

                        Calendar endCalendar = Calendar.getInstance();
                        endCalendar.setTime(dateEnd);

                        helper.setText(R.id.tv_duration, String.format("%s - %s  共%s晚",
                                DateUtil.formatDateWith(dateBegin, "yyyy.MM.dd"),
                                DateUtil.formatDateWith(dateEnd, "yyyy.MM.dd"),
                                DateUtil.daysBetweenCalendars(endCalendar, beginCalendar)));
                    } else {
                        helper.setText(R.id.tv_duration, "");
                    }
                }else {
                    helper.setText(R.id.tv_type, "");
                    helper.setText(R.id.tv_num, "");
                    helper.setText(R.id.tv_duration, "");
                }
                // Shows the real amount as formatted by BusinessUtil, without a currency sign.
                helper.setText(R.id.tv_price, BusinessUtil.formatMoney(order.getRealAmount()));
                // Status "1" offers cancel in both branches and offers pay only when pay type is
                // not 2. Statuses "2" and "3" offer only refund. Every other status, such as "7",
                // hides all three buttons.
                if ("1".equals(order.getStatus())){
                    if (2 == order.getPayType()){
                        helper.setGone(R.id.tv_cancel, false);
                        helper.setGone(R.id.tv_pay, true);
                        helper.setGone(R.id.tv_refund, true);
                    }else {
                        helper.setGone(R.id.tv_cancel, false);
                        helper.setGone(R.id.tv_pay, false);
                        helper.setGone(R.id.tv_refund, true);
                    }
                }else if ("2".equals(order.getStatus())
                            || "3".equals(order.getStatus())){
                    helper.setGone(R.id.tv_cancel, true);
                    helper.setGone(R.id.tv_pay, true);
                    helper.setGone(R.id.tv_refund, false);
                }else {
                    helper.setGone(R.id.tv_cancel, true);
                    helper.setGone(R.id.tv_pay, true);
                    helper.setGone(R.id.tv_refund, true);
                }
                break;
            default:
                break;
        }
    }
}
