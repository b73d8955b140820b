/*
 * Shows the user's exchange codes, one type-0 MyExchangeCodePoJo per row. The status string
 * decides a single enabled flag. That flag controls which views are visible (the exchange and copy
 * buttons, or a status label) and sets the enabled state of each view in the row. Taps on the
 * exchange and copy buttons reach the adapter's child-click listener.
 */
package com.zallato.town.pub.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zallato.town.R;
import com.zallato.town.pub.http.impl.ticket.pojo.MyExchangeCodePoJo;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MyExchangeCodeAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LoadMoreModule {
    private Context context;

    public MyExchangeCodeAdapter(@Nullable List<MultiItemEntity> data, Context context) {
        super(data);
        addItemType(0, R.layout.item_my_exchange_code);
        this.context = context;
        // Registers the two button ids so their taps arrive as child clicks, separate from a tap
        // on the whole row.
        addChildClickViewIds(R.id.tv_exchange, R.id.tv_copy);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MultiItemEntity item) {
        if (item.getItemType() == 0) {
            MyExchangeCodePoJo pojo = (MyExchangeCodePoJo) item;
            helper.setGone(R.id.tv_status_used_or_invalidate, false);
            // Only status "0" enables the row. Status "1" sets the label to used and "2" sets it
            // to expired, and the label is then shown because enabled stays false.
            boolean enabled = false;
            if ("0".equals(pojo.getStatus())) {
                enabled = true;
            } else if ("1".equals(pojo.getStatus())) {
                helper.setText(R.id.tv_status_used_or_invalidate, "已使用");
            } else if ("2".equals(pojo.getStatus())) {
                helper.setText(R.id.tv_status_used_or_invalidate, "已过期");
            }

            helper.setText(R.id.tv_name, pojo.getExchangeName());
            helper.setText(R.id.tv_exchange_code, String.format("兑换码:%s", pojo.getExchangeCode()));
            helper.setText(R.id.tv_validate_time, String.format("有效期至:%s", pojo.getEffectiveEndDate()));
            // The buttons and the status label never show together. An enabled code shows exchange
            // and copy and hides the label, and a disabled code shows the label and hides both
            // buttons.
            helper.setGone(R.id.tv_exchange, !enabled);
            helper.setGone(R.id.tv_copy, !enabled);
            helper.setGone(R.id.tv_status_used_or_invalidate, enabled);

            // The flag is applied to each view one by one, hidden views included, so a recycled
            // holder takes on the current code's enabled state everywhere.
            helper.getView(R.id.ll_content).setEnabled(enabled);
            helper.getView(R.id.tv_name).setEnabled(enabled);
            helper.getView(R.id.tv_exchange_code).setEnabled(enabled);
            helper.getView(R.id.tv_validate_time).setEnabled(enabled);
            helper.getView(R.id.tv_exchange).setEnabled(enabled);
            helper.getView(R.id.tv_copy).setEnabled(enabled);
            helper.getView(R.id.tv_status_used_or_invalidate).setEnabled(enabled);
        }
    }
}
