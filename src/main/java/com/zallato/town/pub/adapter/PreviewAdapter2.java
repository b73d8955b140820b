/*
 * Drives a banner of preview pages that does not loop, where each item's own type picks an image
 * holder or a video holder. Each video holder adds its player view to a shared list when it is
 * created. Its bind step sets the cover, cache and a looping URL source. Only the page at data
 * index 0 auto-plays, and only when no view is current yet. playVideo moves the current role from
 * one holder to another, and the adapter-level player calls act on whatever view holds that role.
 * All of this state lives in adapter fields that every inner holder reads and writes.
 */
package com.zallato.town.pub.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.IPlayer;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.aliyun.vodplayerview.view.control.ControlView;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.zallato.town.R;
import com.zallato.town.pub.bean.PreviewBean;
import com.cynetix.baselib.util.ImageLoader;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner adapter that shows each PreviewBean as an image page (type 0) or a looping video page
 * (type 1). It records at most one video view as the playing one, and the pause, resume and stop
 * calls act only on that view; destroy releases every video page's player.
 */
public class PreviewAdapter2 extends BannerAdapter<PreviewBean, RecyclerView.ViewHolder> implements LoadMoreModule {
    public static final String TAG = "PreviewAdapter";
    /**
     * Current video view. It is set either by bind for data index 0 or by playVideo. The shown
     * code never resets it to null, so after stopPlayback, resumePlayer still targets this same
     * view.
     */
    private AliyunVodPlayerView playingView;
    /**
     * Gets one entry for each VideoHolder created, and entries are never removed. destroyPlayer
     * walks this list so that players which never became current are also released.
     */
    private final List<AliyunVodPlayerView> videoViews = new ArrayList<>();
    /**
     * Adapter position of the current video, or -1 after stopPlayback or during a handover in
     * playVideo.
     */
    private int playingPosition = -1;
    /**
     * Stays null until the adapter is attached to a RecyclerView.
     */
    private RecyclerView recyclerView;
    private OnItemClickListener itemClickListener;

    public PreviewAdapter2(List<PreviewBean> datas) {
        super(datas);
    }

    public AliyunVodPlayerView getPlayingView() {
        return playingView;
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, PreviewBean data, int position, int size) {
        // The type comes from getItemViewType, which means from the item itself. Any type other
        // than 0 or 1 falls through and nothing is bound.
        int itemType = holder.getItemViewType();
        switch (itemType) {
            case 0:
                ((ImageHolder) holder).bind(data);
                break;
            case 1:
                ((VideoHolder) holder).bind(data);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new PreviewAdapter2.ImageHolder(BannerUtils.getView(parent, R.layout.item_banner_image2));
            case 1:
                return new PreviewAdapter2.VideoHolder(BannerUtils.getView(parent, R.layout.item_banner_video2));
        }
        // A view type other than 0 or 1 still gets a video holder. onBindView then leaves that
        // holder unbound, because its switch only matches 0 and 1.
        return new PreviewAdapter2.VideoHolder(BannerUtils.getView(parent, R.layout.item_banner_video2));
    }

