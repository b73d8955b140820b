/*
 * Binds OrderPoJo orders of view type 0 into history rows. Each row shows a name (project name,
 * else shop name), an order time, the real amount and a description. A second line is built from
 * catering line items or from a ticket's session times. A status button's text, selection and
 * colour follow the order status and evaluation status, and its taps go to the item-child click
 * listener. Visibility, selection and colour are reset at the start of each bind, so a recycled
 * row carries nothing from another order.
 */
package com.zallato.town.pub.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zallato.town.R;
import com.zallato.town.pub.http.impl.order.pojo.OrderPoJo;
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.util.DateUtil;

import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class HistoryAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity,BaseViewHolder> implements LoadMoreModule {

    private Context context;

    public HistoryAdapter(@Nullable List<MultiItemEntity> data, Context context) {
        super(data);
        addItemType(0, R.layout.item_history);
        this.context = context;
        addChildClickViewIds(R.id.tv_evaluate);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MultiItemEntity item) {
        if (item.getItemType() == 0){
            helper.setVisible(R.id.tv_ing,false);
            helper.setVisible(R.id.tv_content_1,true);
            helper.setVisible(R.id.tv_content_2,false);
            helper.setVisible(R.id.tv_evaluate,true);

            helper.setGone(R.id.tv_ing,true);
            helper.getView(R.id.tv_evaluate).setSelected(false);
            // White text is restored on every bind because the reviewed and refunded states turn
            // the button grey and select it.
            helper.setTextColor(R.id.tv_evaluate, Color.parseColor("#FFFFFF"));

            OrderPoJo orderPoJo = (OrderPoJo) item;
            helper.setText(R.id.tv_name, !TextUtils.isEmpty(orderPoJo.getProjectName())?orderPoJo.getProjectName():orderPoJo.getShopName());
            helper.setText(R.id.tv_time,DateUtil.reformatDateTime(orderPoJo.getOrderTime(),"HH:mm"));
            helper.setText(R.id.tv_price,BusinessUtil.formatMoney(orderPoJo.getRealAmount()));
            helper.setText(R.id.tv_content_1,orderPoJo.getDescription());
            if (orderPoJo.getCaterOrderDetailDTOS() != null && orderPoJo.getCaterOrderDetailDTOS().size() > 0){
                StringBuilder builder = new StringBuilder();
                // Each catering line becomes name, X, amount and a trailing space. For example,
                // two lines give "TeaX2 RiceX1 ".
                for (OrderPoJo.CaterOrderDetail caterOrderDetail : orderPoJo.getCaterOrderDetailDTOS()){
                    builder.append(String.format("%sX%s ", caterOrderDetail.getProductName(), caterOrderDetail.getAmount()));
                }
                helper.setVisible(R.id.tv_content_2,true);
                helper.setText(R.id.tv_content_2,builder.toString());
            }
            // Ticket details are applied after catering ones. If an order has both, the ticket
            // text replaces the catering text in tv_content_2.
            if (orderPoJo.getTicketOrderDetailDTO() != null){
                helper.setVisible(R.id.tv_content_2,true);
                // Begin and end times are strings holding epoch milliseconds. A start with no end
                // marks a running session: tv_ing becomes visible with its label and only the
                // start time is listed. A parse failure is caught and the line left empty.
                if (!TextUtils.isEmpty(orderPoJo.getTicketOrderDetailDTO().getBeginTime())){
                    if (TextUtils.isEmpty(orderPoJo.getTicketOrderDetailDTO().getEndTime())){
                        helper.setVisible(R.id.tv_ing,true);
                        helper.setText(R.id.tv_ing,"游戏中");
                        try {
                            long currentTime = Long.parseLong(orderPoJo.getTicketOrderDetailDTO().getBeginTime());
                            helper.setText(R.id.tv_content_2,String.format("开始%s", DateUtil.formatDateWith(new Date(currentTime),"HH:mm")));
                        } catch (Exception e) {
                            e.printStackTrace();
                            helper.setText(R.id.tv_content_2,"");
                        }
                    }else{
                        helper.setVisible(R.id.tv_content_1,true);
                        try {
                            Date startDate = new Date(Long.parseLong(orderPoJo.getTicketOrderDetailDTO().getBeginTime()));
                            Date endDate = new Date(Long.parseLong(orderPoJo.getTicketOrderDetailDTO().getEndTime()));
                            // With both ends present, tv_content_1 is overwritten by the duration
                            // from DateUtil.formatDurationBetween, which takes the end first and
                            // then the start. tv_content_2 lists both HH:mm times.
                            helper.setText(R.id.tv_content_1, DateUtil.formatDurationBetween(endDate,startDate));
                            helper.setText(R.id.tv_content_2,String.format("开始%s  结束%s", DateUtil.formatDateWith(startDate,"HH:mm"),DateUtil.formatDateWith(endDate,"HH:mm")));
                        } catch (Exception e) {
                            e.printStackTrace();
                            helper.setText(R.id.tv_content_1,"");
                            helper.setText(R.id.tv_content_2,"");
                        }
                    }
                }else{
                    // A ticket with no start time shows only its quantity, as X followed by the
                    // amount.
                    helper.setText(R.id.tv_content_2,String.format("X%s",orderPoJo.getTicketOrderDetailDTO().getAmount()));
                }
            }

            // The button starts hidden. The review branch runs only for status "3" with a
            // non-empty evaluation status. "0" invites a review and names the cashback when it is
            // positive. "1" shows a selected, grey reviewed state. Any other value keeps the
            // button hidden.
            helper.setGone(R.id.tv_evaluate,true);
            if (!TextUtils.isEmpty(orderPoJo.getEvaluateStatus()) && "3".equals(orderPoJo.getStatus())){
                if ("0".equals(orderPoJo.getEvaluateStatus())){
                    helper.setGone(R.id.tv_evaluate,false);
                    if (orderPoJo.getOrderAmountReturn() > 0){
                        helper.setText(R.id.tv_evaluate,String.format("点评立得%s元",BusinessUtil.formatMoney(orderPoJo.getOrderAmountReturn())));
                    }else{
                        helper.setText(R.id.tv_evaluate,"点评");
                    }
                }else if ("1".equals(orderPoJo.getEvaluateStatus())){
                    helper.setGone(R.id.tv_evaluate,false);
                    helper.getView(R.id.tv_evaluate).setSelected(true);
                    helper.setText(R.id.tv_evaluate,"已评价");
                    helper.setTextColor(R.id.tv_evaluate, Color.parseColor("#999999"));
                }
            }else {
                // The remaining orders show the button. Status "1" or "8" asks for payment and
                // appends the amount only when it is nonzero. Status "6" or "7" shows a selected,
                // grey refunded state. Any other status makes the button INVISIBLE, so it keeps
                // its space.
                helper.setGone(R.id.tv_evaluate,false);
                if ("1".equals(orderPoJo.getStatus()) || "8".equals(orderPoJo.getStatus())){
                    if (orderPoJo.getPayAmount() == 0){
                        helper.setText(R.id.tv_evaluate, "待支付");
                    }else{
                        helper.setText(R.id.tv_evaluate, String.format("待支付%s元", BusinessUtil.formatMoney(orderPoJo.getPayAmount())));
                    }
                }else if ("6".equals(orderPoJo.getStatus()) || "7".equals(orderPoJo.getStatus())){
                    helper.getView(R.id.tv_evaluate).setSelected(true);
                    helper.setText(R.id.tv_evaluate,"已退款");
                    helper.setTextColor(R.id.tv_evaluate, Color.parseColor("#999999"));
                }else{
                    helper.setVisible(R.id.tv_evaluate,false);
                }
            }
        }
    }
}
