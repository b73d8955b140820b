/*
 * Describes a download: URL, save path, an optional file name (null by default) and whether it can
 * resume.
 */
package com.calvitia.mobile.lib.network.http.request;

public abstract class DownloadRequest {

    public abstract String getUrl();

    public abstract String getSavePath();

    public String getFileName() {
        return null;
    }

    public abstract boolean isResumable();

}
