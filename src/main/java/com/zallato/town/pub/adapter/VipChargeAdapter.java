/*
 * Lists TicketPoJo charge options in item_vip_charge rows, each showing title, subtitle and
 * formatted app price. The selected option is marked through the container's selected state, and
 * the lowest tag appears only for a ticket flagged lowest.
 */
package com.zallato.town.pub.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zallato.town.R;
import com.zallato.town.pub.http.impl.member66.pojo.TicketPoJo;
import com.zallato.town.pub.util.BusinessUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class VipChargeAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LoadMoreModule {
    private Context context;

    public VipChargeAdapter(@Nullable List<MultiItemEntity> data, Context context) {
        super(data);
        addItemType(0, R.layout.item_vip_charge);
        this.context = context;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MultiItemEntity item) {
        if (item.getItemType() == 0) {
            TicketPoJo ticketPoJo = (TicketPoJo) item;
            // Set on every bind, so a recycled row does not keep an earlier selection.
            helper.getView(R.id.fl_content).setSelected(ticketPoJo.isSelected());
            // The tag is gone when isLowest() is false and visible when it is true.
            helper.setGone(R.id.tv_lowest, ticketPoJo.isLowest() ? false : true);
            helper.setText(R.id.tv_title, ticketPoJo.getTicketTitle());
            helper.setText(R.id.tv_sub_title, ticketPoJo.getTicketSubtitle());
            helper.setText(R.id.tv_price, BusinessUtil.formatMoney(ticketPoJo.getAppPrice()));
        }
    }

}
