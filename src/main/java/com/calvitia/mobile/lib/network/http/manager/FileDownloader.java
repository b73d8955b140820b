/*
 * Streams a URL's body through OkHttp into a temporary file in the save folder, then renames it to
 * the final name. download does the checks and enqueues the call, the OkHttp callback writes bytes
 * and reports progress after each read, and deliver picks the thread for every callback. Each path
 * ends in one onSuccess or one onError, each followed by onFinish.
 */
package com.calvitia.mobile.lib.network.http.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.callback.DownloadFileCallback;
import com.calvitia.mobile.lib.network.http.request.DownloadRequest;
import com.calvitia.mobile.lib.network.http.request.RequestHandlerHolder;
import com.calvitia.mobile.lib.network.util.FileUtil;
import com.calvitia.mobile.lib.network.util.NetUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file into the request's save path. The bytes go to "<name>.tmp" first, which a
 * resumable request continues with a Range request; the finished file is renamed to its name.
 * Callbacks come on the main thread unless the callback's runOnMainThread() returns false.
 */
public class FileDownloader {
    /**
     * Application context, so the network check doesn't keep an activity alive.
     */
    private final Context appContext;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public FileDownloader(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public RequestHandlerHolder download(final DownloadRequest request, final DownloadFileCallback callback) {
        // Fails before any file work; the returned holder has no call behind it.
        if (!NetUtil.isNetworkAvailable(appContext)) {
            deliverError(callback, -110, "网络不可用");
            return new RequestHandlerHolder();
        }
        String name = request.getFileName();
        if (TextUtils.isEmpty(name)) {
            // Falls back to the URL's last path segment, e.g. .../apk/app.apk gives app.apk.
            name = request.getUrl().substring(request.getUrl().lastIndexOf('/') + 1);
        }
        final File dir = new File(request.getSavePath());
        final File target = new File(dir, name);
        final File temp = new File(dir, name + ".tmp");
        if (!FileUtil.ensureDirectorySilently(dir)) {
            deliverError(callback, -111, "无法创建下载目录");
            return new RequestHandlerHolder();
        }
        // Resume point is the temp file's length, e.g. 4096 bytes left by an earlier attempt gives
        // a Range of bytes=4096-.
        final long startAt = request.isResumable() && temp.exists() ? temp.length() : 0;
        if (!request.isResumable()) {
            // Drops a leftover partial file so nothing from an earlier attempt survives.
            temp.delete();
        }
        Request.Builder builder = new Request.Builder().url(request.getUrl());
        if (startAt > 0) {
            builder.header("Range", "bytes=" + startAt + "-");
        }
        OkHttpClient client = HttpManager.getInstance().getClient();
        // Until HttpManager's engine has built its client, a plain OkHttpClient with library
        // defaults is used.
        if (client == null) {
            client = new OkHttpClient();
        }
        Call call = client.newCall(builder.build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(callback, -1, "下载失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    // The HTTP status is passed as the error code, e.g. 404.
                    deliverError(callback, response.code(), response.message());
                    response.close();
                    return;
                }
                // A server that ignores Range answers 200 with the whole file: start over.
                boolean append = startAt > 0 && response.code() == 206;
                long done = append ? startAt : 0;
                // An unknown length (-1) stays -1; otherwise the resumed bytes are counted in,
                // e.g. 4096 kept plus 6000 sent gives 10096.
                long total = body.contentLength() < 0 ? -1 : done + body.contentLength();
                long startTime = System.currentTimeMillis();
                try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(temp, append)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    long received = 0;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        received += read;
                        // The 1 ms floor avoids dividing by zero on a fast first read; speed
                        // counts only this session's bytes, e.g. 8192 in 4 ms gives 2048000 bytes
                        // a second.
                        long elapsed = Math.max(1, System.currentTimeMillis() - startTime);
                        // With no known total, the bytes so far are reported as the total.
                        deliverProgress(callback, total < 0 ? done : total, done, received * 1000 / elapsed);
                    }
                } catch (IOException e) {
                    deliverError(callback, -1, "下载失败");
                    // The partial temp file stays, so a resumable retry continues from it; finally
                    // still closes the response.
                    return;
                } finally {
                    response.close();
                }
                // Clears a file of the same name so the renamed one takes its place.
                target.delete();
                if (!FileUtil.renameFile(temp, target)) {
                    deliverError(callback, -111, "保存文件失败");
                    return;
                }
                deliver(callback, new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(target, "success");
                        callback.onFinish();
                    }
                });
            }
        });
        return new RequestHandlerHolder(new OkHttpExecutor.CancellableCall(call));
    }

    private void deliver(DownloadFileCallback callback, Runnable action) {
        // Main-thread callbacks are posted; otherwise they run on the caller's thread, which is
        // OkHttp's callback thread for network results.
        if (callback.runOnMainThread()) {
            handler.post(action);
        } else {
            action.run();
        }
    }

    private void deliverProgress(final DownloadFileCallback callback, final long total, final long done, final long speed) {
        deliver(callback, new Runnable() {
            @Override
            public void run() {
                callback.onProgress(total, done, speed);
            }
        });
    }

    private void deliverError(final DownloadFileCallback callback, final int code, final String msg) {
        deliver(callback, new Runnable() {
            @Override
            public void run() {
                // backEnd is false for every error here, HTTP status codes included.
                callback.onError(code, false, msg);
                callback.onFinish();
            }
        });
    }
}
