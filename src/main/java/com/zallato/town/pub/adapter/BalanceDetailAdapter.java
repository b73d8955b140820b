/*
 * Shows a wallet ledger that mixes two row kinds in one list. Type 0 is a PurseListPoJo
 * transaction with a signed total and an optional gifted part. Type 1 is an ArrearLinePoJo arrear
 * line with its own ready-made money text and the consumer's name. Both kinds show the description
 * as "name-detail" only when the detail is present. Both hide the divider on the row whose adapter
 * position equals the last data index.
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
import com.zallato.town.pub.http.impl.purse.pojo.ArrearLinePoJo;
import com.zallato.town.pub.http.impl.purse.pojo.PurseListPoJo;
import com.zallato.town.pub.util.BusinessUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class BalanceDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LoadMoreModule {

    private Context context;

    public BalanceDetailAdapter(@Nullable List<MultiItemEntity> data, Context context) {
        super(data);

        addItemType(0, R.layout.item_balance_detail);
        // Each item type has its own layout and must be paired with its matching POJO class for
        // the casts in convert.
        addItemType(1, R.layout.item_hunging_balance_detail);
        this.context = context;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, MultiItemEntity item) {
        // Items of any type other than 0 or 1 fall through the switch and are left unbound.
        switch (item.getItemType()) {
            case 0:
                PurseListPoJo purseListPoJo = (PurseListPoJo) item;
                if (TextUtils.isEmpty(purseListPoJo.getTransExplain())) {
                    baseViewHolder.setText(R.id.tv_desc, purseListPoJo.getTransTypeName());
                } else {
                    baseViewHolder.setText(R.id.tv_desc, String.format("%s-%s", purseListPoJo.getTransTypeName(), purseListPoJo.getTransExplain()));
                }
                baseViewHolder.setText(R.id.tv_time, purseListPoJo.getTransTime());
                // The amount shown is real money plus gifted money: transTrue 1000 and transFalse
                // 200 give 1200, shown with a "+" prefix. A negative sum gets no prefix and relies
                // on formatMoney for its sign.
                int transTotal = purseListPoJo.getTransTrue() + purseListPoJo.getTransFalse();
                if (transTotal >= 0) {
                    baseViewHolder.setText(R.id.tv_amount, "+" + BusinessUtil.formatMoney(transTotal));
                } else {
                    baseViewHolder.setText(R.id.tv_amount, BusinessUtil.formatMoney(transTotal));
                }
                // A zero gifted part clears the note. A positive one gets "+", and a negative one
                // keeps the sign formatMoney gives it.
                if (purseListPoJo.getTransFalse() == 0) {
                    baseViewHolder.setText(R.id.tv_discount, "");
                } else {
                    baseViewHolder.setText(R.id.tv_discount, String.format("含赠送金额%s", (purseListPoJo.getTransFalse() < 0 ? "" : "+") + BusinessUtil.formatMoney(purseListPoJo.getTransFalse())));
                }
                // Both branches set the divider, so a recycled holder always gets the right state
                // for its position.
                if (baseViewHolder.getAdapterPosition() == getData().size() - 1) {
                    baseViewHolder.setGone(R.id.view_line, true);
                } else {
                    baseViewHolder.setGone(R.id.view_line, false);
                }
                break;
            case 1:
                ArrearLinePoJo arrearLinePoJo = (ArrearLinePoJo) item;
                if (TextUtils.isEmpty(arrearLinePoJo.getShopName())) {
                    baseViewHolder.setText(R.id.tv_desc, arrearLinePoJo.getStatusDescribe());
                } else {
                    baseViewHolder.setText(R.id.tv_desc, String.format("%s-%s", arrearLinePoJo.getStatusDescribe(), arrearLinePoJo.getShopName()));
                }
                baseViewHolder.setText(R.id.tv_time, arrearLinePoJo.getArrearOrderDetaiTime());
                // The money text is shown as supplied, with no sign or formatting added here,
                // unlike type 0.
                baseViewHolder.setText(R.id.tv_amount, arrearLinePoJo.getMoneyDescribe());
                // The consumer's nickname is prefixed with "消费人" (consumer).
                baseViewHolder.setText(R.id.tv_arrear_user, String.format("消费人 %s", arrearLinePoJo.getNickName()));
                if (baseViewHolder.getAdapterPosition() == getData().size() - 1) {
                    baseViewHolder.setGone(R.id.view_line, true);
                } else {
                    baseViewHolder.setGone(R.id.view_line, false);
                }
                break;
        }
    }
}
