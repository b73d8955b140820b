package com.calvitia.mobile.lib.network.http.manager;

/**
 * Attachments that a form-data request sends as file parts.
 */
public class MediaUpload {

    /**
     * A file to upload: type 1 is an image, type 2 a video.
     */
    public static class MediaFile {
        private final int type;
        private final String path;

        public MediaFile(int type, String path) {
            this.type = type;
            this.path = path;
        }

        public int getType() {
            return type;
        }

        public String getPath() {
            return path;
        }
    }
}
