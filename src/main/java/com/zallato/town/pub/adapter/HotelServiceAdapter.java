/*
 * Turns each item's type code into a fixed amenity tile: convert picks an icon and a label for the
 * type. The constructor maps types 0 to 6 to the hotel service layout and types 10 to 13 to the
 * home service layout. No data is read from the item itself, only its type, so a list of plain
 * entities with chosen type codes is enough to fill the grid. Items with a registered type that
 * convert does not handle are bound with nothing.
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

import org.jetbrains.annotations.NotNull;

public class HotelServiceAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LoadMoreModule {
    /**
     * Set in the constructor and passed to ImageLoader for every icon.
     */
    private Context context;

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MultiItemEntity item) {
        // Each case here needs a matching addItemType call in the constructor, so that a layout
        // exists to bind into. Adding an amenity means changing both places.
        switch (item.getItemType()){
            case 0:
                ImageLoader.loadDrawable(context, R.drawable.icon_mianfei, (ImageView) helper.getView(R.id.iv_img));
                helper.setText(R.id.tv_name, "免费入镇");
                break;
            case 1:
                ImageLoader.loadDrawable(context, R.drawable.icon_24hours, (ImageView) helper.getView(R.id.iv_img));
                helper.setText(R.id.tv_name, "7x24h");
                break;
            case 2:
                ImageLoader.loadDrawable(context, R.drawable.icon_parking, (ImageView) helper.getView(R.id.iv_img));
                helper.setText(R.id.tv_name, "免费停车");
                break;
            case 3:
                ImageLoader.loadDrawable(context, R.drawable.icon_wifi, (ImageView) helper.getView(R.id.iv_img));
                helper.setText(R.id.tv_name, "免费WIFI");
                break;
            case 4:
                ImageLoader.loadDrawable(context, R.drawable.icon_xinglijicun, (ImageView) helper.getView(R.id.iv_img));
                helper.setText(R.id.tv_name, "行李寄存");
                break;
            case 5:
                ImageLoader.loadDrawable(context, R.drawable.icon_huiyishi, (ImageView) helper.getView(R.id.iv_img));
                helper.setText(R.id.tv_name, "会议室");
                break;
            case 6:
                ImageLoader.loadDrawable(context, R.drawable.icon_jiaoxingfuwu, (ImageView) helper.getView(R.id.iv_img));
                helper.setText(R.id.tv_name, "叫醒服务");
                break;
            // Types 10 to 13 bind into the home service layout, so that layout must also contain
            // the iv_img and tv_name ids used here.
            case 10:
                ImageLoader.loadDrawable(context, R.drawable.icon_24hwater, (ImageView) helper.getView(R.id.iv_img));
                helper.setText(R.id.tv_name, "24小时热水");
                break;
            case 11:
                ImageLoader.loadDrawable(context, R.drawable.icon_tv, (ImageView) helper.getView(R.id.iv_img));
                helper.setText(R.id.tv_name, "高清电视");
                break;
            case 12:
                ImageLoader.loadDrawable(context, R.drawable.icon_lingshi2, (ImageView) helper.getView(R.id.iv_img));
                helper.setText(R.id.tv_name, "免费上网");
                break;
            case 13:
                ImageLoader.loadDrawable(context, R.drawable.icon_kongtiao, (ImageView) helper.getView(R.id.iv_img));
                helper.setText(R.id.tv_name, "空调");
                break;
            default:
                break;
        }
    }

    /**
     * Types 7 to 9 are neither registered here nor handled in convert.
     */
    public HotelServiceAdapter(@Nullable List<MultiItemEntity> data, Context context) {
        super(data);
        addItemType(0, R.layout.item_hotel_service);
        addItemType(1, R.layout.item_hotel_service);
        addItemType(2, R.layout.item_hotel_service);
        addItemType(3, R.layout.item_hotel_service);
        addItemType(4, R.layout.item_hotel_service);
        addItemType(5, R.layout.item_hotel_service);
        addItemType(6, R.layout.item_hotel_service);
        addItemType(10, R.layout.item_home_service);
        addItemType(11, R.layout.item_home_service);
        addItemType(12, R.layout.item_home_service);
        addItemType(13, R.layout.item_home_service);
        this.context = context;
    }
}
