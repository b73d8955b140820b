/*
 * Binds order rows into a list that can load more pages. Each row shows the buyer's avatar and
 * nickname, the project name or else the shop name, the order time and the amount. Two content
 * lines are filled from the order's description, its catering items or its ticket session times.
 * Later steps overwrite earlier ones, so ticket timing replaces what the description or item list
 * put on the first line. A status badge then shows a payment-due or refunded label, or is hidden
 * for other status codes.
 */
package com.zallato.town.pub.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zallato.town.R;
import com.zallato.town.pub.http.impl.order.pojo.OrderPoJo;
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.util.DateUtil;
import com.cynetix.baselib.util.ImageLoader;

import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ArrearAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LoadMoreModule {

    /**
     * Context is used only for image loading and is held for the adapter's lifetime.
     */
    private Context context;

    public ArrearAdapter(@Nullable List<MultiItemEntity> data, Context context) {
        super(data);

        // Only view type 0 is registered, so every item handed in must report type 0 and be an
        // OrderPoJo for the cast in convert.
        addItemType(0, R.layout.item_arrar_order);
        this.context = context;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, MultiItemEntity item) {
        if (item.getItemType() == 0) {
            baseViewHolder.setGone(R.id.tv_content_1, false);
            baseViewHolder.setGone(R.id.tv_content_2, true);
            OrderPoJo orderPoJo = (OrderPoJo) item;
            ImageLoader.loadDefault(context, orderPoJo.getHeadImg(), (ImageView) baseViewHolder.getView(R.id.iv_user_header));
            baseViewHolder.setText(R.id.tv_user_name, orderPoJo.getNickName());
            baseViewHolder.setText(R.id.tv_name, !TextUtils.isEmpty(orderPoJo.getProjectName()) ? orderPoJo.getProjectName() : orderPoJo.getShopName());
            baseViewHolder.setText(R.id.tv_time, orderPoJo.getOrderTime());
            // The amount is formatted by BusinessUtil.formatMoney and prefixed with the yuan sign.
            baseViewHolder.setText(R.id.tv_price, String.format("¥%s", BusinessUtil.formatMoney(orderPoJo.getAmount())));
            baseViewHolder.setText(R.id.tv_content_1, orderPoJo.getDescription());
            if (orderPoJo.getCaterOrderDetailDTOS() != null && orderPoJo.getCaterOrderDetailDTOS().size() > 0) {
                StringBuilder sb = new StringBuilder();
                // Each item appends "nameXcount " with a trailing space, so two items give a
                // string like "TeaX2 CakeX1 ".
                for (OrderPoJo.CaterOrderDetail orderDetail : orderPoJo.getCaterOrderDetailDTOS()) {
                    // 处理多个商品名字
                    sb.append(String.format("%sX%s ", orderDetail.getProductName(), orderDetail.getAmount()));
                }
                if (TextUtils.isEmpty(orderPoJo.getDescription())) {
                    // 处理描述字段为空 把全部商品转成第一行显示
                    baseViewHolder.setText(R.id.tv_content_1, sb.toString());
                } else {
                    baseViewHolder.setGone(R.id.tv_content_2, false);
                    baseViewHolder.setText(R.id.tv_content_2, sb.toString());
                }
            }
            if (orderPoJo.getTicketOrderDetailDTO() != null && !TextUtils.isEmpty(orderPoJo.getTicketOrderDetailDTO().getBeginTime())) {
                if (TextUtils.isEmpty(orderPoJo.getTicketOrderDetailDTO().getEndTime())) {
                    baseViewHolder.setText(R.id.tv_content_1, "游戏中");
                    try {
                        long beginTime = Long.parseLong(orderPoJo.getTicketOrderDetailDTO().getBeginTime());
                        baseViewHolder.setGone(R.id.tv_content_2, false);
                        baseViewHolder.setText(R.id.tv_content_2, String.format("开始%s", DateUtil.formatDateWith(new Date(beginTime), "HH:mm")));
                    } catch (Exception e) {
                        e.printStackTrace();
                        baseViewHolder.setText(R.id.tv_content_2, "");
                    }
                } else {
                    try {
                        Date begin = new Date(Long.parseLong(orderPoJo.getTicketOrderDetailDTO().getBeginTime()));
                        Date end = new Date(Long.parseLong(orderPoJo.getTicketOrderDetailDTO().getEndTime()));
                        baseViewHolder.setGone(R.id.tv_content_2, false);
                        baseViewHolder.setText(R.id.tv_content_1, DateUtil.formatDurationBetween(end, begin));
                        baseViewHolder.setText(R.id.tv_content_2, String.format("开始%s  结束%s", DateUtil.formatDateWith(begin, "HH:mm"), DateUtil.formatDateWith(end, "HH:mm")));
                    } catch (Exception e) {
                        // If either time fails to parse, both content lines are emptied.
                        e.printStackTrace();
                        baseViewHolder.setText(R.id.tv_content_1, "");
                        baseViewHolder.setText(R.id.tv_content_2, "");
                    }
                }
            }
            // The badge is made visible and given the highlight colour before the status branches,
            // so every recycled row starts from the same state.
            baseViewHolder.setVisible(R.id.tv_status, true);
            baseViewHolder.setTextColor(R.id.tv_status, Color.parseColor("#FFAA1F"));
            if ("1".equals(orderPoJo.getStatus()) || "8".equals(orderPoJo.getStatus())) {
                // Only a positive payAmount is appended to the "待支付" (awaiting payment) label;
                // zero or a negative amount shows the bare label.
                if (orderPoJo.getPayAmount() > 0) {
                    baseViewHolder.setText(R.id.tv_status, String.format("待支付¥%s", BusinessUtil.formatMoney(orderPoJo.getPayAmount())));
                } else {
                    baseViewHolder.setText(R.id.tv_status, "待支付");
                }
            } else if ("6".equals(orderPoJo.getStatus()) || "7".equals(orderPoJo.getStatus())) {
                // Status codes 6 and 7 switch the badge to grey text reading "已退款" (refunded).
                baseViewHolder.setTextColor(R.id.tv_status, Color.parseColor("#999999"));
                baseViewHolder.setText(R.id.tv_status, "已退款");
            } else {
                // Any other status, null included, makes the badge invisible; setVisible keeps the
                // badge's space in the layout, unlike setGone.
                baseViewHolder.setVisible(R.id.tv_status, false);
            }
        }
    }
}
