// Stand-in for Glide's RequestManager (not served here): picks what a load gives (drawable, bitmap, file) and takes the model.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.Target;

import java.io.File;

public class RequestManager {
    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    @NonNull
    public RequestBuilder<Bitmap> asBitmap() {
        return new RequestBuilder<>(context, Bitmap.class);
    }

    /** A resource id, a File, a file path, a Uri, an http(s) URL, a Bitmap, a Drawable or bytes. */
    @NonNull
    public RequestBuilder<Drawable> load(@Nullable Object model) {
        return new RequestBuilder<>(context, Drawable.class).load(model);
    }

    /** Loads the model into a File (an http URL is saved under the cache folder), as DownloadImageHelper calls it. */
    @NonNull
    public RequestBuilder<File> download(@Nullable Object model) {
        return new RequestBuilder<>(context, File.class).load(model);
    }

    /** Cancels the load going into the target. */
    public void clear(@NonNull Target<?> target) {
        RequestBuilder.clear(target);
    }
}
