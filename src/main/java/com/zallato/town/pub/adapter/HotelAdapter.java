/*
 * Binds hotel list items of type 1 to the hotel item layout and calls the top-rounded image loader
 * on their image view with a radius of 8. Items of any other type get no content, because convert
 * ignores them.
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
import com.cynetix.baselib.util.ImageLoader;

import java.util.List;

public class HotelAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LoadMoreModule {
    private Context context;


    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()){
            case 1:
                ImageLoader.loadRoundedTop(context, "", (ImageView) helper.getView(R.id.iv_img), 8);
                break;
            default:
                break;
        }
    }

    /**
     * Type 1 is registered here so that convert's case 1 has a layout to bind into.
     */
    public HotelAdapter(@Nullable List<MultiItemEntity> data, Context context) {
        super(data);
        addItemType(1, R.layout.item_hotel);
        this.context = context;
    }
}
