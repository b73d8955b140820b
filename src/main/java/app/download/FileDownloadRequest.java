/*
 * Supplies a DownloadRequest whose file name, URL and save path are set once in the constructor
 * and returned unchanged by the overridden getters.
 */
package app.download;

import com.calvitia.mobile.lib.network.http.request.DownloadRequest;

public class FileDownloadRequest extends DownloadRequest {


    private String savePath;
    private String url;
    private String name;

    public FileDownloadRequest(String savePath, String url, String name) {
        this.savePath = savePath;
        this.url = url;
        this.name = name;
    }

    @Override
    public String getFileName() {
        return name;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getSavePath() {
        return savePath;
    }

    /**
     * Returns true for every instance, whatever its URL or path.
     */
    @Override
    public boolean isResumable() {
        return true;
    }
}
