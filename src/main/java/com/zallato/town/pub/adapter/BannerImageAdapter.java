/*
 * Banner adapter for media items; looping is chosen at construction. Each page's view type comes
 * from its item's getItemType, read after getRealPosition maps the banner position to a data
 * index. Every page gets the same holder, but only type 0 pages are bound. Binding loads either
 * the file URL or its cover image.
 */
package com.zallato.town.pub.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.zallato.town.R;
import com.zallato.town.pub.http.impl.common.pojo.FilePoJo;
import com.cynetix.baselib.util.ImageLoader;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

import com.youth.banner.listener.OnBannerListener;

public class BannerImageAdapter<T extends MultiItemEntity> extends BannerAdapter<T, RecyclerView.ViewHolder> implements LoadMoreModule {
    private boolean loop;
    private OnBannerListener listener;

    public BannerImageAdapter(List<T> datas, boolean loop) {
        super(datas);
        // The flag is stored once and reported to the banner through isLoop.
        this.loop = loop;
    }

    //更新数据
    @Override
    public void onBindView(RecyclerView.ViewHolder holder, T data, int position, int size) {
        // Pages of any other type are created with the same holder but left unbound.
        if (holder.getItemViewType() == 0) {
            ((ImageHolder) holder).bind(data);
        }
    }

    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ImageHolder(BannerUtils.getView(parent, R.layout.item_banner_image3));
    }

    public void setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // getRealPosition turns the banner's adapter position into an index into the data list
        // before the item's type is read.
        return getData(getRealPosition(position)).getItemType();
    }

    @Override
    public boolean isLoop() {
        return loop;
    }

    public class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageHolder(@NonNull View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_img);
        }

        public void bind(MultiItemEntity data) {
            // The cast requires every bound type 0 item to be a FilePoJo.
            FilePoJo bean = (FilePoJo) data;
            if (2 == bean.getFileType()) {
                // 文件类型为2时直接加载地址，否则加载封面
                ImageLoader.loadDefault(itemView.getContext(), bean.getUrl(), imageView);
            } else {
                ImageLoader.loadDefault(itemView.getContext(), bean.getFileCover(), imageView);
            }
        }
    }
}
