/*
 * Downloads a URL with one shared OkHttpClient and streams the body into dirPath/fileName,
 * reporting through DownloadCallback. download only enqueues the call, so every callback runs on
 * an OkHttp background thread, not the caller's. For one request, onProgress fires after each
 * chunk is written, then onComplete with the file. onError reports a network failure, a status
 * outside 200–299, or an exception while writing, which can come after some progress calls.
 */
package com.zallato.town.pub.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtil {
    /**
     * Created on first getInstance, so all downloads reuse one client and its connection pool.
     */
    private static DownloadUtil instance;
    private final OkHttpClient client;

    private DownloadUtil() {
        client = new OkHttpClient();
    }

    public static DownloadUtil getInstance() {
        if (instance == null) {
            instance = new DownloadUtil();
        }
        return instance;
    }

    /**
     * 下载文件到本地
     *
     * @param url      下载链接
     * @param dirPath  保存目录
     * @param fileName 文件名
     * @param callback 下载进度回调
     */
    public void download(String url, final String dirPath, final String fileName, final DownloadCallback callback) {
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 下载失败回调
                callback.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A status outside 200–299 closes the response without reading it and reports an
                // IOException carrying the status code.
                if (!response.isSuccessful()) {
                    response.close();
                    callback.onError(new IOException("HTTP " + response.code()));
                    return;
                }
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                // 新建文件夹
                File dirFile = new File(dirPath);
                if (!dirFile.exists()) {
                    dirFile.mkdirs();
                }
                // An existing file with this name is overwritten, because FileOutputStream
                // truncates it.
                File file = new File(dirFile, fileName);
                try {
                    is = response.body().byteStream();
                    // contentLength is -1 when the server does not send a length; progress is then
                    // reported as 0.
                    long total = response.body().contentLength();
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // The float math avoids integer division: with total 4096 and 2048 bytes
                        // read, progress is 50.
                        int progress = total > 0 ? (int) (sum * 1.0f / total * 100) : 0;
                        // 下载进度回调
                        callback.onProgress(progress);
                    }
                    fos.flush();
                    // 下载完成回调
                    callback.onComplete(file);
                } catch (Exception e) {
                    callback.onError(e);
                } finally {
                    // Closing happens on success and failure alike; close errors are ignored so
                    // they cannot replace an earlier callback.
                    if (is != null){
                        try {
                            is.close();
                        } catch (IOException ignored) {
                        }
                    }
                    if (fos != null){
                        try {
                            fos.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
        });
    }

    /**
     * 获取缓存目录
     * @param context 上下文
     */
    public static String getCachePath(Context context) {
        // 判断外部存储是否可用
        return (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageRemovable()) ? context.getExternalCacheDir().getPath() :
                context.getCacheDir().getPath();// 使用内部存储
    }


    /**
     * Called on OkHttp's worker thread, so an implementation that touches views has to move to the
     * main thread first.
     */
    public interface DownloadCallback {
        void onProgress(int progress);
        void onError(Exception e);
        void onComplete(File file);
    }
}
