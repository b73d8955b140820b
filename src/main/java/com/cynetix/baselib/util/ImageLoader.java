package com.cynetix.baselib.util;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Loads images into views through Glide. placeholderResId and errorResId, set by the application,
 * show while loading and when a load fails. Rounded variants clip the view to rounded corners.
 */
public final class ImageLoader {
    public static int placeholderResId;
    public static int errorResId;

    private ImageLoader() {
    }

    /**
     * A URL, file path or other model, with the app's placeholder and error images.
     */
    public static void loadDefault(Context context, String url, ImageView imageView) {
        loadWithPlaceholder(context, url, imageView, placeholderResId);
    }

    public static void loadWithPlaceholder(Context context, String url, ImageView imageView, int placeholder) {
        if (imageView == null) {
            return;
        }
        Glide.with(context).load(url).placeholder(placeholder).error(errorResId).into(imageView);
    }

    /**
     * Without placeholder or error image.
     */
    public static void loadSimple(Context context, String url, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadDrawable(Context context, int drawableRes, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        Glide.with(context).load(drawableRes).into(imageView);
    }

    /**
     * All four corners rounded by radius pixels.
     */
    public static void loadRoundedAll(Context context, String url, ImageView imageView, int radius) {
        if (imageView == null) {
            return;
        }
        clipCorners(imageView, radius, false);
        loadDefault(context, url, imageView);
    }

    /**
     * Like loadRoundedAll, and the image is fetched anew rather than from a cache.
     */
    public static void loadRoundedNoCache(Context context, String url, ImageView imageView, int radius) {
        if (imageView == null) {
            return;
        }
        clipCorners(imageView, radius, false);
        Glide.with(context).load(url).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(placeholderResId).error(errorResId).into(imageView);
    }

    /**
     * Only the two top corners rounded.
     */
    public static void loadRoundedTop(Context context, String url, ImageView imageView, int radius) {
        if (imageView == null) {
            return;
        }
        clipCorners(imageView, radius, true);
        loadDefault(context, url, imageView);
    }

    private static void clipCorners(View view, final int radius, final boolean topOnly) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                // For the top corners alone, the rounded bottom edge lies below the view.
                int bottom = topOnly ? v.getHeight() + radius : v.getHeight();
                outline.setRoundRect(0, 0, v.getWidth(), bottom, radius);
            }
        });
        view.setClipToOutline(true);
    }
}
