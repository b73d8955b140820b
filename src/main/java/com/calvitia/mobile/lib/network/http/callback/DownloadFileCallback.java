package com.calvitia.mobile.lib.network.http.callback;

import java.io.File;

/**
 * Receives a download's progress and the downloaded file.
 */
public abstract class DownloadFileCallback extends MyCallback<File> {

    /**
     * @param totalSize bytes of the whole file
     * @param progress  bytes received so far
     * @param speed     bytes a second
     */
    public abstract void onProgress(long totalSize, long progress, long speed);
}
