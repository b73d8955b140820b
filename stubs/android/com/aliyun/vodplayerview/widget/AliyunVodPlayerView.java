// Stand-in for the Aliyun video player view (not served here): a FrameLayout with a black picture area, a cover and a control bar; it keeps its source and settings and its play state (start/stop), but decodes nothing, so it never reports prepared.
package com.aliyun.vodplayerview.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.aliyun.player.IPlayer;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.aliyun.vodplayerview.view.control.ControlView;

public class AliyunVodPlayerView extends FrameLayout {
    private View playerView;
    private ImageView coverView;
    private ControlView controlView;
    private String coverUri;
    private UrlSource source;
    private PlayerConfig playerConfig = new PlayerConfig();
    private boolean autoPlay;
    private boolean circlePlay;
    private boolean volumeViewAdded;
    private boolean cacheEnabled;
    private String cacheDir;
    private int cacheMaxDuration;
    private long cacheMaxSize;
    private boolean playing;
    private IPlayer.OnPreparedListener onPreparedListener;
    private OnTimeExpiredErrorListener onTimeExpiredErrorListener;

    public AliyunVodPlayerView(Context context) {
        super(context);
        init(context);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        playerView = new View(context);
        playerView.setBackgroundColor(Color.BLACK);
        addView(playerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        controlView = new ControlView(context);
        addView(controlView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                android.view.Gravity.BOTTOM));
    }

    public View getPlayerView() {
        return playerView;
    }

    public void addVolumeView() {
        volumeViewAdded = true;
    }

    /**
     * The URI is only kept: the Aliyun view shows it as the cover picture, while coverView here
     * stays empty.
     */
    public void setCoverUri(String uri) {
        coverUri = uri;
    }

    public void setControlViewVisible(boolean visible) {
        controlView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * The cache settings are only stored: the Aliyun view caches played media under saveDir, but
     * nothing is written here.
     */
    public void setPlayingCache(boolean enable, String saveDir, int maxDuration, long maxSize) {
        cacheEnabled = enable;
        cacheDir = saveDir;
        cacheMaxDuration = maxDuration;
        cacheMaxSize = maxSize;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setCirclePlay(boolean circlePlay) {
        this.circlePlay = circlePlay;
    }

    public PlayerConfig getPlayerConfig() {
        return playerConfig;
    }

    public void setPlayerConfig(PlayerConfig config) {
        if (config != null) {
            playerConfig = config;
        }
    }

    public void setOnPreparedListener(IPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnTimeExpiredErrorListener(OnTimeExpiredErrorListener listener) {
        onTimeExpiredErrorListener = listener;
    }

    public void setOnRightClickListener(ControlView.OnRightClickListener listener) {
        controlView.setOnRightClickListener(listener);
    }

    /** Keeps the source; with auto play on, playing starts. */
    public void setLocalSource(UrlSource urlSource) {
        source = urlSource;
        if (autoPlay) {
            playing = true;
        }
    }

    /**
     * This only sets the flag: the Aliyun view prepares and decodes the source and reports through
     * onPreparedListener, which is never called here.
     */
    public void start() {
        if (source != null) {
            playing = true;
        }
    }

    public void rePlay() {
        start();
    }

    public boolean isPlaying() {
        return playing;
    }

    public void onResume() {
        if (autoPlay && source != null) {
            playing = true;
        }
    }

    public void onStop() {
        playing = false;
    }

    public void onDestroy() {
        playing = false;
        source = null;
        onPreparedListener = null;
        onTimeExpiredErrorListener = null;
    }

    public interface OnTimeExpiredErrorListener {
        void onTimeExpiredError();
    }
}
