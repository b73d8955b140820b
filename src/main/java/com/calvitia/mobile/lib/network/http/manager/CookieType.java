package com.calvitia.mobile.lib.network.http.manager;

/**
 * Where persistent cookies are kept.
 */
public enum CookieType {
    DISK, MEMORY
}
