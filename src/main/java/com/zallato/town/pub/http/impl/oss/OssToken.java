package com.zallato.town.pub.http.impl.oss;

import java.io.Serializable;

/**
 * Temporary STS credentials for OSS uploads, the "data" of /ops/sys/file/getSTSSecurity.
 * expiration is the time they run out, as the server writes it (e.g. "2026-01-01T12:00:00Z").
 */
public class OssToken implements Serializable {
    private String accessKeyId;
    private String accessKeySecret;
    private String stsToken;
    private String expiration;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getStsToken() {
        return stsToken;
    }

    public String getExpiration() {
        return expiration;
    }

}
