/*
 * Feeds a banner with media pages and shows each FilePoJo as a single image. A page's view type
 * comes from the entity at the banner's real data position. Every type gets the same holder, but
 * only type 0 is bound, through ImageHolder.bind. Looping is turned off, so the banner does not
 * wrap from the last page back to the first.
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

import app.base.AdapterListener;

public class CardImageAdapter<T extends MultiItemEntity> extends BannerAdapter<T, RecyclerView.ViewHolder> implements LoadMoreModule {

    private AdapterListener listener;

    public CardImageAdapter(List<T> mDatas) {
        super(mDatas);
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, MultiItemEntity data, int position, int size) {
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case 0:
                ((ImageHolder) holder).bind(data);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same layout and holder, and onBindView decides what is drawn
        // into it.
        return new ImageHolder(BannerUtils.getView(parent, R.layout.item_banner_card_image));
    }

    public void setListener(AdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // getRealPosition maps the banner's page position onto the data list. The stored item must
        // implement MultiItemEntity for this cast to hold.
        MultiItemEntity base = (MultiItemEntity) getData(getRealPosition(position));
        return base.getItemType();
    }

    public class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageHolder(@NonNull View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_img);
        }

        public void bind(MultiItemEntity data) {
            // The data must be a FilePoJo. File type 2 loads its own URL, and any other file type
            // loads its cover image instead, so non-picture media show a still.
            FilePoJo media = (FilePoJo) data;
            //图片加载自己实现
            if (2 == media.getFileType()) {
                //图片
                ImageLoader.loadDefault(itemView.getContext(), media.getUrl() , imageView);
            } else {
                //视频
                ImageLoader.loadDefault(itemView.getContext(), media.getFileCover() ,imageView);
            }

        }
    }

    @Override
    public boolean isLoop() {
        return false;
    }
}
