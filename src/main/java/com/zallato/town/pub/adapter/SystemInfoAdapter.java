/*
 * Turns system messages into rows of item_system_info, each with a title, a send time and the
 * message text. Only item type 0 is registered with a layout.
 */
package com.zallato.town.pub.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zallato.town.R;
import com.zallato.town.pub.http.impl.message.pojo.SystemMessagePoJo;
import com.zallato.town.pub.util.DateUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SystemInfoAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LoadMoreModule {

    private Context context;

    public SystemInfoAdapter(@Nullable List<MultiItemEntity> data, Context context) {
        super(data);
        addItemType(0, R.layout.item_system_info);
        this.context = context;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MultiItemEntity item) {
        if (item.getItemType() == 0) { // 系统消息
            // The cast requires every type 0 entry to be a SystemMessagePoJo. Any other
            // MultiItemEntity reporting type 0 throws ClassCastException here.
            SystemMessagePoJo bean = (SystemMessagePoJo) item;
            // The title is the fixed 系统消息 for every message. Only the time, via formatRelativeDay, and
            // the content come from the bean.
            helper.setText(R.id.tv_name, "系统消息");
            helper.setText(R.id.tv_time, DateUtil.formatRelativeDay(bean.getSendTime(), true));
            // The message content is set exactly as the bean returns it, and the adapter does no
            // trimming or truncation.
            helper.setText(R.id.tv_content, bean.getMessageContent());
        }
    }

}
