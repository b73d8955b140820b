/*
 * Shows a home feed with a header row of type 0 and content rows of type 1, each with its own
 * layout. Header rows get no binding in convert. Each content row loads the same fixed image URL
 * into iv_img with only its top corners rounded, and no field of the item is used.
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

public class HomeAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity,BaseViewHolder> implements LoadMoreModule {

    private Context context;

    public HomeAdapter(@Nullable List<MultiItemEntity> data, Context context) {
        super(data);
        addItemType(0, R.layout.item_home_header);
        addItemType(1, R.layout.item_home);
        this.context = context;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MultiItemEntity item) {
        if (item.getItemType() == 1){
            String imageUrl = "https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=1618752976,2465465983&fm=26&gp=0.jpg";
            // The radius 10 is passed to ImageLoader as given, and ImageLoader decides its unit.
            ImageLoader.loadRoundedTop(context,imageUrl,(ImageView) helper.getView(R.id.iv_img),10);
        }
    }
}
