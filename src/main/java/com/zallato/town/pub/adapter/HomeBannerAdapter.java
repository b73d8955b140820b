/*
 * Feeds advert records into a banner carousel: each page inflates the banner image layout, shows
 * an image from the advert's first attached file or a default drawable, and forwards taps to an
 * optional listener. The loop flag passed to the constructor is stored and returned by isLoop. The
 * click listener can be set or replaced at any time, because each tap reads the field at the
 * moment it fires.
 */
package com.zallato.town.pub.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.zallato.town.R;
import com.zallato.town.pub.http.impl.common.pojo.FilePoJo;
import com.zallato.town.pub.http.impl.member66.pojo.AdvertPoJo;
import com.cynetix.baselib.util.ImageLoader;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class HomeBannerAdapter extends BannerAdapter<AdvertPoJo, RecyclerView.ViewHolder> implements LoadMoreModule {
    public static final String TAG = "HomeBannerAdapter";

    private OnBannerClickListener bannerClickListener;

    /**
     * Set only in the constructor; no setter changes it afterwards.
     */
    private boolean loop;

    public HomeBannerAdapter(List<AdvertPoJo> datas, boolean isloop){
        super(datas);
        loop = isloop;
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, AdvertPoJo data, int position, int size) {
        ((ImageHolder)holder).bind(data, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = BannerUtils.getView(parent, R.layout.item_banner_image);
        return new ImageHolder(view);
    }

    public void setBannerClickListener(OnBannerClickListener clickListener){
        this.bannerClickListener = clickListener;
    }

    public class ImageHolder extends RecyclerView.ViewHolder{

        public ImageView image;

        public ImageHolder(@NonNull View view){
            super(view);
            image = view.findViewById(R.id.iv_img);
        }

        /**
         * Only the first file in the list is used, so an advert with three files shows just the
         * first one's image. A null or empty list falls back to the bundled default image.
         */
        public void bind(AdvertPoJo advert, int position){
            if (advert.getFiles() != null && advert.getFiles().size()>0){
                FilePoJo fileAttachment = advert.getFiles().get(0);
                String imgUrl = fileAttachment.getImageUrl();

                ImageLoader.loadDefault(image.getContext(), imgUrl, image);
            }else {
                ImageLoader.loadDrawable(image.getContext(), R.drawable.ic_default_img, image);
            }
            // The listener captures this advert and position at bind time, and a recycled holder
            // gets a new listener on each bind. Taps made before setBannerClickListener is called
            // do nothing.
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(bannerClickListener != null){
                        bannerClickListener.OnBannerClick(advert, position);
                    }
                }
            });
        }
    }

    @Override
    public boolean isLoop() {
        return loop;
    }

    // all banner items share a single view type
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public interface OnBannerClickListener<T>{

        void OnBannerClick(T data, int position);
    }
}