    @Override
    public int getItemViewType(int position) {
        // The banner position is mapped to a data index before the item is read, so the type
        // follows the item.
        return getData(getRealPosition(position)).getItemType();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /**
     * Turns off the banner's looping, so pages are not repeated past either end.
     */
    @Override
    public boolean isLoop() {
        return false;
    }

    public class VideoHolder extends RecyclerView.ViewHolder {
        public AliyunVodPlayerView videoView;

        public VideoHolder(@NonNull View itemView) {
            super(itemView);
            videoView = itemView.findViewById(R.id.view_video);
            // Registered at construction, not at bind, so each player is added once even when its
            // holder is rebound many times.
            videoViews.add(videoView);
        }

        public void bind(PreviewBean bean) {
            //加载视频封面图、视频、并且实现自动循环播放
            videoView.setBackgroundColor(android.graphics.Color.parseColor("#000000"));
            // The player surface stays hidden until onPrepared makes it visible; until then only
            // the black background and the cover show.
            videoView.getPlayerView().setVisibility(View.INVISIBLE);
            videoView.setCoverUri(bean.getPicPath());
            videoView.setControlViewVisible(true);
            final String videoPath = bean.getVideoPath();
            // The right-click hook is installed only if a listener exists when this holder is
            // bound. A listener set later reaches only holders bound after that point.
            if (itemClickListener != null) {
                videoView.setOnRightClickListener(new ControlView.OnRightClickListener() {
                    @Override
                    public void onClick() {

                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(bean);
                        }
                    }
                });
            }
            // The cache settings are handed to setPlayingCache exactly as written: a folder under
            // the external cache dir, a duration of 60 * 60 = 3600, and a size of 300.
            String cachePath = itemView.getContext().getExternalCacheDir() + "/test_save_cache";
            int duration = 60 * 60;
            long size = 300;
            videoView.setPlayingCache(true, cachePath, duration, size);
            // Only the first data item can claim the current role, and only while no view holds
            // it. This way the first bind of page 0 auto-plays, and later binds leave whatever is
            // already playing alone.
            if (getRealPosition(getAdapterPosition()) == 0 && PreviewAdapter2.this.getPlayingView() == null) {
                videoView.setAutoPlay(true);
                playingPosition = getAdapterPosition();
                playingView = videoView;
            } else {
                videoView.setAutoPlay(false);
            }

            // When the player reports a time-expired error, the same view replays.
            videoView.setOnTimeExpiredErrorListener(new AliyunVodPlayerView.OnTimeExpiredErrorListener() {
                @Override
                public void onTimeExpiredError() {
                    videoView.rePlay();
                }
            });


            UrlSource urlSource = new UrlSource();

            urlSource.setUri(videoPath);
            urlSource.setTitle("");
            // The view's config is read, its start buffer is set to 0, and it is written back, so
            // the other config values stay as they were.
            PlayerConfig playerConfig = videoView.getPlayerConfig();
            playerConfig.mStartBufferDuration = 0;
            videoView.setPlayerConfig(playerConfig);
            // Looping playback keeps a video page running until it is stopped.
            videoView.setCirclePlay(true);
            videoView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                @Override
                public void onPrepared() {
                    videoView.getPlayerView().setVisibility(View.VISIBLE);
                }
            });
            videoView.setLocalSource(urlSource);
            // This is the final autoplay decision, made after the source is set. Example: a holder
            // at position 2 that playVideo made current gets false in the else branch above, then
            // true here.
            videoView.setAutoPlay(playingView == videoView);
        }

        /**
         * 播放
         */
        public void playVideo() {
            // Stops the previously current view before this one takes over, so that only one
            // player is told to run.
            if (playingView != null && playingView != videoView) {
                playingView.onStop();
                playingPosition = -1;
            }
            playingPosition = getAdapterPosition();
            playingView = videoView;
            // Skips start when the view is already playing, so playback does not restart.
            if (!videoView.isPlaying()) {
                videoView.start();
            }
        }
    }

    public class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_img);
        }

        public void bind(PreviewBean bean) {
            //加载图片
            ImageLoader.loadDefault(itemView.getContext(), bean.getPicPath(), imageView);
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }


    /**
     * Destroys the current view first. The loop then skips it, so the view that sits in both
     * places is not destroyed twice.
     */
    public void destroyPlayer() {
        AliyunVodPlayerView view = getPlayingView();
        if (view != null) {
            view.onDestroy();
        }
        for (AliyunVodPlayerView other : videoViews) {
            if (other != view) {
                other.onDestroy();
            }
        }
    }

    public void resumePlayer() {
        AliyunVodPlayerView view = getPlayingView();
        if (view != null) {
            // Autoplay is turned on before onResume and turned off in pausePlayer before onStop.
            // Autoplay therefore matches the paused or resumed state.
            view.setAutoPlay(true);
            view.onResume();
        }
    }

    public void pausePlayer() {
        AliyunVodPlayerView view = getPlayingView();
        if (view != null) {
            view.setAutoPlay(false);
            view.onStop();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(PreviewBean item);
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.itemClickListener = l;
    }

    /**
     * Only playingPosition is cleared here; playingView stays set, so pausePlayer and resumePlayer
     * still act on it.
     */
    public void stopPlayback() {
        if (playingView != null) {
            playingView.onStop();
            playingPosition = -1;
        }
    }
}
