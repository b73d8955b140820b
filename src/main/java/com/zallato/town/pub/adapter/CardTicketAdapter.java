/*
 * Binds coupon rows of item type 0 into item_card_ticker. Every text field and the avatar are
 * filled with fixed values rather than from the bound item, so each row looks the same whatever
 * its data.
 */
package com.zallato.town.pub.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zallato.town.R;
import com.cynetix.baselib.util.ImageLoader;

import java.util.List;

public class CardTicketAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity,BaseViewHolder> implements LoadMoreModule {

    private Context context;

    public CardTicketAdapter(@Nullable List<MultiItemEntity> data,Context context) {
        super(data);
        addItemType(0, R.layout.item_card_ticker);
        this.context = context;
        // Taps on the rule-detail and operate views go to the host's item-child click listener,
        // which tells them apart by view id.
        addChildClickViewIds(R.id.tv_rule_detail,R.id.tv_operate);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case 0:
                ImageLoader.loadDrawable(context,R.drawable.ic_default_head,helper.getView(R.id.iv_img));
                helper.setText(R.id.tv_name,"星河餐饮券");
                helper.setText(R.id.tv_rule,"规则：仅限星河餐饮店使用");
                helper.setText(R.id.tv_validate_time,"有效期：2019-12-20 20:59");
                helper.setText(R.id.tv_price,"¥20");
                helper.setText(R.id.tv_price_rule,"满250元可用");
                // The coupon background is set again on every bind, so a recycled holder always
                // shows it.
                helper.setBackgroundResource(R.id.ll_coupon, R.drawable.bg_coupon);
                break;
        }
    }
}
