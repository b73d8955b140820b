/*
 * Supplies the pages of a youth Banner, choosing each page's holder from the item type at the
 * page's real data index. Image pages load the picture through ImageLoader. A second Glide bitmap
 * load feeds PaletteHelper. Each video holder adds its player to the players list when it is
 * created. bindVideo decides which player becomes the adapter's current player and whether it
 * auto-plays. The host drives playback by calling pausePlayer and resumePlayer, or stopPlay and
 * startPlay, and calls releasePlayer when it tears down.
 */
package com.zallato.town.pub.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.IPlayer;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.zallato.town.R;
import com.zallato.town.pub.bean.PreviewBean;
import com.zallato.town.pub.util.PaletteHelper;
import com.cynetix.baselib.util.ImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner pages are images (item type 0) or videos (any other type). The player field holds the one
 * current video that startPlay, stopPlay, pausePlayer and resumePlayer act on; releasePlayer
 * releases every video page's player.
 */
public class CommonBannerAdapter extends BannerAdapter<PreviewBean, RecyclerView.ViewHolder> implements LoadMoreModule {
    public final static String TAG = "PreviewAdapter";
    private AliyunVodPlayerView player;
    /**
     * Grows by one for every video holder constructed, not for every bind; releasePlayer walks it
     * to destroy all of them.
     */
    private final List<AliyunVodPlayerView> players = new ArrayList<>();

    /**
     * Adapter position of the page holding the current player, or -1 before any video has been
     * chosen.
     */
    private int position = -1;
    /**
     * Captured in onAttachedToRecyclerView; null until the banner attaches this adapter.
     */
    private RecyclerView recyclerView;
    /**
     * Reported to the banner through isLoop; when true, resumePlayer also stops the banner.
     */
    private boolean loop;
    /**
     * Read only when image holders are created, so changing it later does not affect holders that
     * already exist.
     */
    private boolean fitCenter;
    /**
     * May be null; bindVideo then treats every bound video page as the one on screen.
     */
    private Banner banner;

    public AliyunVodPlayerView getPlayer() {
        return player;
    }

    /**
     * Images keep their layout's scale type, because fitCenter stays false with this constructor.
     */
    public CommonBannerAdapter(List<PreviewBean> data, boolean loop, Banner banner) {
        super(data);
        this.loop = loop;
        this.banner = banner;
    }

    public CommonBannerAdapter(List<PreviewBean> data, boolean loop, boolean fitCenter, Banner banner) {
        super(data);
        this.loop = loop;
        this.fitCenter = fitCenter;
        this.banner = banner;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Any non-zero view type gets the video layout, which matches the image/video split in
        // onBindView.
        if (viewType != 0) {
            View view = BannerUtils.getView(parent, R.layout.item_banner_video3);
            VideoHolder holder = new VideoHolder(view);
            return holder;
        } else {
            View view = BannerUtils.getView(parent, R.layout.item_banner_image);
            ImageView image = view.findViewById(R.id.iv_img);
            if (fitCenter) {
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            return new ImageHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // getRealPosition maps the banner's adapter position to a data index, so extra pages added
        // for looping report the type of the item they repeat.
        return getData(getRealPosition(position)).getItemType();
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, PreviewBean data, int position, int size) {
        // The branch mirrors onCreateHolder, so the cast matches the holder class that was created
        // for this view type.
        if (holder.getItemViewType() != 0) {
            VideoHolder h = (VideoHolder) holder;
            h.bindVideo(data);
        } else {
            ImageHolder imageHolder = (ImageHolder) holder;
            imageHolder.bind(data);
        }
    }

    public class VideoHolder extends RecyclerView.ViewHolder {
        public AliyunVodPlayerView player;
        private ImageView cover;

        public VideoHolder(@NonNull View itemView) {
            super(itemView);
            player = (AliyunVodPlayerView) itemView.findViewById(R.id.view_video);
            players.add(player);
            cover = (ImageView) itemView.findViewById(R.id.iv_img);
        }

        /**
         * Called on every bind, including rebinding a recycled holder with a different item, so
         * each setting below is reapplied per item.
         */
        public void bindVideo(PreviewBean bean) {
            player.addVolumeView();
            player.setCoverUri(bean.getPicPath());
            player.setControlViewVisible(false);

            String videoPath = bean.getVideoPath();

            //设置播放器的缓存路径
            player.setPlayingCache(true, itemView.getContext().getExternalCacheDir() + "/test_save_cache", 60 * 60 * 1, 300);//缓存的目录，缓存文件的一些限制条件
            //记录自动播放的视频，用于播放停播控制
            if (getRealPosition(getAdapterPosition()) == 0 && getPlayer() == null) {
                player.setAutoPlay(true);
                position = getAdapterPosition();
                CommonBannerAdapter.this.player = player;
            } else {
                player.setAutoPlay(false);
            }
            player.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                @Override
                public void onPrepared() {
                    // The cover image stays until the video is prepared, then it is hidden so the
                    // video frame shows instead.
                    cover.setVisibility(View.GONE);
                }
            });
            player.setOnTimeExpiredErrorListener(new AliyunVodPlayerView.OnTimeExpiredErrorListener() {
                @Override
                public void onTimeExpiredError() {
                }
            });
            UrlSource vidSource = new UrlSource();
            vidSource.setUri(videoPath);
            vidSource.setTitle("");
            //获取当前的播放配置
            PlayerConfig config = player.getPlayerConfig();
            // The start buffer duration is zeroed only when the player returns a config; otherwise
            // its defaults stay.
            if (config != null) {
                config.mStartBufferDuration = 0;
                player.setPlayerConfig(config);
            }
            // Circle play is set so the video repeats on its page.
            player.setCirclePlay(true);
            player.setLocalSource(vidSource);
            // The page the banner currently shows, or any page when there is no banner, auto-plays
            // and takes over as current. This overrides the choice made above, and banner.stop
            // keeps the carousel from moving while the video plays.
            if (banner == null || banner.getCurrentItem() == getAdapterPosition()) {
                player.setAutoPlay(true);
                CommonBannerAdapter.this.player = player;
                if (banner != null)
                    banner.stop();
            }

        }

        /**
         * Does nothing if this player is already playing. Otherwise it stops the previous current
         * player, makes this holder current and starts it, so only one tracked player is started
         * this way at a time.
         */
        public void playVideo() {
            if (!player.isPlaying()) {
                if(CommonBannerAdapter.this.player != null && CommonBannerAdapter.this.player != player) {
                    CommonBannerAdapter.this.player.onStop();
                    position = -1;
                }
                position = getAdapterPosition();
                CommonBannerAdapter.this.player = player;
                player.start();
                Log.e("yunq", "playVideo()");
            }

        }
    }

