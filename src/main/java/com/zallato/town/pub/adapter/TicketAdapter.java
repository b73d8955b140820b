/*
 * Displays tickets from TicketPoJo items. The string status code chooses the background and status
 * label, and it sets a single enable flag that is true only for status 1. That flag then drives
 * both the image tint and the enabled state of six text views. tv_operate is registered so its
 * taps reach the child-click listener.
 */
package com.zallato.town.pub.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zallato.town.R;
import com.zallato.town.pub.http.impl.ticket.pojo.TicketPoJo;
import com.zallato.town.pub.util.BusinessUtil;
import com.cynetix.baselib.util.ImageLoader;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 门票
 */
public class TicketAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LoadMoreModule {

    private Context context;

    public TicketAdapter(@Nullable List<MultiItemEntity> data, Context context) {
        super(data);
        addItemType(0, R.layout.item_ticket);
        this.context = context;
        addChildClickViewIds(R.id.tv_operate);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MultiItemEntity item) {
        if (item.getItemType() == 0) { // 门票
            TicketPoJo bean = (TicketPoJo) item;
            boolean enable = false;
            // The status is compared as a string: 1 is usable and shows the count label, 2 is used
            // and 3 is expired. Any other value, including null, gets the used background and an
            // empty label. "1".equals does not throw on a null status.
            if ("1".equals(bean.getStatus())) {
                enable = true;
                helper.setImageResource(R.id.iv_bg, R.drawable.ic_ss_ticket_bg_1);
                helper.setText(R.id.tv_status, "门票数量");
            } else if ("2".equals(bean.getStatus())) {
                helper.setImageResource(R.id.iv_bg, R.drawable.ic_ss_ticket_bg_2);
                helper.setText(R.id.tv_status, "已使用");
            } else if ("3".equals(bean.getStatus())) {
                helper.setImageResource(R.id.iv_bg, R.drawable.ic_ss_ticket_bg_2);
                helper.setText(R.id.tv_status, "已过期");
            } else {
                helper.setImageResource(R.id.iv_bg, R.drawable.ic_ss_ticket_bg_2);
                helper.setText(R.id.tv_status, "");
            }
            // The corner radius is the dp_2 dimension converted to pixels, so the rounding scales
            // with screen density.
            ImageLoader.loadRoundedAll(context, bean.getTicketImg(), (ImageView) helper.getView(R.id.iv_img),
                    context.getResources().getDimensionPixelOffset(R.dimen.dp_2));
            helper.setText(R.id.tv_name, bean.getTicketName());
            helper.setText(R.id.tv_desc, bean.getTicketCode());
            helper.setText(R.id.tv_validate_time_hint, "有效期");
            // The validity range joins the extractDatePart result for the begin and the end with a
            // hyphen.
            helper.setText(R.id.tv_validate_time, String.format("%s-%s", BusinessUtil.extractDatePart(bean.getValidBegin()), BusinessUtil.extractDatePart(bean.getValidEnd())));
            // Every row shows a count of 1张, whatever the ticket holds.
            helper.setText(R.id.tv_num, "1张");
            // 设置上色
            ImageView iv = (ImageView) helper.getView(R.id.iv_img);
            // The tint is cleared for usable tickets because views are recycled. Without this, a
            // row that once showed an unusable ticket would keep the grey #999999 tint.
            if (enable) {
                iv.setImageTintList(null);
            } else {
                ColorStateList colorStateList = ColorStateList.valueOf(Color.parseColor("#999999"));
                iv.setImageTintList(colorStateList);
            }
            // All six text views take their enabled state from the same flag on every bind, so a
            // recycled row cannot keep the previous ticket's state.
            helper.getView(R.id.tv_status).setEnabled(enable);
            helper.getView(R.id.tv_name).setEnabled(enable);
            helper.getView(R.id.tv_desc).setEnabled(enable);
            helper.getView(R.id.tv_validate_time_hint).setEnabled(enable);
            helper.getView(R.id.tv_validate_time).setEnabled(enable);
            helper.getView(R.id.tv_num).setEnabled(enable);
        }
    }

}
