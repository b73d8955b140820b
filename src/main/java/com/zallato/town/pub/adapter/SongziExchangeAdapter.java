/*
 * Binds exchange-record rows of item_mine_songzi_exchange for item type 0. Each row shows the
 * default head image and fixed literal lines for product number, name, exchange time and coin
 * amount, independent of the item's contents.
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

public class SongziExchangeAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LoadMoreModule {

    private Context context;

    public SongziExchangeAdapter(@Nullable List<MultiItemEntity> data, Context context) {
        super(data);
        addItemType(0, R.layout.item_mine_songzi_exchange);
        this.context = context;
        // Registering tv_copy sends taps on it to the adapter's child-click listener along with
        // the row position, instead of leaving them to the whole-row click.
        addChildClickViewIds(R.id.tv_copy);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        if (item.getItemType() == 0) {
            ImageLoader.loadDrawable(context, R.drawable.ic_default_head, (ImageView) helper.getView(R.id.iv_img));
            helper.setText(R.id.tv_no, "商品编号：230002838121");
            helper.setText(R.id.tv_name, "兑换商品：开业满200减20");
            helper.setText(R.id.tv_time, "兑换时间：2019-12-20 20:59:00");
            helper.setText(R.id.tv_num, "松子币： 2000");
        }
    }

}
