// Stand-in for Logan's configuration (not served here): the log folder, the cache folder and the key (kept; the stand-in writes plain text).
package com.dianping.logan;

public class LoganConfig {
    static final long DEFAULT_MAX_FILE = 10L * 1024 * 1024;
    static final long DEFAULT_KEEP_DAYS = 7;

    final String cachePath;
    final String path;
    final byte[] encryptKey;
    final byte[] encryptIv;
    final long maxFile;
    final long keepDays;

    LoganConfig(String cachePath, String path, byte[] encryptKey, byte[] encryptIv) {
        this.cachePath = cachePath;
        this.path = path;
        this.encryptKey = encryptKey;
        this.encryptIv = encryptIv;
        this.maxFile = DEFAULT_MAX_FILE;
        this.keepDays = DEFAULT_KEEP_DAYS;
    }

    public String getCachePath() {
        return cachePath;
    }

    public String getPath() {
        return path;
    }

    public static final class Builder {
        private String cachePath;
        private String path;
        private byte[] encryptKey;
        private byte[] encryptIv;

        /** The cache folder (sending copies go there). */
        public Builder setCachePath(String cachePath) {
            this.cachePath = cachePath;
            return this;
        }

        /** The folder of the daily log files. */
        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        /** The 16-byte key. */
        public Builder setEncryptKey16(byte[] encryptKey) {
            this.encryptKey = encryptKey;
            return this;
        }

        /** The 16-byte IV. */
        public Builder setEncryptIV16(byte[] encryptIv) {
            this.encryptIv = encryptIv;
            return this;
        }

        public LoganConfig build() {
            return new LoganConfig(cachePath, path, encryptKey, encryptIv);
        }
    }
}
