/*
 * Renders date cells of a ticket price calendar from CalendarPricePoJo items. Each bind sets the
 * cell's enabled and selected state from the bean's extra flags, then shows either a trailing
 * "more" cell or a dated cell with its price.
 */
package com.zallato.town.pub.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zallato.town.R;
import com.zallato.town.pub.http.impl.ticket.pojo.CalendarPricePoJo;
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.util.DateUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SingleCardDateAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LoadMoreModule {

    private Context context;

    public SingleCardDateAdapter(@Nullable List<MultiItemEntity> data, Context context) {
        super(data);
        addItemType(0, R.layout.item_single_card_date);
        this.context = context;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MultiItemEntity item) {
        if (item.getItemType() == 0) {
            CalendarPricePoJo bean = (CalendarPricePoJo) item;
            // Enabled and selected are set on ll_root in every bind, so a recycled cell never
            // keeps the previous item's state.
            helper.getView(R.id.ll_root).setEnabled(bean.isExtraEnable());
            TextView tv = (TextView) helper.getView(R.id.tv_price);
            helper.getView(R.id.ll_root).setSelected(bean.isExtraSelected());
            bean.isExtraSelected();
            // An extra type of 1 marks the "more" cell. Its price block is hidden, the arrow icon
            // is shown and the date label becomes 更多.
            if (bean.getExtraType() == 1) {// 更多
                helper.setVisible(R.id.ll_price, false);
                helper.setVisible(R.id.iv_more, true);
                helper.setText(R.id.tv_date, "更多");
            } else {// 正常
                helper.setVisible(R.id.ll_price, true);
                helper.setVisible(R.id.iv_more, false);
                // Dates arrive as yyyy-MM-dd and are shown as month and day, so 2020-05-01 becomes
                // 05月01日.
                helper.setText(R.id.tv_date, DateUtil.reformatDate(bean.getBeginDate(), "yyyy-MM-dd", "MM月dd日"));
                helper.setText(R.id.tv_price, String.format("¥%s", BusinessUtil.formatMoney(bean.getOfflinePrice())));
                // The price is written first and then overwritten with 暂停售票 when the cell is
                // disabled or getExtAtt is nonzero, so either condition replaces the price.
                if (!bean.isExtraEnable() || bean.getExtAtt() != 0) {
                    helper.setText(R.id.tv_price, "暂停售票");
                }
            }
        }
    }

}
