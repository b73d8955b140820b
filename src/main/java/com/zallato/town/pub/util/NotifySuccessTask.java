/*
 * Runnable that finishes a successful upload on the AppExecutors executor. It turns the reply's
 * data field into a FileResultPoJo with Gson and hands it to onSuccess together with the uploaded
 * fileName. Any exception in that block, including one thrown by onSuccess itself, causes a
 * NotifyParseFailureTask to be posted, so the listener then also gets onFailure. With no listener,
 * nothing is parsed.
 */
package com.zallato.town.pub.util;

import com.google.gson.Gson;
import com.zallato.town.pub.http.impl.mine.pojo.FileResultPoJo;

import org.json.JSONObject;

class NotifySuccessTask implements Runnable {

    final FileUploadCallback callback;
    final JSONObject json;

    NotifySuccessTask(FileUploadCallback callback, JSONObject json) {
        this.callback = callback;
        this.json = json;
    }

    @Override
    public void run() {
        if (callback.listener != null) {
            try {
                Gson gson = new Gson();
                FileResultPoJo pojo = gson.fromJson(json.getString("data"), FileResultPoJo.class);
                callback.listener.onSuccess(pojo, callback.fileName);
            } catch (Exception e) {
                // 文件上传成功，但解析出错。
                e.printStackTrace();
                AppExecutors executor = AppExecutors.getInstance();
                executor.getExecutor().execute(new NotifyParseFailureTask(this));
            }
        }
    }
}
