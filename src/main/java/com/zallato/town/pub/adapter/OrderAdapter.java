/*
 * Renders the combined order list, one type-0 OrderMartPoJo per row. convert first resets the
 * views that only some branches change. It then picks the icon, name, count and time line from the
 * order's first source: ticketing, top-up, parking, hotel or other. Finally it sets the price, the
 * status text and colour, and whether the delete icon and action button show, based on status and
 * evaluate status. Taps on the delete icon and the action button reach the adapter's child-click
 * listener.
 */
package com.zallato.town.pub.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zallato.town.R;
import com.zallato.town.pub.http.impl.order.pojo.OrderMartPoJo;
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.util.DateUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class OrderAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LoadMoreModule {
    private Context context;
    private String sourceTag;

    public OrderAdapter(@Nullable List<MultiItemEntity> data, Context context, String sourceTag) {
        super(data);
        addItemType(0, R.layout.item_order);
        this.context = context;
        this.sourceTag = sourceTag;
        addChildClickViewIds(R.id.iv_delete, R.id.tv_op);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MultiItemEntity item) {
        if (item.getItemType() == 0) {
            OrderMartPoJo orderMartPoJo = (OrderMartPoJo) item;
            // Holders are recycled, so every bind starts with the reward label and action button
            // hidden and the count visible. Later branches show or hide them again as needed.
            helper.setGone(R.id.tv_evaluate_money, true);
            helper.setGone(R.id.tv_op, true);
            helper.setGone(R.id.tv_num, false);
            helper.setText(R.id.tv_title, orderMartPoJo.getOrderSecondSource());
            helper.setText(R.id.tv_num, String.format("X%s", orderMartPoJo.getOrderNum()));
            // For ticketing orders the second source picks the icon and time line. "66会员" shows
            // the creation time. "游乐年卡/日卡" depends on the ticket type. Any other ticket shows a
            // play date.
            if ("票务".equals(orderMartPoJo.getOrderFirstSource())) {
                if ("66会员".equals(orderMartPoJo.getOrderSecondSource())) {
                    helper.setImageResource(R.id.iv_icon, R.drawable.ic_ss_order_66);
                    helper.setText(R.id.tv_buss_time, String.format("创建时间 %s", orderMartPoJo.getOrderTime()));
                } else if ("游乐年卡/日卡".equals(orderMartPoJo.getOrderSecondSource())) {
                    helper.setImageResource(R.id.iv_icon, R.drawable.ic_ss_order_card);
                    // Ticket type 9 shows a play date built from the use date, and any other type
                    // shows an effective date built from the begin date. In both cases a null or
                    // empty date falls back to the order time, and only its date part is kept.
                    if (9 == orderMartPoJo.getTicketType()) {
                        helper.setText(R.id.tv_buss_time, String.format("游玩日期 %s",
                                BusinessUtil.extractDatePart(
                                        !TextUtils.isEmpty(orderMartPoJo.getUseDate()) ? orderMartPoJo.getUseDate() : orderMartPoJo.getOrderTime()
                                )));
                    } else {
                        helper.setText(R.id.tv_buss_time, String.format("生效日期 %s",
                                BusinessUtil.extractDatePart(
                                        !TextUtils.isEmpty(orderMartPoJo.getBeginDate()) ? orderMartPoJo.getBeginDate() : orderMartPoJo.getOrderTime()
                                )));
                    }
                } else {
                    helper.setImageResource(R.id.iv_icon, R.drawable.ic_ss_order_play);
                    helper.setText(R.id.tv_buss_time, String.format("游玩日期 %s",
                            BusinessUtil.extractDatePart(
                                    !TextUtils.isEmpty(orderMartPoJo.getUseDate()) ? orderMartPoJo.getUseDate() : orderMartPoJo.getOrderTime()
                            )));
                }
                helper.setText(R.id.tv_name, orderMartPoJo.getProductDesc());
            } else if ("充值".equals(orderMartPoJo.getOrderFirstSource())) {
                // Top-up rows put the recharge and gift amounts in the name and hide the count.
                // The status block below also never gives them a pay button.
                helper.setImageResource(R.id.iv_icon, R.drawable.ic_ss_order_balance);
                helper.setText(R.id.tv_name, String.format("充值%s元 赠送%s元", BusinessUtil.formatMoney(orderMartPoJo.getRechargeAmount()),
                        BusinessUtil.formatMoney(orderMartPoJo.getRechargeGiftAmount())));
                helper.setGone(R.id.tv_num, true);
                helper.setText(R.id.tv_buss_time, String.format("充值时间 %s", orderMartPoJo.getOrderTime()));
            } else if ("停车".equals(orderMartPoJo.getOrderFirstSource())) {
                // Parking rows use the plate number as the name and show a duration from
                // DateUtil.formatDurationSeconds in place of a date.
                helper.setImageResource(R.id.iv_icon, R.drawable.ic_ss_order_park);
                helper.setText(R.id.tv_name, orderMartPoJo.getCarNo());
                helper.setGone(R.id.tv_num, true);
                helper.setText(R.id.tv_buss_time, String.format("停车时长  %s", DateUtil.formatDurationSeconds(orderMartPoJo.getCarParkingTime())));
            } else if ("酒店".equals(orderMartPoJo.getOrderFirstSource())) {
                // Hotel rows keep the count but phrase it as rooms. The time line joins the date
                // parts of begin and end with the night count returned by
                // DateUtil.daysBetween(end, begin).
                helper.setImageResource(R.id.iv_icon, R.drawable.ic_ss_order_hotel);
                helper.setText(R.id.tv_name, String.format("房型  %s", orderMartPoJo.getRoomType()));
                helper.setText(R.id.tv_num, String.format("%s间", orderMartPoJo.getOrderNum()));
                helper.setText(R.id.tv_buss_time, String.format("入住时间  %s", String.format(
                        "%s~%s 共%s晚", BusinessUtil.extractDatePart(orderMartPoJo.getBeginDate()),
                        BusinessUtil.extractDatePart(orderMartPoJo.getEndDate()),
                        DateUtil.daysBetween(orderMartPoJo.getEndDate(), orderMartPoJo.getBeginDate())
                )));
            } else {
                // Only these two sources set an icon. Any other source clears the icon the
                // recycled holder last showed.
                if ("文娱".equals(orderMartPoJo.getOrderFirstSource())) {
                    helper.setImageResource(R.id.iv_icon, R.drawable.ic_ss_order_leisure);
                } else if ("餐饮".equals(orderMartPoJo.getOrderFirstSource())) {
                    helper.setImageResource(R.id.iv_icon, R.drawable.ic_ss_order_food);
                } else {
                    helper.setImageResource(R.id.iv_icon, 0);
                }
                // These rows show the order code as the name and the creation time, with no count.
                helper.setGone(R.id.tv_num, true);
                helper.setText(R.id.tv_name, String.format("订单号  %s", orderMartPoJo.getOrderCode()));
                helper.setText(R.id.tv_buss_time, String.format("创建时间  %s", orderMartPoJo.getOrderTime()));
            }

            helper.setText(R.id.tv_price, String.format("金额         \u00a5%s", BusinessUtil.formatMoney(orderMartPoJo.getRealAmount())));
            // Restores the default status colour and hides the delete icon before the status
            // branches. Those branches can only switch the colour to gray and reveal delete, so
            // without this reset a recycled row could keep them.
            helper.setTextColorRes(R.id.tv_status, R.color.common_font_deep_theme);
            helper.setGone(R.id.iv_delete, true);
            // Status "3" splits on evaluate status. Empty means completed, shown in gray with
            // delete available. "0" means awaiting review, with a "立即评价" action. Any other value
            // is treated as completed. Example: status "3", evaluate "0" and return amount 8 show
            // "待评价" with the reward label for the formatted 8.
            if ("3".equals(orderMartPoJo.getStatus())) {
                if (TextUtils.isEmpty(orderMartPoJo.getEvaluateStatus())) {
                    helper.setText(R.id.tv_status, "已完成");
                    helper.setTextColorRes(R.id.tv_status, R.color.common_font_gray_color);
                    helper.setGone(R.id.iv_delete, false);
                } else if ("0".equals(orderMartPoJo.getEvaluateStatus())) {
                    helper.setGone(R.id.tv_op, false);
                    helper.setText(R.id.tv_status, "待评价");
                    helper.setText(R.id.tv_op, "立即评价");
                    // With a return amount of zero or less, the reward label stays hidden from the
                    // reset at the top.
                    if (orderMartPoJo.getOrderAmountReturn() > 0) {
                        helper.setGone(R.id.tv_evaluate_money, false);
                        helper.setText(R.id.tv_evaluate_money, String.format("最高得%s元", BusinessUtil.formatMoney(orderMartPoJo.getOrderAmountReturn())));
                    }
                } else {
                    helper.setText(R.id.tv_status, "已完成");
                    helper.setTextColorRes(R.id.tv_status, R.color.common_font_gray_color);
                    helper.setGone(R.id.iv_delete, false);
                }
            } else {
                // Status "1" or "8" shows a "立即支付" action, except for top-up orders.
                if (("1".equals(orderMartPoJo.getStatus()) || "8".equals(orderMartPoJo.getStatus()))) {
                    if (!"充值".equals(orderMartPoJo.getOrderFirstSource())) {
                        helper.setGone(R.id.tv_op, false);
                        helper.setText(R.id.tv_op, "立即支付");
                    }
                }
                // For any status other than "3", the text comes from
                // BusinessUtil.getOrderStatusText. A switch on a String requires a non-null
                // status.
                helper.setText(R.id.tv_status, BusinessUtil.getOrderStatusText(orderMartPoJo.getStatus()));
                switch (orderMartPoJo.getStatus()) {
                    case "9":
                    case "10":
                    // Statuses "9", "10" and "7" turn the status gray and allow deletion; any
                    // other status keeps the defaults set above.
                    case "7":
                        helper.setTextColorRes(R.id.tv_status, R.color.common_font_gray_color);
                        helper.setGone(R.id.iv_delete, false);
                        break;
                }
            }
        }
    }
}
