// Stand-in for the Aliyun OSS STS token (not served here): temporary key pair, security token and expiry (ISO-8601 UTC such as 2024-01-02T03:04:05Z, or epoch seconds).
package com.alibaba.sdk.android.oss.common.auth;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class OSSFederationToken {
    private final String tempAk;
    private final String tempSk;
    private final String securityToken;
    /** Epoch seconds; 0 when unknown. */
    private final long expiration;

    public OSSFederationToken(String tempAk, String tempSk, String securityToken, long expirationSeconds) {
        this.tempAk = tempAk;
        this.tempSk = tempSk;
        this.securityToken = securityToken;
        this.expiration = expirationSeconds;
    }

    public OSSFederationToken(String tempAk, String tempSk, String securityToken, String expiration) {
        this(tempAk, tempSk, securityToken, parseExpiration(expiration));
    }

    private static long parseExpiration(String expiration) {
        if (expiration == null || expiration.isEmpty()) {
            return 0;
        }
        try {
            return Long.parseLong(expiration.trim());
        } catch (NumberFormatException ignored) {
            // not epoch seconds
        }
        String[] patterns = {"yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"};
        for (String pattern : patterns) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                return format.parse(expiration.trim()).getTime() / 1000;
            } catch (ParseException ignored) {
                // try the next form
            }
        }
        return 0;
    }

    public String getTempAK() {
        return tempAk;
    }

    public long getExpiration() {
        return expiration;
    }

    /** True while the expiry (if known) is more than five minutes away. */
    boolean isValid() {
        return expiration == 0 || expiration - System.currentTimeMillis() / 1000 > 5 * 60;
    }
}
