/*
 * Binds a house's day-price rows, showing each date in a Chinese year-month-day form and the day's
 * price multiplied by its extra count.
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
import com.zallato.town.pub.util.DateUtil;

import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ReserveDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LoadMoreModule {
    private Context context;

    public ReserveDetailAdapter(@Nullable List<MultiItemEntity> data, Context context) {
        super(data);
        addItemType(0, R.layout.item_reserve_detail);
        this.context = context;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MultiItemEntity item) {
        int itemType = item.getItemType();
        // Items of any type other than 0 are left unbound.
        if (itemType == 0) {
            HouseDetailPoJo.DayPrice pojo = (HouseDetailPoJo.DayPrice) item;
            // The date is parsed as yyyy-MM-dd. When parsing gives null, the raw string is shown
            // unchanged.
            Date date = DateUtil.parseDate(pojo.getDate(), "yyyy-MM-dd");
            if (date != null) {
                helper.setText(R.id.tv_date, DateUtil.formatDateWith(date, "yyyy年MM月dd日"));
            } else {
                helper.setText(R.id.tv_date, pojo.getDate());
            }
            // Example: an extra count of 2 and a price of 150 display formatMoney(300).
            helper.setText(R.id.tv_price, BusinessUtil.formatMoney(pojo.getExtraNum() * pojo.getPrice()));
        }
    }
}
