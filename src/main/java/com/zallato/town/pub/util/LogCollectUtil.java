/*
 * Uploads the newest local Logan log files to an OSS bucket, reports each uploaded object's
 * address to the app server, and delivers one pass/fail result through UploadCallback. startUpload
 * is the entry point: it sets the in-progress flag and, on the caller's executor, fetches an STS
 * token to build the OSS client on first use, then passes the newest files to a sendLog callback
 * that puts each file and counts finished files. A run ends in finishUpload, which bumps
 * uploadRunId, clears the flag and restores the default file limit, so reports from an ended run
 * are ignored. uploadLoganInBackground is a separate path that sends one date's logs to a log
 * server with no result callback.
 */
package com.zallato.town.pub.util;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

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
import com.dianping.logan.SendLogCallback;
import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.calvitia.mobile.lib.network.http.manager.HttpManager;
import com.zallato.town.pub.bean.RspOssTokenInfo;
import com.zallato.town.pub.http.impl.GetOssTokenReq;
import com.zallato.town.pub.http.impl.UploadLogInfoReq;
import com.cynetix.baselib.util.LogUtil;
import com.cynetix.core.constant.Environment;
import com.cynetix.core.util.AppUtils;
import com.cynetix.core.util.DeviceInfoUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * 日志收集上传工具类。
 *
 * <p>说明：该工具负责将本地日志文件上传到 OSS，并通知服务端记录上传结果。
 */
public class LogCollectUtil {
    /**
     * OSS 服务地址。
     */
    private static final String ossEndpoint = "https://oss-cn-hangzhou.aliyuncs.com";
    /**
     * OSS Bucket 名称。
     */
    private static final String bucketName = "app-log-bucket";
    /**
     * OSS 访问域名（用于拼接可读链接）。
     */
    private static final String bucketUrl = "https://app-log-bucket.example";

    /**
     * 日志对象在 OSS 的前缀。
     */
    private static final String logObjectPrefix = "android-app-plan-log";

    /**
     * 默认最多上传的日志文件数。
     */
    private static final int defaultUploadCount = 2;

    /**
     * 单例实例。
     */
    private static volatile LogCollectUtil instance;
    /**
     * OSS 客户端。
     */
    private OSS oss;
    /**
     * 上传结果回调。
     */
    private UploadCallback callback;
    /**
     * 本次需要上传的总文件数。
     */
    private int totalFileCount = 0;
    /**
     * 已完成的上传文件数。
     */
    private int finishedFileCount = 0;
    /**
     * 本次最多上传的文件数。
     */
    private int maxFileCount = defaultUploadCount;
    /**
     * 是否正在上传，避免重复触发。
     */
    private volatile boolean uploading = false;
    /**
     * 上传轮次编号，每次结束时递增。
     */
    private volatile int uploadRunId = 0;

    /**
     * Private so getInstance is the only way to get an instance; the upload state fields are
     * shared by every caller of that one object.
     */
    private LogCollectUtil() {

    }

    /**
     * 初始化 OSS 客户端并启动上传。
     *
     * @param context 上下文（仅用于构建 OSS）
     */
    private void initClientAndUpload(Context context) {
        // 未创建OSS客户端，先获取OssToken信息再创建OSS客户端
        if (oss == null) {
            // The OSS client is built once, from the token fetched here, and kept in oss; later
            // runs take the else branch and skip the token request. A null response or a request
            // error ends the run as failed with the server's message.
            HttpManager.getInstance().sendRequest(new GetOssTokenReq(), new MyCallback<RspOssTokenInfo>() {
                @Override
                public boolean runOnMainThread() {
                    return false;
                }

                @Override
                public void onSuccess(RspOssTokenInfo rsp, String s) {
                    if (rsp == null) {
                        finishUpload(false, s);
                        return;
                    }
                    // The client must exist before uploadLogFiles runs, because its sendLog
                    // callback calls oss.putObject directly.
                    createOssClient(context, rsp);
                    uploadLogFiles();
                }

                @Override
                public void onError(int code, boolean success, String error) {
                    finishUpload(false, error);
                }

            });
        } else {
            // 已经创建了OSS客户端，直接上传日志文件
            uploadLogFiles();
        }

    }

