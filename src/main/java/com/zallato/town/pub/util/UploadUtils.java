/*
 * Uploads images, videos or raw bytes to the API server as multipart form posts and reports the
 * outcome through listener interfaces. uploadFile and uploadBytes both go through uploadInternal,
 * which picks a file name, adds device, app version and login token headers, and enqueues the call
 * with a FileUploadCallback. uploadToYunzao and uploadMapped instead block on execute() against
 * the /upload/yunzao path and parse the reply into UploadResult with Gson. A single lazily created
 * instance holds the base URL, which is read from Environment when the instance is constructed.
 */
package com.zallato.town.pub.util;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.common.utils.BinaryUtil;
import com.google.gson.Gson;
import com.calvitia.mobile.lib.network.http.manager.HttpManager;
import com.zallato.town.pub.http.impl.mine.pojo.FileResultPoJo;
import com.cynetix.core.constant.Environment;
import com.cynetix.core.util.AppUtils;
import com.cynetix.core.util.DeviceInfoUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UploadUtils {

    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_VIDEO = 3;

    /**
     * Read once when the singleton is built; every upload URL below starts with this value.
     */
    private String baseUrl = Environment.getInstance().getApiBaseUrl();

    private UploadUtils() {

    }

    private static UploadUtils instance;

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static UploadUtils getInstance() {
        if (instance == null) {
            instance = new UploadUtils();
        }
        return instance;
    }

    /**
     * Blocks the calling thread on execute(), so on Android it has to run off the main thread. The
     * listener is not called when the file is missing, the reply is non-2xx, the body is empty, an
     * I/O error occurs or Gson fails.
     */
    public void uploadToYunzao(String prefix, String path, UploadResultListener listener) {
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        // Example: prefix shop at 1700000000000 ms gives shop_1700000000000.jpg; the name ends in
        // .jpg whatever the file holds.
        String fileName = prefix + "_" + System.currentTimeMillis() + ".jpg";

        String sysVersionName = Build.VERSION.RELEASE;
        String appVersionName = AppUtils.getVersionName();
        String incremental = Build.VERSION.INCREMENTAL;
        String model = Build.MODEL;
        // Joined with semicolons in this order: OS release, app version name, build incremental,
        // device model.
        String posVersions = sysVersionName + ";" + appVersionName + ";" + incremental + ";" + model;


        Headers headers = new Headers.Builder()
                .add("Charset", "UTF-8")
                .add("clientType", "1")
                .add("devSer", DeviceInfoUtil.getDeviceInfo())
                .add("appVer", "" + AppUtils.getVersionCode())
                .add("pos_versions", posVersions)
                .build();

        RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("sign", "")
                .addFormDataPart("file", fileName, RequestBody.create(MediaType.parse("image/*"), file))
                .build();

        String url = baseUrl + "/upload/yunzao";
        Request request = new Request.Builder().url(url)
                .post(requestBody)
                .headers(headers)
                .build();
        try {
            OkHttpClient okHttpClient = HttpManager.getInstance().getClient();
            if (okHttpClient == null) {
                okHttpClient = new OkHttpClient();
            }
            Response response = okHttpClient.newCall(request).execute();
            if (response.isSuccessful() && response.body() != null) {
                String result = response.body().string();
                try {
                    UploadResult uploadResult = new Gson().fromJson(result, UploadResult.class);
                    if (listener != null) {
                        listener.onResult(uploadResult);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // Closed whether or not the body was read.
            response.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public interface UploadResultListener {
        void onResult(UploadResult result);
    }

    public void uploadFile(int type, File file, UploadListener listener) {
        uploadInternal(type, file, null, listener);
    }

    /**
     * Either file or data supplies the body; data is used whenever it is non-null, even if it is
     * empty. The call is enqueued, so this method returns at once and results arrive through
     * FileUploadCallback.
     */
    public void uploadInternal(int type, File file, byte[] data, final UploadListener listener) {
        String fileName = "image_" + System.currentTimeMillis() + ".jpg";
        if (file != null && file.getAbsolutePath().endsWith(".gif")) {
            fileName = "image_" + System.currentTimeMillis() + ".gif";
        }
        // Video overrides the .gif choice, so a TYPE_VIDEO upload of a .gif path is named
        // video_<millis>.mp4 and skips the MD5 step.
        if (type == TYPE_VIDEO) {
            fileName = "video_" + System.currentTimeMillis() + ".mp4";
        }
        // jpg 用数据或文件的MD5作为文件名
        if (fileName.endsWith(".jpg")) {
            // Example: the same JPEG bytes uploaded twice get the same MD5 name, while an empty
            // array keeps the image_<millis>.jpg name.
            if (data != null && data.length > 0) {
                fileName = BinaryUtil.calculateMd5Str(data) + ".jpg";
            } else {
                // If calculateMd5Str on the path throws, the timestamped name stays.
                try {
                    if (file != null && !TextUtils.isEmpty(file.getPath())) {
                        fileName = BinaryUtil.calculateMd5Str(file.getPath()) + ".jpg";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        String mediaType = "image/*";

        String sysVersionName = Build.VERSION.RELEASE;
        String appVersionName = AppUtils.getVersionName();
        String incremental = Build.VERSION.INCREMENTAL;
        String model = Build.MODEL;
        String posVersions = sysVersionName + ";" + appVersionName + ";" + incremental + ";" + model;
        // Only this path sends the SNT_TOKEN header; uploadToYunzao and uploadMapped do not.
        String token = GlobalData.getInstance().getToken();
        if (type == TYPE_VIDEO) {
            mediaType = "video/*";
        }

        Headers headers = new Headers.Builder()
                .add("Charset", "UTF-8")
                .add("clientType", "1")
                .add("SNT_TOKEN", token)
                .add("devSer", DeviceInfoUtil.getDeviceInfo())
                .add("appVer", "" + AppUtils.getVersionCode())
                .add("pos_versions", posVersions)
                .add("Connection", "keep-alive")
                .build();
        RequestBody requestBody = null;
        if (data != null) {
            requestBody = RequestBody.create(MediaType.parse(mediaType), data);
        } else {
            requestBody = RequestBody.create(MediaType.parse(mediaType), file);
        }

        RequestBody requestBody2 =new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("sign", "")
                .addFormDataPart("file", fileName, requestBody)
                .build();

        String url = baseUrl + "/ops/sys/file/uploadFile";
        Request request = new Request.Builder().url(url)
                .post(requestBody2).headers(headers).build();
        // The shared client from HttpManager is used when present; the fallback client gets
        // 1000-second timeouts.
        OkHttpClient okHttpClient = HttpManager.getInstance().getClient();
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(1000, TimeUnit.SECONDS)
                    .readTimeout(1000, TimeUnit.SECONDS)
                    .writeTimeout(1000, TimeUnit.SECONDS)
                    .build();
        }
        Call call = okHttpClient.newCall(request);
        // FileUploadCallback receives fileName so that onSuccess can report the name actually
        // sent.
        call.enqueue(new FileUploadCallback(this, listener, fileName));
    }

    /**
     * onSuccess gets the parsed data field and the multipart name; every failure path reaches
     * onFailure without any detail.
     */
    public interface UploadListener {
        void onSuccess(FileResultPoJo resultPoJo, String name);
        void onFailure();
    }

    public void uploadBytes(int type, byte[] datas, final UploadListener listener) {
        uploadInternal(type, null, datas, listener);
    }

    /**
     * Uploads a single entry: the loop leaves key and val at the last entry the HashMap yields,
     * and with several entries that choice follows HashMap order. An empty map, a null key or
     * value, or a missing file returns without calling the listener.
     */
    public void uploadMapped(String prefix, HashMap<String, String> path, final MapUploadListener listener) {
        String key = null;
        String val = null;
        for (Map.Entry<String, String> entry : path.entrySet()) {
            key = entry.getKey();
            val = entry.getValue();
        }
        if (key == null || val == null) {
            return;
        }
        File file = new File(val);
        if (!file.exists()) {
            return;
        }
        String fileName = prefix + "_" + System.currentTimeMillis() + ".jpg";

        String sysVersionName = Build.VERSION.RELEASE;
        String appVersionName = AppUtils.getVersionName();
        String incremental = Build.VERSION.INCREMENTAL;
        String model = Build.MODEL;
        String posVersions = sysVersionName + ";" + appVersionName + ";" + incremental + ";" + model;


        Headers headers = new Headers.Builder()
                .add("Charset", "UTF-8")
                .add("clientType", "1")
                .add("devSer", DeviceInfoUtil.getDeviceInfo())
                .add("appVer", "" + AppUtils.getVersionCode())
                .add("pos_versions", posVersions)
                .build();

        RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("sign", "")
                .addFormDataPart("file", fileName, RequestBody.create(MediaType.parse("image/*"), file))
                .build();

        String url = baseUrl + "/upload/yunzao";
        Request request = new Request.Builder().url(url)
                .post(requestBody)
                .headers(headers)
                .build();
        try {
            OkHttpClient okHttpClient = HttpManager.getInstance().getClient();
            if (okHttpClient == null) {
                okHttpClient = new OkHttpClient();
            }
            Response response = okHttpClient.newCall(request).execute();
            if (response.isSuccessful() && response.body() != null) {
                String result = response.body().string();
                try {
                    UploadResult uploadResult = new Gson().fromJson(result, UploadResult.class);
                    HashMap<String, UploadResult> results = new HashMap<>();
                    // The result map holds one entry, under the caller's key.
                    results.put(key, uploadResult);
                    if (listener != null) {
                        listener.onResults(results);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            response.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public interface MapUploadListener {
        void onResults(HashMap<String, UploadResult> resultMap);
    }

}
