/*
 * Renders member ticket cards from MemberTicketCardPoJo items. For each card it decides the detail
 * link, a stamp image, the validity wording and active or inactive styling. Status 1 keeps a card
 * enabled. Status 2 or 3 adds a used or expired stamp, and any other status disables the card. The
 * ticket type chooses whether the detail link shows and which date wording is used. tv_operate is
 * registered for child clicks.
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
import com.zallato.town.pub.http.impl.ticket.pojo.MemberTicketCardPoJo;
import com.zallato.town.pub.util.BusinessUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TicketCardAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LoadMoreModule {

    private Context context;

    public TicketCardAdapter(@Nullable List<MultiItemEntity> data, Context context) {
        super(data);
        addItemType(0, R.layout.item_ticket_card);
        this.context = context;
        addChildClickViewIds(R.id.tv_operate);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MultiItemEntity item) {
        if (item.getItemType() == 0) {
            MemberTicketCardPoJo bean = (MemberTicketCardPoJo) item;
            boolean enable = true;
            // The stamp is hidden at the start of every bind and is shown again only for status 2
            // or 3, so recycled rows do not keep an old stamp.
            helper.setGone(R.id.iv_img, true);
            if (1 == bean.getStatus()) {
                // tv_detail is visible only when the status is 1 and the ticket type is 7, 8 or
                // 10; every other combination hides it.
                if (7 == bean.getTicketType() || 8 == bean.getTicketType() || 10 == bean.getTicketType()) {
                    helper.setGone(R.id.tv_detail, false);
                } else {
                    helper.setGone(R.id.tv_detail, true);
                }
            } else {
                helper.setGone(R.id.tv_detail, true);
            }
            // Type 9 shows a range only when an end exists and its date part differs from the
            // begin's date part. Otherwise it shows a single 游玩日期, for example when the begin and
            // end fall on the same day. Every other type shows the range.
            if (9 == bean.getTicketType()) {
                if (!TextUtils.isEmpty(bean.getValidEnd()) && !BusinessUtil.extractDatePart(bean.getValidEnd()).equals(BusinessUtil.extractDatePart(bean.getValidBegin()))) {
                    helper.setText(R.id.tv_validate_time, String.format("有效期：%s ~ %s", BusinessUtil.extractDatePart(bean.getValidBegin()), BusinessUtil.extractDatePart(bean.getValidEnd())));
                } else {
                    helper.setText(R.id.tv_validate_time, String.format("游玩日期：%s", BusinessUtil.extractDatePart(bean.getValidBegin())));
                }
            } else {
                helper.setText(R.id.tv_validate_time, String.format("有效期：%s ~ %s", BusinessUtil.extractDatePart(bean.getValidBegin()), BusinessUtil.extractDatePart(bean.getValidEnd())));
            }
            if (1 == bean.getStatus()) {
                bean.getTicketType();
            } else {
                if (2 == bean.getStatus()) {
                    helper.setGone(R.id.iv_img, false);
                    helper.setImageResource(R.id.iv_img, R.drawable.icon_yishiyong);
                } else if (3 == bean.getStatus()) {
                    helper.setGone(R.id.iv_img, false);
                    helper.setImageResource(R.id.iv_img, R.drawable.icon_guoqi);
                }
                // Any status other than 1 disables the card, including values other than 2 or 3,
                // which get no stamp.
                enable = false;
            }
            helper.setText(R.id.tv_name, bean.getTicketTitle());
            // Enabled cards use the ic_ss_nian_card background with deep theme text. Disabled
            // cards use ic_ss_nian_card_2 with white text.
            if (enable) {
                helper.setImageResource(R.id.iv_bg, R.drawable.ic_ss_nian_card);
                // 字体
                helper.setTextColorRes(R.id.tv_validate_time, R.color.common_font_deep_theme);
                helper.setTextColorRes(R.id.tv_name, R.color.common_font_deep_theme);
            } else {
                helper.setImageResource(R.id.iv_bg, R.drawable.ic_ss_nian_card_2);
                // 字体
                helper.setTextColorRes(R.id.tv_validate_time, R.color.common_font_white_color);
                helper.setTextColorRes(R.id.tv_name, R.color.common_font_white_color);
            }
        }
    }

}
