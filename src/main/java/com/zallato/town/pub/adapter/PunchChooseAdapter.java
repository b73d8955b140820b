/*
 * Binds product rows (type 0) and shop rows (type 3) into one shared layout, filling the same
 * views with different fields for each kind. Products show a unit price with an optional fee type
 * and a recommended count. Shops show an average spend per person, a tag and a support count.
 */
package com.zallato.town.pub.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zallato.town.R;
import com.zallato.town.pub.http.impl.home.MarkProductPoJo;
import com.zallato.town.pub.http.impl.home.pojo.ShopPoJo;
import com.zallato.town.pub.util.BusinessUtil;
import com.cynetix.baselib.util.ImageLoader;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PunchChooseAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LoadMoreModule {
    private Context context;

    public PunchChooseAdapter(@Nullable List<MultiItemEntity> data, Context context) {
        super(data);
        addItemType(0, R.layout.item_punch_choose);
        // Both types use the same layout, so the two branches below fill the same view ids.
        addItemType(3, R.layout.item_punch_choose);
        this.context = context;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MultiItemEntity item) {
        int itemType = item.getItemType();
        // Items of any type other than 0 or 3 are left unbound.
        if (itemType == 0) {
            MarkProductPoJo pojo = (MarkProductPoJo) item;
            // The corner radius comes from the dp_2 dimension resource, converted to whole pixels.
            ImageLoader.loadRoundedAll(context, pojo.getUrl(),
                    (ImageView) helper.getView(R.id.iv_img),
                    context.getResources().getDimensionPixelOffset(R.dimen.dp_2));
            // The shop name goes into the description slot, and the recommended count goes into
            // the praise slot.
            helper.setText(R.id.tv_name, pojo.getName())
                    .setText(R.id.tv_desc, pojo.getShopName())
                    .setText(R.id.tv_price_unit, "价格：")
                    .setText(R.id.tv_praise_num, String.valueOf(pojo.getRecommendedCount()));
            // With no fee type name the price text is the formatted price plus 元. With a fee type
            // name it gets /name appended, for example formatMoney result + "元/" + feeTypeName.
            if (TextUtils.isEmpty(pojo.getFeeTypeName())) {
                helper.setText(R.id.tv_price, String.format("%s元", BusinessUtil.formatMoney(pojo.getPrice())));
            } else {
                helper.setText(R.id.tv_price, String.format("%s元/%s", BusinessUtil.formatMoney(pojo.getPrice()), pojo.getFeeTypeName()));
            }
        } else if (itemType == 3) {
            // For a shop, the average spend fills the price slot, the shop tag fills the
            // description and the support count fills the praise slot. The price label also
            // becomes "人均：" instead of "价格：".
            ShopPoJo pojo = (ShopPoJo) item;
            ImageLoader.loadRoundedAll(context, pojo.getShopLogo(),
                    (ImageView) helper.getView(R.id.iv_img),
                    context.getResources().getDimensionPixelOffset(R.dimen.dp_2));
            helper.setText(R.id.tv_price_unit, "人均：")
                    .setText(R.id.tv_name, pojo.getShopName())
                    .setText(R.id.tv_price, String.format("%s元", BusinessUtil.formatMoney(pojo.getAvgConsume())))
                    .setText(R.id.tv_desc, pojo.getShopTag())
                    .setText(R.id.tv_praise_num, String.valueOf(pojo.getSupportCnt()));
        }
    }
}
