/*
 * Runnable posted when the JSON reply's success is not true; the listener only sees onFailure, and
 * no server message is passed on.
 */
package com.zallato.town.pub.util;

class NotifyServerErrorTask implements Runnable{
    final FileUploadCallback callback;
    NotifyServerErrorTask(FileUploadCallback callback){
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.listener != null) {
            callback.listener.onFailure();
        }
    }
}
