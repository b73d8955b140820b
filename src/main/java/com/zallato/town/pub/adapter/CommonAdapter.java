/*
 * Shows catering order lines for item type 0 as product name, quantity and price; entities of any
 * other type are left unbound. The quantity is prefixed with "X", so an amount of 3 shows "X3".
 * The price passes through BusinessUtil.formatMoney and is prefixed with the yuan sign.
 */
package com.zallato.town.pub.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zallato.town.R;
import com.zallato.town.pub.http.impl.order.pojo.OrderDetailPoJo;
import com.zallato.town.pub.util.BusinessUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CommonAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>
        implements LoadMoreModule {
    private Context context;

    public CommonAdapter(@Nullable List<MultiItemEntity> data, Context context) {
        super(data);
        addItemType(0, R.layout.item_order_food);
        this.context = context;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MultiItemEntity module) {
        if (module.getItemType() == 0) {
            // The cast assumes every type-0 entity is an OrderDetailPoJo.CaterOrderDetail.
            OrderDetailPoJo.CaterOrderDetail caterOrderDetail = (OrderDetailPoJo.CaterOrderDetail) module;
            helper.setText(R.id.tv_name, caterOrderDetail.getProductName());
            helper.setText(R.id.tv_num, String.format("X%s", caterOrderDetail.getAmount()));
            helper.setText(R.id.tv_price, String.format("￥%s", BusinessUtil.formatMoney(caterOrderDetail.getPrice())));
        }

    }
}
