/*
 * Lists group tickets with styling that follows selection. A selected ticket gets a white
 * background and the highlight colour on its name and status text; an unselected one gets a pale
 * background and grey text. The selection flag lives on each GroupTicketPoJo, so the caller
 * changes it and rebinds the row to restyle it. The status code is then mapped to a label.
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
import com.zallato.town.pub.http.impl.group.pojo.GroupTicketPoJo;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class AssembleTicketAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LoadMoreModule {

    private Context context;

    public AssembleTicketAdapter(@Nullable List<MultiItemEntity> data, Context context) {
        super(data);

        addItemType(0, R.layout.item_assemble_ticket);
        this.context = context;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, MultiItemEntity item) {
        if (item.getItemType() == 0) {
            GroupTicketPoJo groupTicketPoJo = (GroupTicketPoJo) item;
            // Each bind sets the colours in both branches, so recycled rows never keep a previous
            // row's selected look.
            baseViewHolder.setBackgroundColor(R.id.ll_content, groupTicketPoJo.isSelected() ? Color.parseColor("#FFFFFF") : Color.parseColor("#FAFAFE"));
            baseViewHolder.setText(R.id.tv_name, groupTicketPoJo.getMemberName());
            baseViewHolder.setTextColor(R.id.tv_name, groupTicketPoJo.isSelected() ? Color.parseColor("#FFA91E") : Color.parseColor("#666666"));
            baseViewHolder.setTextColor(R.id.tv_status, groupTicketPoJo.isSelected() ? Color.parseColor("#FFA91E") : Color.parseColor("#666666"));

            // TextUtils.equals accepts null, so a missing status falls through to the blank label.
            // The mapping is "1" unused, "2" entered town ("已入镇") and "3" expired ("已失效").
            if (TextUtils.equals("1", groupTicketPoJo.getStatus())) {
                baseViewHolder.setText(R.id.tv_status, "未使用");
            } else if (TextUtils.equals("3", groupTicketPoJo.getStatus())) {
                baseViewHolder.setText(R.id.tv_status, "已失效");
            } else if (TextUtils.equals("2", groupTicketPoJo.getStatus())) {
                baseViewHolder.setText(R.id.tv_status, "已入镇");
            } else {
                // Empty text clears any label left behind by a recycled row.
                baseViewHolder.setText(R.id.tv_status, "");
            }
        }
    }
}