    /**
     * Acts only on the current player, and only when it exists and is not already playing.
     */
    public void startPlay() {
        if (player != null && !player.isPlaying()) {
            player.start();
            Log.e("yunq", "startPlay()");
        }
    }

    public void stopPlay() {
        if (player != null && player.isPlaying()) {
            player.onStop();
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * The current player is destroyed first, and the loop skips it so it is not destroyed a second
     * time. Every other player created by a video holder is then destroyed too.
     */
    public void releasePlayer() {
        AliyunVodPlayerView player = getPlayer();
        if (player != null) {
            player.onDestroy();
        }
        for (AliyunVodPlayerView other : players) {
            if (other != player) {
                other.onDestroy();
            }
        }
    }

    /**
     * Auto-play is turned back on before onResume so the current video restarts. If loop is true,
     * the banner is stopped so it does not scroll away from the playing page.
     */
    public void resumePlayer() {
        AliyunVodPlayerView player = getPlayer();
        if (player != null) {
            player.setAutoPlay(true);
            player.onResume();
            if (loop)
                banner.stop();
        }
    }

    @Override
    public boolean isLoop() {
        return loop;
    }

    /**
     * Auto-play is disabled before stopping so the stopped video does not start again on its own
     * until resumePlayer turns it back on.
     */
    public void pausePlayer() {
        AliyunVodPlayerView player = getPlayer();
        if (player != null) {
            player.setAutoPlay(false);
            player.onStop();
        }
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public class ImageHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        /**
         * The palette request from this holder's previous bind; it is cleared before a new load so
         * a late bitmap from the old item cannot recolor this row.
         */
        private CustomTarget<Bitmap> paletteTarget;

        public ImageHolder(@NonNull View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_img);
        }

        public void bind(PreviewBean data) {
            Context context = image.getContext();
            // Binding is skipped when the hosting activity is already destroyed, because Glide
            // refuses to start a load for a destroyed activity.
            if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                return;
            }

            // A fixed background color shows behind the image until it loads.
            image.setBackgroundColor(Color.parseColor("#EAEAEA"));
            ImageLoader.loadDefault(context, data.getPicPath(), image);
            if (paletteTarget != null) {
                Glide.with(context).clear(paletteTarget);
            }
            paletteTarget = Glide.with(context)
                    .asBitmap()
                    .load(data.getPicPath())
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            try {
                                // A failure while applying the palette is caught and printed, so
                                // the bitmap callback never crashes the list.
                                PaletteHelper.applyPalette(resource, image);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        }
    }
}
