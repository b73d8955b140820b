/*
 * Binds shop rows of item_songzi_exchange for item type 0, showing the default head image, a fixed
 * product name and a fixed amount on every row, regardless of the item. No child views are
 * registered for clicks here.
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

public class SongziShopAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LoadMoreModule {

    private Context context;

    public SongziShopAdapter(@Nullable List<MultiItemEntity> data, Context context) {
        super(data);
        addItemType(0, R.layout.item_songzi_exchange);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        if (item.getItemType() == 0) {
            // loadDrawable places the bundled ic_default_head drawable into iv_img instead of
            // loading an image from the item.
            ImageLoader.loadDrawable(context, R.drawable.ic_default_head, (ImageView) helper.getView(R.id.iv_img));
            helper.setText(R.id.tv_name, "开业满200减40优惠");
            helper.setText(R.id.tv_num, "3900");
        }
    }

}
