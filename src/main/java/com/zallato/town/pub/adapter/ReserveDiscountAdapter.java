/*
 * Shows each hotel price-discount entry as a row of item_hotel_reserve_discount with the discount
 * type name and the total discount amount. Only item type 0 has a layout, and each such item must
 * be a HouseDetailPoJo.PriceDiscountsType for the cast in convert to succeed.
 */
package com.zallato.town.pub.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zallato.town.R;
import com.zallato.town.pub.http.impl.hotel.pojo.HouseDetailPoJo;
import com.zallato.town.pub.util.BusinessUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 预约价
 */
public class ReserveDiscountAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LoadMoreModule {

    private Context context;

    public ReserveDiscountAdapter(@Nullable List<MultiItemEntity> data, Context context) {
        super(data);
        addItemType(0, R.layout.item_hotel_reserve_discount);
        this.context = context;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MultiItemEntity item) {
        if (item.getItemType() == 0) {
            HouseDetailPoJo.PriceDiscountsType bean = (HouseDetailPoJo.PriceDiscountsType) item;
            helper.setText(R.id.tv_name, bean.getPriceDiscountsType());
            // The amount is the per-unit discount multiplied by the extra count, then formatted.
            // For example, a discount amount of 20 with an extra count of 3 displays the formatted
            // value of 60.
            helper.setText(R.id.tv_discount, BusinessUtil.formatMoney(bean.getExtraNum() * bean.getPriceDiscountsAmount()));
        }
    }

}
