/*
 * Runnable posted when a 2xx body is not valid JSON; it reports the failure through
 * listener.onFailure if a listener is set.
 */
package com.zallato.town.pub.util;

class NotifyResponseParseErrorTask implements Runnable{
    final FileUploadCallback callback;
    NotifyResponseParseErrorTask(FileUploadCallback callback){
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.listener != null) {
            callback.listener.onFailure();
        }
    }
}
