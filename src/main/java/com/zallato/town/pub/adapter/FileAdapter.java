/*
 * Binds FileBean2 entries into file tiles. Each tile shows either an image loaded from its picture
 * path or, for the add entry, an add button. A remove icon appears only on entries marked as
 * modifiable. Taps on the tile body and on the remove icon reach the owner through the base
 * adapter's item-child click listener.
 */
package com.zallato.town.pub.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zallato.town.R;
import com.zallato.town.pub.bean.FileBean2;
import com.cynetix.baselib.util.ImageLoader;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class FileAdapter extends BaseQuickAdapter<FileBean2,BaseViewHolder> implements LoadMoreModule {

    private Context context;

    /**
     * Registering cl_img and iv_sub routes their taps to the item-child click listener. The
     * context is kept only for ImageLoader calls.
     */
    public FileAdapter(@Nullable List<FileBean2> data,Context context) {
        super(R.layout.item_file, data);
        this.context = context;
        addChildClickViewIds(R.id.cl_img,R.id.iv_sub);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, FileBean2 fileBean2) {
        if (fileBean2.isModify()){
            holder.setGone(R.id.iv_sub,false);
        }else{
            holder.setGone(R.id.iv_sub,true);
        }
        // The add entry sets iv_img to INVISIBLE rather than GONE, so the image view keeps its
        // layout space while iv_add is shown in its place.
        if (!fileBean2.isAdd()){
            holder.setGone(R.id.iv_add,true);
            holder.setVisible(R.id.iv_img,true);
            ImageLoader.loadDefault(context,fileBean2.getPicPath(),(ImageView) holder.getView(R.id.iv_img));
        }else{
            holder.setGone(R.id.iv_add,false);
            holder.setVisible(R.id.iv_img,false);
        }
    }
}
