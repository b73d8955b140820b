/*
 * Runnable posted for non-2xx HTTP replies; it calls listener.onFailure only when a listener
 * exists.
 */
package com.zallato.town.pub.util;

class NotifyHttpErrorTask implements Runnable{
    final FileUploadCallback callback;
    NotifyHttpErrorTask(FileUploadCallback callback){
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.listener != null) {
            callback.listener.onFailure();
        }
    }
}
