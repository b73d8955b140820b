/*
 * Holds the fields of a token response: key id, secret, token and expiration, with expiration kept
 * as an unparsed string. It has plain getters and setters with no checks.
 */
package com.zallato.town.pub.bean;

public class RspOssTokenInfo {
    private String keyId;
    private String secret;
    private String token;
    private String expiration;

    public String getExpiration() {
        return expiration;
    }

    public String getKeyId() {
        return keyId;
    }

    public String getSecret() {
        return secret;
    }

    public String getToken() {
        return token;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
