/*
 * Renders FoodPoJo items of view type 0 as food cards showing the first recommended photo, the
 * product name, the abbreviated name and the price formatted by BusinessUtil.formatMoney. Type 0
 * is the only type registered with a layout, and convert binds nothing for any other type.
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
import com.zallato.town.pub.http.impl.product.pojo.FoodPoJo;
import com.zallato.town.pub.util.BusinessUtil;
import com.cynetix.baselib.util.ImageLoader;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class FoodAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity,BaseViewHolder> implements LoadMoreModule {

    private Context context;

    public FoodAdapter(@Nullable List<MultiItemEntity> data, Context context) {
        super(data);
        addItemType(0, R.layout.item_food);
        this.context = context;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MultiItemEntity item) {
        if (item.getItemType() == 0){
            // Any item reporting type 0 must be a FoodPoJo, or this cast throws
            // ClassCastException.
            FoodPoJo foodPoJo = (FoodPoJo) item;
            // Only the first photo is used. A null or empty photo list still calls the loader,
            // with an empty path, so the recycled ImageView gets a fresh load request instead of
            // keeping the previous card's picture.
            if (foodPoJo.getRecmdPhotos() != null && foodPoJo.getRecmdPhotos().size() > 0){
                ImageLoader.loadDefault(context, foodPoJo.getRecmdPhotos().get(0).getImageUrl(),(ImageView) helper.getView(R.id.iv_img));
            }else{
                ImageLoader.loadDefault(context, "",(ImageView) helper.getView(R.id.iv_img));
            }
            helper.setText(R.id.tv_name, foodPoJo.getProductName());
            helper.setText(R.id.tv_introduce, foodPoJo.getAbbName());
            helper.setText(R.id.tv_price, BusinessUtil.formatMoney(foodPoJo.getPrice()));
        }
    }
}
