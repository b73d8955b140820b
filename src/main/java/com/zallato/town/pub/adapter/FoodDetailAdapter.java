/*
 * Renders RecommendGoodPoJo items of view type 0 as recommended-goods cards with an image, a
 * product name and an average price. The card is filled only when getFireGoodsInfoDTO is non-null;
 * the shown values come from the PoJo's own getters. Type 0 is the only type given a layout.
 */
package com.zallato.town.pub.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zallato.town.R;
import com.zallato.town.pub.http.impl.product.pojo.RecommendGoodPoJo;
import com.zallato.town.pub.util.BusinessUtil;
import com.cynetix.baselib.util.ImageLoader;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class FoodDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity,BaseViewHolder> implements LoadMoreModule {

    private Context context;

    public FoodDetailAdapter(@Nullable List<MultiItemEntity> data, Context context) {
        super(data);
        addItemType(0, R.layout.item_food_detail);
        this.context = context;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MultiItemEntity item) {
        if (item.getItemType() == 0){
            // Any item reporting type 0 must be a RecommendGoodPoJo, or this cast throws
            // ClassCastException.
            RecommendGoodPoJo goodPoJo = (RecommendGoodPoJo) item;

            // Without the DTO, the image gets an empty-path load and both texts are set to empty.
            // A recycled card therefore never shows an earlier item's goods.
            if (goodPoJo.getFireGoodsInfoDTO() != null){
                ImageLoader.loadDefault(context,goodPoJo.getImagePath(),(ImageView) helper.getView(R.id.iv_img));
                helper.setText(R.id.tv_name, goodPoJo.getProductName());
                helper.setText(R.id.tv_price, BusinessUtil.formatMoney(goodPoJo.getAvgPrice()));
            }else{
                ImageLoader.loadDefault(context,"",(ImageView) helper.getView(R.id.iv_img));
                helper.setText(R.id.tv_name, "");
                helper.setText(R.id.tv_price, "");
            }
        }
    }
}
