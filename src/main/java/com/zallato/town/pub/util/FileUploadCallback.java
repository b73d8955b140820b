/*
 * Turns the OkHttp result of a file upload into listener calls: onSuccess for a 2xx reply whose
 * JSON has success true, and onFailure for network errors, non-2xx codes, unparseable bodies or
 * success false. Each outcome is wrapped in a Notify*Task and run on the AppExecutors executor
 * rather than on OkHttp's callback thread. The tasks read listener and fileName back from this
 * object.
 */
package com.zallato.town.pub.util;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

class FileUploadCallback implements Callback {
    final UploadUtils uploader;
    final UploadUtils.UploadListener listener;
    /**
     * fileName is the multipart name chosen by UploadUtils.uploadInternal, and it is passed back
     * with onSuccess.
     */
    final String fileName;

    FileUploadCallback(UploadUtils uploader, UploadUtils.UploadListener listener, String fileName) {
        this.uploader = uploader;
        this.listener = listener;
        this.fileName = fileName;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // 网络错误
        AppExecutors executors = AppExecutors.getInstance();
        executors.getExecutor().execute(new NotifyFailureTask(this));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful()) {
            // string() reads the whole body and closes it, so only the non-2xx branch below closes
            // the response itself.
            String result = response.body().string();
            try {
                JSONObject json = new JSONObject(result);
                // optBoolean yields false when success is missing or not a boolean, so such
                // replies take the server-error path.
                if (json.optBoolean("success")) {
                    // 成功上传
                    AppExecutors executor = AppExecutors.getInstance();
                    executor.getExecutor().execute(new NotifySuccessTask(this, json));
                }else{
                    // 服务端业务错误
                    AppExecutors executor = AppExecutors.getInstance();
                    executor.getExecutor().execute(new NotifyServerErrorTask(this));
                }
            } catch (Exception e) {
                // 服务器返回内容解析失败。
                e.printStackTrace();
                AppExecutors executor = AppExecutors.getInstance();
                executor.getExecutor().execute(new NotifyResponseParseErrorTask(this));
            }
        } else {
            // HTTP错误
            response.close();
            AppExecutors executor = AppExecutors.getInstance();
            executor.getExecutor().execute(new NotifyHttpErrorTask(this));
        }
    }
}
