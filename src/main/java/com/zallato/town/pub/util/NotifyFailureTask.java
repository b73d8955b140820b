/*
 * Runnable posted by FileUploadCallback.onFailure on network errors; it calls listener.onFailure
 * if a listener was given.
 */
package com.zallato.town.pub.util;

class NotifyFailureTask implements Runnable{
    final FileUploadCallback callback;

    NotifyFailureTask(FileUploadCallback callback){
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.listener != null) {
            callback.listener.onFailure();
        }
    }
}
