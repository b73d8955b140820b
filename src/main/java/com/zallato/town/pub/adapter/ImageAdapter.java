/*
 * Shows file images with rounded corners, using the dp_2 dimension as the radius. Type 0 uses the
 * comment image layout and type 1 the plain image layout, but both bind the same way from the
 * file's URL.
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
import com.zallato.town.pub.http.impl.common.pojo.FilePoJo;
import com.cynetix.baselib.util.ImageLoader;

import java.util.List;

public class ImageAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LoadMoreModule {
    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()){
            // Both types fall through to one branch, so an item of either type must be a FilePoJo,
            // or the cast throws ClassCastException.
            case 0:
            case 1:
                FilePoJo file = (FilePoJo) item;
                ImageLoader.loadRoundedAll(context, file.getUrl(), (ImageView) helper.getView(R.id.iv_img), context.getResources().getDimensionPixelOffset(R.dimen.dp_2));
                break;
            default:
                break;
        }
    }

    public ImageAdapter(@Nullable List<MultiItemEntity> data, Context context) {
        super(data);
        addItemType(0, R.layout.item_comment_image);
        addItemType(1, R.layout.item_image);
        this.context = context;
    }
}
