/*
 * Uploads a batch of local files to the OSS bucket and reports their URLs. getInstance hands out
 * one lazily created OssService, yet each uploadFiles call builds its own OSSClient, which gets
 * credentials from OSSAuthCredentialsProvider, and uploads the files one by one on AsyncTask's
 * shared pool. The OssCallback then runs on the main thread: onSuccess with all URLs, or onFail
 * with the first error.
 */
package com.zallato.town.pub.http.impl.oss;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.utils.BinaryUtil;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.zallato.town.pub.util.DateUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OssService {

    public static OssService getInstance() { return SingletonInstance.INSTANCE; }

    /**
     * The JVM initialises this holder, and so INSTANCE, only once, on the first getInstance call.
     */
    private static class SingletonInstance {
        private static final OssService INSTANCE = new OssService();
    }

    private OssService() {
    }

    /**
     * Null or empty input returns at once and never invokes ossCallback.
     */
    public void uploadFiles(Context context, final List<OssFile> filePaths, final OssCallback ossCallback) {
        if (filePaths == null || filePaths.size() == 0) {
            return;
        }
        OSSAuthCredentialsProvider credentialProvider = new OSSAuthCredentialsProvider();

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试2次

        final OSS oss =  new OSSClient(context, OssConfig.OSS_ENDPOINT, credentialProvider, conf);
        // Posting through this handler puts every callback on the main thread.
        final Handler mainThreadHandler = new Handler(Looper.getMainLooper());
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @SuppressLint("DefaultLocale")
            @Override
            public void run() {
                // URLs keep input order; a null putObject result skips that file, so the list can
                // be shorter than filePaths.
                List<String> imgUrls = new ArrayList<>();

                for (final OssFile file : filePaths) {
                    try {
                        String dir = String.format("app/video/%s", DateUtil.formatDateWith(new Date(), "yyyyMMdd"));
                        // The key is app/video/<yyyyMMdd>/<md5>.<suffix>, with the date taken per
                        // file and the MD5 computed by BinaryUtil from the path; an IOException
                        // from that call lands in the outer catch. Equal MD5 and suffix on one day
                        // give equal keys, so the later upload replaces the earlier object.
                        String objectKey = String.format("%s/%s.%s", dir, BinaryUtil.calculateMd5Str(file.getPath()),
                                file.suffix);

                        PutObjectRequest putObjectRequest = new PutObjectRequest(OssConfig.OSS_BUCKET_NAME, objectKey, file.getPath());
                        try {
                            PutObjectResult putResult = oss.putObject(putObjectRequest);
                            if (putResult != null) {
                                String url = OssConfig.OSS_CDN_URL + objectKey;
                                imgUrls.add(url);
                            }
                        } catch (ClientException | ServiceException e) {
                            e.printStackTrace();
                            // The first failure ends the task: collected URLs are dropped and
                            // never reported, while files already uploaded stay in the bucket.
                            mainThreadHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    ossCallback.onFail(e.getMessage());
                                }
                            });
                            return;
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                        mainThreadHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                ossCallback.onFail(e.getMessage());
                            }
                        });
                        return;
                    }
                }

                mainThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ossCallback.onSuccess(imgUrls);
                    }
                });
            }
        });
    }

    /**
     * suffix goes after the dot that the key format adds, so pass "mp4"; ".mp4" would end the key
     * in "..mp4".
     */
    public static class OssFile {

        private String path;
        private String suffix;

        public OssFile(String path, String suffix) {
            this.path = path;
            this.suffix = suffix;
        }

        public String getPath() {
            return path;
        }

        public String getSuffix() {
            return suffix;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setSuffix(String suffix) {
            this.suffix = suffix;
        }
    }
}
