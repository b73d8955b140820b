/*
 * Lists group invitation records. Each row shows the group time, a status label and the number of
 * people invited.
 */
package com.zallato.town.pub.adapter;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zallato.town.R;
import com.zallato.town.pub.http.impl.group.pojo.GroupRecordPoJo;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class AssembleShareAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LoadMoreModule {

    private Context context;

    public AssembleShareAdapter(@Nullable List<MultiItemEntity> data, Context context) {
        super(data);

        addItemType(0, R.layout.item_assemble_share);
        this.context = context;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, MultiItemEntity item) {
        if (item.getItemType() == 0) {
            GroupRecordPoJo groupRecordPoJo = (GroupRecordPoJo) item;
            baseViewHolder.setText(R.id.tv_time, groupRecordPoJo.getGroupTime());
            // Only status "0" reads as ended ("已结束"); every other value, null included, reads as
            // ongoing ("进行中").
            baseViewHolder.setText(R.id.tv_status, "0".equals(groupRecordPoJo.getStatus()) ? "已结束" : "进行中");
            // Both labels get the same colour, so the status is told apart by its text only.
            baseViewHolder.setTextColor(R.id.tv_status, Color.parseColor("#FF0000"));
            // The count is inserted unchanged, so a groupPerson of 3 gives "邀请人数：3人".
            baseViewHolder.setText(R.id.tv_num, String.format("邀请人数：%s人", groupRecordPoJo.getGroupPerson()));
        }
    }
}
