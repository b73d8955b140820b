/*
 * Binds rows of item_songzi_detail for item type 0. Every row gets the same literal name, time and
 * amount text, whatever the item holds, and the amount is drawn in the color #D0021B.
 */
package com.zallato.town.pub.adapter;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zallato.town.R;

import java.util.List;

public class SongziDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LoadMoreModule {

    private Context context;

    public SongziDetailAdapter(@Nullable List<MultiItemEntity> data, Context context) {
        super(data);
        addItemType(0, R.layout.item_songzi_detail);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        if (item.getItemType() == 0) {
            helper.setText(R.id.tv_name, "充值100元");
            helper.setText(R.id.tv_time, "2019-12-20 12:23:36");
            helper.setText(R.id.tv_num, "+100");
            // The color is parsed from its hex string on each bind. Color.parseColor throws
            // IllegalArgumentException for a malformed string.
            helper.setTextColor(R.id.tv_num, Color.parseColor("#D0021B"));
        }
    }

}
