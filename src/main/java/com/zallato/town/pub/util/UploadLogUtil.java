/*
 * Uploads chosen Logan log files to an OSS bucket and reports how many succeeded. upload() stores
 * the listener, prefix and file list, resets the counters and moves the work to
 * AsyncTask.THREAD_POOL_EXECUTOR. fetchTokenAndUpload then builds the OSS client from a fetched
 * STS token the first time, or reuses the existing client, and calls uploadFiles. Logan calls
 * sendLog for each file; sendLog puts the file synchronously and bumps the counters, and once
 * uploadedFiles reaches totalFiles the listener gets the success count. The counters live on the
 * instance and are shared by every sendLog call of a run.
 */
package com.zallato.town.pub.util;

import android.content.Context;
import android.os.AsyncTask;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.dianping.logan.Logan;
import com.dianping.logan.SendLogRunnable;
import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.calvitia.mobile.lib.network.http.manager.HttpManager;
import com.zallato.town.pub.bean.RspOssTokenInfo;
import com.zallato.town.pub.http.impl.GetOssTokenReq;
import com.cynetix.baselib.util.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Executor;

public class UploadLogUtil {

    public interface LogUploadListener {
        void onUploadResult(int successCount, String message);
    }

    private static final String TAG = "UploadLogUtil";

    //上传文件到OSS跟路径
    public static final String OSS_ENDPOINT = "https://oss-cn-hangzhou.aliyuncs.com";
    //存储空间名称
    public static final String OSS_BUCKET = "log-bucket";
    public static final String OSS_BUCKET_URL = "https://log-bucket.example";

    public static final String LOG_FOLDER = "app-log-town";

    /**
     * Created once in createOssClient and kept, so later runs on this instance skip the token
     * request.
     */
    private OSS oss;

    private LogUploadListener listener;

    private String logPrefix;


    /**
     * totalFiles is the list size, uploadedFiles counts finished attempts whatever their result,
     * and successFiles counts puts that returned status 200.
     */
    private int totalFiles = 0;
    private int uploadedFiles = 0;
    private int successFiles = 0;

    private ArrayList<String> logFiles;

    private void fetchTokenAndUpload(Context context) {

        // Only the first run on this instance fetches a token; once a client exists, the upload
        // starts at once.
        if (oss == null) {
            GetOssTokenReq req = new GetOssTokenReq();
            HttpManager.getInstance().sendRequest(req, new MyCallback<RspOssTokenInfo>() {

                @Override
                public boolean runOnMainThread() {
                    // Returns false from runOnMainThread; onSuccess below goes straight into
                    // blocking OSS puts.
                    return false;
                }

                @Override
                public void onError(int code, boolean isShowMsg, String errorMsg) {
                    if (listener != null) {
                        // A token failure ends the run with a success count of 0 and the error
                        // text from the request.
                        listener.onUploadResult(0, errorMsg);
                    }
                }

                @Override
                public void onSuccess(RspOssTokenInfo data, String msg) {
                    createOssClient(context, data);
                    uploadFiles();

                }
            });
        } else {
            uploadFiles();
        }
    }


    private void createOssClient(Context context, RspOssTokenInfo info) {
        // The STS key id, secret and token are fixed when the client is built; the timeouts below
        // are 25 * 1000 = 25000 ms.
        OSSStsTokenCredentialProvider credentialProvider =
                new OSSStsTokenCredentialProvider(info.getKeyId(), info.getSecret(), info.getToken());

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(25 * 1000); // 连接超时
        conf.setSocketTimeout(25 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        oss = new OSSClient(context, OSS_ENDPOINT, credentialProvider, conf);
    }

    private void uploadFiles() {

        totalFiles = 0;
        uploadedFiles = 0;
        Logan.f();
        // successFiles is not reset here; upload() resets it before each run, along with
        // uploadedFiles and totalFiles.
        totalFiles = logFiles.size();

        String[] arrFiles = new String[logFiles.size()];
        // logFiles holds the strings given to Logan.s; Logan then calls sendLog with a File, and
        // formatDate reads that File's name.
        Logan.s(logFiles.toArray(arrFiles), new SendLogRunnable() {
            @Override
            public void sendLog(File file) {
                // 对象路径：日志目录/前缀-日期
                String fileName = LOG_FOLDER + "/" + logPrefix + "-" + formatDate(file.getName());
                PutObjectRequest put = new PutObjectRequest(OSS_BUCKET, fileName, file.getAbsolutePath());

                try {
                    OSSResult putResult = oss.putObject(put);
                    LogUtil.logDebug(3, "####upload log file result:" + putResult.getStatusCode());

                    // Only status 200 counts as a success; a ClientException or ServiceException
                    // is printed, and the file still counts as uploaded below.
                    if (putResult.getStatusCode() == 200) {
                        successFiles++;
                    }

                } catch (ClientException e) {
                    e.printStackTrace();
                } catch (ServiceException e) {
                    e.printStackTrace();
                }

                uploadedFiles++;
                finish();

                // Example: with 3 files of which 2 return 200, the third sendLog sees
                // uploadedFiles 3 >= 3 and reports 2.
                if (uploadedFiles >= totalFiles) {
                    // 完成
                    if (listener != null) {
                        listener.onUploadResult(successFiles, "上传完毕");
                    }
                }
            }
        });

    }

    /**
     * Reads the name as epoch milliseconds and formats it as yyyy-MM-dd; a name that Long.valueOf
     * rejects is returned unchanged.
     */
    private String formatDate(String inputStr) {
        try {
            String dateTime = DateUtil.formatMillis(Long.valueOf(inputStr), "yyyy-MM-dd");
            return dateTime;
        } catch (Exception e) {
            e.printStackTrace();
            return inputStr;
        }
    }


    /**
     * Returns at once. A null or empty list is reported immediately with count 0, and nothing is
     * started in the background.
     */
    public void upload(Context context,String prefix, ArrayList<String> logFiles, LogUploadListener listener) {

        this.listener = listener;
        this.logPrefix = prefix;

        totalFiles = 0;
        uploadedFiles = 0;
        successFiles = 0;

        //指定日志文件
        if (logFiles == null || logFiles.size() == 0) {
            if (this.listener != null) {
                this.listener.onUploadResult(0, "未指定日志日期");
            }
            return;
        }

        this.logFiles = logFiles;

        // Work goes to the shared AsyncTask pool, so fetchTokenAndUpload does not run on the
        // caller's thread.
        Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
        if (executor != null ) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    fetchTokenAndUpload(context);
                }
            });
        }
    }

}