    /**
     * 获取单例。
     *
     * @return LogCollectUtil 实例
     */
    public static LogCollectUtil getInstance() {
        // Double-checked locking: the outer test skips the lock once the instance exists, and the
        // inner test stops two threads that both saw null from each creating an instance; the
        // field is volatile so no thread sees a partly built object.
        if (instance == null) {
            synchronized (LogCollectUtil.class) {
                if (instance == null) {
                    instance = new LogCollectUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 上传结束，重置状态并回调。
     *
     * @param success 是否成功
     * @param error 失败信息
     */
    private void finishUpload(boolean success, String error) {
        // Incrementing the run id first makes any report still in flight from this run fail its
        // reportRunId check, so it cannot call finishUpload again.
        uploadRunId++;
        // Clearing the flag lets the next startUpload proceed; resetting the limit makes a custom
        // maxCount last one run only, e.g. a run started with 5 keeps 5 files, and a later call
        // with 0 falls back to 2.
        uploading = false;
        maxFileCount = defaultUploadCount;
        if (getCallback() != null) {
            getCallback().onResult(success, error);
        }
    }

    /**
     * 创建 OSS 客户端。
     *
     * @param context 上下文
     * @param rsp OSS token 返回数据
     */
    private void createOssClient(Context context, RspOssTokenInfo rsp) {
        // Builds the client from the temporary key id, secret and token in the response;
        // connection and socket timeouts are 25,000 ms each, at most five requests run at once,
        // and a failed request is retried up to twice.
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(rsp.getKeyId(),
                rsp.getSecret(),
                rsp.getToken());
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(25 * 1000); // 连接超时
        conf.setSocketTimeout(25 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数

        oss = new OSSClient(context, ossEndpoint, credentialProvider, conf);
    }

    /**
     * 执行日志文件上传。
     */
    private void uploadLogFiles() {
        // Both counters start at zero for each run; sendLog increments finishedFileCount once on
        // each handled outcome, and the end of the run is detected when it reaches totalFileCount.
        totalFileCount = 0;
        finishedFileCount = 0;
        Logan.f();
        // The map's keys are used as the file names to send; a null or empty map ends the run as
        // failed with a fixed message and never touches OSS.
        final Map logFileInfo = Logan.getAllFilesInfo();
        if (logFileInfo != null && logFileInfo.size() > 0) {
            List<String> fileList = new ArrayList<>(logFileInfo.keySet());
            // 按照倒序排
            Collections.sort(fileList, new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    // Negating compareTo gives descending string order, e.g. keys "a", "c", "b"
                    // become "c", "b", "a", so the greatest keys come first.
                    return -o1.compareTo(o2);
                }
            });
            // 取最近的 maxFileCount 个日志文件并发送
            int subEndIndex = fileList.size() > maxFileCount ? maxFileCount : fileList.size();
            // With 5 keys and maxFileCount 2, subEndIndex is 2 and the two greatest keys are kept;
            // with 1 key it is 1, so subList never runs past the end.
            fileList = fileList.subList(0, subEndIndex);
            final String[] fileArr = fileList.toArray(new String[]{});
            // Set before Logan.s so that the callbacks compare against the final count.
            totalFileCount = fileArr.length;
            // Each sendLog call below increments finishedFileCount on all three handled outcomes
            // (a returned status, ClientException, ServiceException), which lets whichever call
            // finishes last end the run.
            Logan.s(fileArr, new SendLogRunnable() {
                @Override
                public void sendLog(File f) {
                    // 以当前时间戳作为对象名
                    String objectKey = logObjectPrefix + "/" + System.currentTimeMillis();
                    // 文件上传请求
                    PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, f.getAbsolutePath());
                    try {
                        // putObject waits for the bucket's answer; once it returns, the file
                        // counts as finished whatever the status, and only status 200 goes on to
                        // be reported.
                        OSSResult putResult = oss.putObject(put);
                        finishedFileCount++;
                        LogUtil.logDebug(android.util.Log.DEBUG,
                                "upload log file result:" + putResult.getStatusCode());
                        // 请求返回码为 200 时，上传成功
                        if (putResult.getStatusCode() == 200) {
                            // date stays null unless the file name parses as a millisecond count,
                            // e.g. "1234.log" gives 1234 ms and is formatted by
                            // DateUtil.formatDate; a name that is not a number throws and is
                            // caught below.
                            String date = null;
                            try {
                                // 文件名称为时间戳 或 时间戳.后缀
                                String fileName = f.getName();
                                // Only the text before the first dot is parsed, so "123.log.gz"
                                // gives 123, while a name with no dot is parsed whole.
                                long timestamp =
                                        Long.parseLong(fileName.contains(".") ?
                                                fileName.substring(0, fileName.indexOf(".")) :
                                                fileName);
                                date = DateUtil.formatDate(new Date(timestamp));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (TextUtils.isEmpty(date)) {
                                // 日期解析失败时使用文件数组的字符串表示
                                date = Arrays.toString(fileArr);
                            }
                            // 上传的文件地址
                            String url = bucketUrl + "/" + objectKey;
                            // Every successfully put file is reported in its own request; only a
                            // report that completes after all files are finished, and within the
                            // same run, ends the run.
                            LogCollectUtil.this.reportUploadedLog(date, url);
                        } else if (finishedFileCount >= totalFileCount) {
                            // 上传失败
                            finishUpload(false, "\u4e0a\u4f20\u5931\u8d25");
                        }
                    } catch (ClientException e) {
                        // 本地异常如网络异常等
                        finishedFileCount++;
                        e.printStackTrace();
                        // A failed put ends the run only when it is the last file to finish;
                        // otherwise the outcome is left to the remaining files and their reports.
                        if (finishedFileCount >= totalFileCount) {
                            // 上传失败
                            finishUpload(false, e.getMessage());
                        }

                    } catch (ServiceException e) {
                        // 服务异常
                        finishedFileCount++;
                        e.printStackTrace();
                        if (finishedFileCount >= totalFileCount) {
                            // 上传失败
                            finishUpload(false, e.getMessage());
                        }
                    }

                }
            });
        } else {
            // No log files gives a failed result with a fixed message.
            finishUpload(false, "\u6682\u65e0\u65e5\u5fd7\u6587\u4ef6");
        }
    }

    /**
     * 上传 Logan 日志到日志服务器（非 OSS）。
     *
     * @param date 日志日期
     */
    private void uploadLoganByDate(String date) {
        // Independent of the OSS path: it neither checks nor sets uploading and calls no
        // UploadCallback.
        LogUtil.logDebug(android.util.Log.DEBUG, "####start upload logan, date=" + date);
        Logan.f();

        // Metadata sent along with the logs: the requested date, the device id, and the version
        // code and name from AppUtils, plus fixed app id, platform and content-type entries.
        Map<String, String> extInfo = new HashMap<>();
        extInfo.put("fileDate", date);
        extInfo.put("appId", "com.zallato.town");
        extInfo.put("unionId", "unionId");
        extInfo.put("deviceId", DeviceInfoUtil.getDeviceId());
        extInfo.put("buildVersion", String.valueOf(AppUtils.getVersionCode()));
        extInfo.put("appVersion", AppUtils.getVersionName());
        extInfo.put("platform", "1");
        extInfo.put("Content-Type", "binary/octet-stream");
        // Released builds send the logs over TLS; the debug and beta builds keep plain http, as
        // the app's other test servers do.
        String url = (Environment.getInstance().isDebugOrBeta() ? "http" : "https") + "://log-server.example/logan/upload.json";
        // The result code is only written to the debug log; nothing is retried or reported to
        // callers.
        Logan.s(url, date, extInfo, new SendLogCallback() {
            @Override
            public void onLogUpload(int retCode, byte[] responseBody) {
                LogUtil.logDebug(android.util.Log.DEBUG, "####logan upload rst:" + retCode);
            }
        });
    }

    /**
     * 上报已上传日志信息。
     *
     * @param date 日志对应日期或文件列表
     * @param url 上传后的文件地址
     */
    private void reportUploadedLog(String date, final String url) {
        // 上传成功
        UploadLogInfoReq logInfoReq = new UploadLogInfoReq(date, url);
        // The run id at report time is saved so that a response arriving after finishUpload has
        // ended this run, even once a new run has started, is ignored.
        final int reportRunId = uploadRunId;
        HttpManager.getInstance().sendRequest(logInfoReq, new MyCallback<String>() {
            @Override
            public void onSuccess(String s, String s1) {
                // With 2 files, a report that returns while finishedFileCount is still 1 does
                // nothing, and a report returning after both have finished ends the run; if two
                // reports both return after that, the first ends it and the second fails the
                // run-id check.
                if (reportRunId == uploadRunId && finishedFileCount >= totalFileCount) {
                    // 上传成功
                    finishUpload(true, s1);
                }
            }

            @Override
            public void onError(int i, boolean b, String s) {
                // A failed report ends the run as failed under the same two conditions, with the
                // uploaded object's address appended after "@".
                if (reportRunId == uploadRunId && finishedFileCount >= totalFileCount) {
                    // 上报失败
                    finishUpload(false, s + "@" + url);
                }
            }
        });
    }

    /**
     * 获取结果回调。
     *
     * @return 回调对象
     */
    public UploadCallback getCallback() {
        return callback;
    }

    /**
     * 设置结果回调。
     *
     * @param callback 回调对象
     */
    public void setCallback(UploadCallback callback) {
        // Replaced on every startUpload call, even one rejected because a run is active, so the
        // running upload then reports to the new callback.
        this.callback = callback;
    }

    /**
     * 启动日志上传。
     *
     * @param context 上下文
     * @param maxCount 最多上传的日志文件数
     * @param threadPoolExecutor 执行线程池
     * @param callback 上传结果回调
     */
    public synchronized void startUpload(final Context context, int maxCount,
            Executor threadPoolExecutor,
            UploadCallback callback) {
        // A null executor returns without calling any callback and without changing state.
        if (threadPoolExecutor == null) {
            return;
        }
        setCallback(callback);
        // A call made while a run is active gets an immediate failure result and starts no work;
        // the method is synchronized, so this check and the setting of uploading below cannot
        // interleave with another call.
        if (uploading) {
            if (getCallback() != null) {
                getCallback().onResult(false, "\u6b63\u5728\u4e0a\u4f20\u4e2d\uff0c\u8bf7\u7a0d\u540e");
            }
            return;
        }
        uploading = true;
        // A maxCount of zero or less keeps the current limit, which finishUpload resets to 2 after
        // each run.
        if (maxCount > 0) {
            maxFileCount = maxCount;
        }
        // The token request and the uploads run on the caller's executor, not on the calling
        // thread.
        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                initClientAndUpload(context);
            }
        });
    }

    /**
     * 在后台线程上传指定日期日志（使用 Logan SDK）。
     *
     * @param date 日期字符串
     */
    public void uploadLoganInBackground(final String date) {
        // 执行日志上传
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on the shared AsyncTask pool, apart from startUpload's executor and its
                // uploading flag.
                uploadLoganByDate(date);
            }
        });
    }

    /**
     * 上传结果回调。
     */
    public interface UploadCallback {
        /**
         * 上传完成回调。
         *
         * @param success 是否成功
         * @param msg 附带信息
         */
        void onResult(boolean success, String msg);
    }
}
