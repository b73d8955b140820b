package com.calvitia.mobile.lib.network.http.manager;

import java.util.List;

/**
 * Which cookies the HTTP engine keeps, and where: only persistent strategies keep any, and a
 * whitelist limits them to responses whose path ends with one of its entries.
 */
public class CookieStrategy {
    private final boolean persistent;
    private final CookieType cookieType;
    private final List<String> whitelist;

    private CookieStrategy(Builder builder) {
        this.persistent = builder.persistent;
        this.cookieType = builder.cookieType;
        this.whitelist = builder.whitelist;
    }

    public boolean isPersistent() {
        return persistent;
    }

    public CookieType getCookieType() {
        return cookieType;
    }

    public List<String> getWhitelist() {
        return whitelist;
    }

    public static class Builder {
        private boolean persistent;
        private CookieType cookieType = CookieType.MEMORY;
        private List<String> whitelist;

        public Builder setPersistent(boolean persistent) {
            this.persistent = persistent;
            return this;
        }

        public Builder setCookieType(CookieType cookieType) {
            this.cookieType = cookieType;
            return this;
        }

        public Builder setWhitelist(List<String> whitelist) {
            this.whitelist = whitelist;
            return this;
        }

        public CookieStrategy build() {
            return new CookieStrategy(this);
        }
    }
}
