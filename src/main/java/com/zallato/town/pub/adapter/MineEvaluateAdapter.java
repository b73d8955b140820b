/*
 * Lists orders that can be reviewed, one type-0 OrderPoJo per row. Each row shows the shop logo, a
 * name, the paid amount, a description and the order time. It also shows a prompt line whose
 * wording depends on the order's return amount and on the UserPoJo passed to the constructor.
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
import com.zallato.town.pub.http.impl.login.pojo.UserPoJo;
import com.zallato.town.pub.http.impl.order.pojo.OrderPoJo;
import com.zallato.town.pub.util.BusinessUtil;
import com.cynetix.baselib.util.ImageLoader;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MineEvaluateAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LoadMoreModule {
    private Context context;
    private UserPoJo userInfo;

    public MineEvaluateAdapter(@Nullable List<MultiItemEntity> data, Context context, UserPoJo userInfo) {
        super(data);
        this.userInfo = userInfo;
        addItemType(0, R.layout.item_mine_evaluate);
        this.context = context;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MultiItemEntity item) {
        if (item.getItemType() == 0) {
            OrderPoJo orderPoJo = (OrderPoJo) item;
            ImageLoader.loadDefault(context, orderPoJo.getShopLogo(), helper.getView(R.id.iv_img));
            // Uses the shop name when the project name is null or empty.
            helper.setText(R.id.tv_name, TextUtils.isEmpty(orderPoJo.getProjectName()) ? orderPoJo.getShopName() : orderPoJo.getProjectName());
            helper.setText(R.id.tv_price, String.format("%s元", BusinessUtil.formatMoney(orderPoJo.getRealAmount())));
            helper.setText(R.id.tv_desc, orderPoJo.getDescription());
            helper.setText(R.id.tv_time, orderPoJo.getOrderTime());
            // The reward wording appears only when the return amount is positive and a user exists
            // who is not a common member. For example, a return of 5 shows "评价最高得…元" with the
            // formatted 5, while the same order for a common member or a null user falls through
            // to the plain "立即评价" prompt. The early return stops that plain prompt from
            // overwriting the reward text.
            if (orderPoJo.getOrderAmountReturn() > 0) {
                if (userInfo != null && !userInfo.isCommonMember()) {
                    helper.setText(R.id.tv_evaluate_desc, String.format("评价最高得%s元", BusinessUtil.formatMoney(orderPoJo.getOrderAmountReturn())));
                    return;
                }
            }
            helper.setText(R.id.tv_evaluate_desc, "立即评价");
        }
    }
}
