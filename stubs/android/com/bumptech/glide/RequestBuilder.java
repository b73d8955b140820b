// Stand-in for Glide's RequestBuilder (not served here): the options of one load, which into(...) runs off the main thread (http through OkHttp) and delivers on the main looper.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RequestBuilder<TranscodeType> {
    /** Largest side a decoded image keeps; bigger images are sampled down. */
    private static final int MAX_SIDE = 2048;

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(4, r -> {
        Thread t = new Thread(r, "glide-stand-in");
        t.setDaemon(true);
        return t;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final LruCache<String, byte[]> HTTP_CACHE = new LruCache<String, byte[]>(16 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, byte[] value) {
            return value.length;
        }
    };
    private static OkHttpClient client;
    /** The load now going into each target that is not a view; clear drops it. Touched on the main thread only. */
    private static final Map<Target<?>, Object> TARGET_REQUESTS = new WeakHashMap<>();

    private final Context context;
    private final Class<TranscodeType> type;
    private Object model;
    private int placeholderId;
    private int errorId;
    private boolean skipMemoryCache;
    private DiskCacheStrategy diskCacheStrategy;
    private RequestListener<TranscodeType> listener;

    RequestBuilder(Context context, Class<TranscodeType> type) {
        this.context = context;
        this.type = type;
    }

    @NonNull
    public RequestBuilder<TranscodeType> load(@Nullable Object model) {
        this.model = model;
        return this;
    }

    @NonNull
    public RequestBuilder<TranscodeType> placeholder(int resourceId) {
        this.placeholderId = resourceId;
        return this;
    }

    @NonNull
    public RequestBuilder<TranscodeType> error(int resourceId) {
        this.errorId = resourceId;
        return this;
    }

    /** Kept with the request; the stand-in has no disk cache. */
    @NonNull
    public RequestBuilder<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        this.diskCacheStrategy = strategy;
        return this;
    }

    /** True fetches an http image again instead of taking the bytes kept from an earlier load. */
    @NonNull
    public RequestBuilder<TranscodeType> skipMemoryCache(boolean skip) {
        this.skipMemoryCache = skip;
        return this;
    }

    /** Sets the listener that hears how the load ends. */
    @NonNull
    public RequestBuilder<TranscodeType> listener(@Nullable RequestListener<TranscodeType> listener) {
        this.listener = listener;
        return this;
    }

    /** Loads into the ImageView, replacing any load still going into it. */
    @NonNull
    public ViewTarget<ImageView, TranscodeType> into(@NonNull ImageView view) {
        // No main-thread check is made here, while Glide's into(...) throws
        // IllegalArgumentException off the main thread. The view's scale type is not used to crop
        // or fit the image either, as Glide does.
        ImageViewTarget<TranscodeType> target = new ImageViewTarget<>(view);
        Object request = new Object();
        target.setRequest(request);
        start(target, request);
        return target;
    }

    @NonNull
    public <Y extends Target<TranscodeType>> Y into(@NonNull Y target) {
        Object request = new Object();
        // A newer load into the same target replaces the older one, whose result deliver then
        // drops. Unlike Glide, which clears the old request first, the target gets no
        // onLoadCleared for it. No main-thread check is made here either.
        TARGET_REQUESTS.put(target, request);
        start(target, request);
        return target;
    }

    /** Drops the load going into the target, which then gets no result. */
    static void clear(@NonNull Target<?> target) {
        if (TARGET_REQUESTS.remove(target) != null) {
            target.onLoadCleared(null);
        }
    }

    /** Starts the load with nothing to show it in, and returns its target. */
    @NonNull
    public Target<TranscodeType> preload() {
        return into(new CustomTarget<TranscodeType>() {
            @Override
            public void onResourceReady(@NonNull TranscodeType resource, @Nullable Transition<? super TranscodeType> transition) {
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * Runs the load off the main thread and answers it through the Future, whose get() blocks (to be
     * called off the main thread). The size is not used: the image keeps its own.
     */
    @NonNull
    public Future<TranscodeType> submit(int width, int height) {
        CompletableFuture<TranscodeType> future = new CompletableFuture<>();
        final Object model = this.model;
        EXECUTOR.execute(() -> {
            try {
                future.complete(fetch(model));
            } catch (Throwable e) {
                future.completeExceptionally(e);
            }
        });
        return future;
    }

    private void start(final Target<TranscodeType> target, final Object request) {
        target.onLoadStarted(resolve(placeholderId));
        final Object model = this.model;
        EXECUTOR.execute(() -> {
            TranscodeType resource = null;
            GlideException failure = null;
            try {
                resource = fetch(model);
            } catch (GlideException e) {
                failure = e;
            } catch (Throwable e) {
                failure = new GlideException("Failed to load " + model, e);
            }
            final TranscodeType result = resource;
            final GlideException error = failure;
            MAIN.post(() -> deliver(target, request, model, result, error));
        });
    }

    private void deliver(Target<TranscodeType> target, Object request, Object model, TranscodeType resource, GlideException error) {
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        // A later load into the same view wins; this one is dropped.
        if (request != null && target instanceof ViewTarget && ((ViewTarget<?, ?>) target).getRequest() != request) {
            return;
        }
        if (!(target instanceof ViewTarget) && TARGET_REQUESTS.get(target) != request) {
            return;
        }
        if (resource != null) {
            // Every http load is reported as REMOTE, even when its bytes came from HTTP_CACHE, and
            // every other load as LOCAL. Glide reports memory and disk cache hits with their own
            // DataSource values.
            DataSource source = isHttp(model) ? DataSource.REMOTE : DataSource.LOCAL;
            if (listener != null && listener.onResourceReady(resource, model, target, source, true)) {
                return;
            }
            target.onResourceReady(resource, null);
        } else {
            if (listener != null && listener.onLoadFailed(error, model, target, true)) {
                return;
            }
            Drawable shown = resolve(errorId);
            if (shown == null) {
                shown = resolve(placeholderId);
            }
            target.onLoadFailed(shown);
        }
    }

    @Nullable
    private Drawable resolve(int id) {
        if (id != 0) {
            try {
                return context.getDrawable(id);
            } catch (RuntimeException e) {
                return null;
            }
        }
        return null;
    }

    // ---- the work, off the main thread ----

    @SuppressWarnings("unchecked")
    private TranscodeType fetch(Object model) throws GlideException, IOException {
        if (model == null || (model instanceof String && ((String) model).isEmpty())) {
            throw new GlideException("Received null model");
        }
        if (type == File.class) {
            return (TranscodeType) fetchFile(model);
        }
        Bitmap bitmap;
        if (model instanceof Drawable) {
            if (type == Drawable.class) {
                return (TranscodeType) model;
            }
            bitmap = draw((Drawable) model);
        } else if (model instanceof Bitmap) {
            bitmap = (Bitmap) model;
        } else if (model instanceof Integer) {
            int id = (Integer) model;
            Drawable drawable;
            try {
                drawable = context.getDrawable(id);
            } catch (RuntimeException e) {
                throw new GlideException("No drawable resource " + id, e);
            }
            if (drawable == null) {
                throw new GlideException("No drawable resource " + id);
            }
            if (type == Drawable.class) {
                return (TranscodeType) drawable;
            }
            bitmap = draw(drawable);
        } else {
            bitmap = decode(bytesOf(model));
        }
        if (type == Bitmap.class) {
            return (TranscodeType) bitmap;
        }
        return (TranscodeType) new BitmapDrawable(context.getResources(), bitmap);
    }

    private static boolean isHttp(Object model) {
        String s = model instanceof Uri || model instanceof String ? model.toString() : "";
        return s.startsWith("http://") || s.startsWith("https://");
    }

    private byte[] bytesOf(Object model) throws GlideException, IOException {
        if (model instanceof byte[]) {
            return (byte[]) model;
        }
        if (model instanceof File) {
            return readFile((File) model);
        }
        if (isHttp(model)) {
            return http(model.toString());
        }
        if (model instanceof Uri || model instanceof String) {
            String s = model.toString();
            Uri uri = model instanceof Uri ? (Uri) model : Uri.parse(s);
            String scheme = uri.getScheme();
            if (scheme == null) {
                return readFile(new File(s));
            }
            if ("file".equals(scheme)) {
                return readFile(new File(uri.getPath()));
            }
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                throw new GlideException("Cannot open " + uri);
            }
            try {
                return readAll(in);
            } finally {
                in.close();
            }
        }
        throw new GlideException("Unsupported model " + model.getClass().getName());
    }

    private File fetchFile(Object model) throws GlideException, IOException {
        if (model instanceof File) {
            return (File) model;
        }
        if (model instanceof String && !isHttp(model) && !((String) model).contains("://")) {
            File file = new File((String) model);
            if (!file.exists()) {
                throw new GlideException("No file " + model);
            }
            return file;
        }
        byte[] bytes = bytesOf(model);
        File dir = new File(context.getCacheDir(), "image_manager_disk_cache");
        dir.mkdirs();
        File file = new File(dir, Integer.toHexString(model.toString().hashCode()) + "_" + bytes.length);
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(bytes);
        } finally {
            out.close();
        }
        return file;
    }

    private byte[] http(String url) throws GlideException, IOException {
        if (!skipMemoryCache) {
            synchronized (HTTP_CACHE) {
                byte[] kept = HTTP_CACHE.get(url);
                if (kept != null) {
                    return kept;
                }
            }
        }
        Response response = client().newCall(new Request.Builder().url(url).get().build()).execute();
        try {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new GlideException("HTTP " + response.code() + " for " + url);
            }
            byte[] bytes = body.bytes();
            // The bytes are stored even when skipMemoryCache is set, so a later load without it
            // gets them. Glide keeps a skipMemoryCache load out of its memory cache as well.
            synchronized (HTTP_CACHE) {
                HTTP_CACHE.put(url, bytes);
            }
            return bytes;
        } finally {
            response.close();
        }
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    private static byte[] readFile(File file) throws GlideException, IOException {
        if (!file.isFile()) {
            throw new GlideException("No file " + file);
        }
        InputStream in = new FileInputStream(file);
        try {
            return readAll(in);
        } finally {
            in.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static Bitmap decode(byte[] bytes) throws GlideException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        int side = Math.max(bounds.outWidth, bounds.outHeight);
        int sample = 1;
        // The sample doubles until the longest side fits in MAX_SIDE: a 5000 px side gives 2500 at
        // 2, then 1250 at 4, so the sample is 4. Glide instead downsamples to the target's size.
        while (side / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        if (bitmap == null) {
            throw new GlideException("Cannot decode an image from " + bytes.length + " bytes");
        }
        return bitmap;
    }

    private static Bitmap draw(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 1;
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 1;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /** Shows what a load gives in an ImageView. */
    private static final class ImageViewTarget<Z> extends ViewTarget<ImageView, Z> {
        ImageViewTarget(ImageView view) {
            super(view);
        }

        @Override
        public void onLoadStarted(@Nullable Drawable placeholder) {
            view.setImageDrawable(placeholder);
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            view.setImageDrawable(errorDrawable);
        }

        @Override
        public void onResourceReady(@NonNull Z resource, @Nullable Transition<? super Z> transition) {
            if (resource instanceof Drawable) {
                view.setImageDrawable((Drawable) resource);
            } else if (resource instanceof Bitmap) {
                view.setImageBitmap((Bitmap) resource);
            } else if (resource instanceof File) {
                view.setImageDrawable(Drawable.createFromPath(((File) resource).getPath()));
            }
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
            view.setImageDrawable(placeholder);
        }
    }
}
