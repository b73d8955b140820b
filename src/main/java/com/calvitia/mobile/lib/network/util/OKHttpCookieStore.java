/*
 * Keeps OkHttp cookies in two separate places: a static list in memory and a JSON array saved
 * under one key in private SharedPreferences. Both merge new cookies the same way: every old
 * cookie whose domain equals a new cookie's domain is dropped, then the new ones are appended.
 * loadCookies and saveCookies touch only the saved copy, while getCookies and the memory methods
 * touch only the list, and nothing here syncs the two. toJsonArray writes the JSON and
 * parseCookies reads it back with the same field names.
 */
package com.calvitia.mobile.lib.network.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OKHttpCookieStore {

    public static final String COOKIE_KEY = "http_cookie";

    /**
     * Shared and mutable. getCookies hands out this same instance, so changes a caller makes show
     * up here.
     */
    public static final List<Cookie> cookies = new ArrayList<>();

    public static List<Cookie> loadCookies(Context context) {
        // An absent key yields an empty string, which parseCookies turns into an empty list.
        String json = getString(context, COOKIE_KEY);
        return parseCookies(json);
    }

    public static List<Cookie> getCookies() {
        return cookies;
    }

    private static final String PREFS_NAME = "cookie_store";

    public static String getString(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String mapString = prefs.getString(key, "");
        return mapString;
    }

    public static String getString2(Context context, String key, String defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString(key, defaultValue);
    }

    /**
     * A null or empty string, or text that isn't a JSON array, gives an empty list. An element
     * that isn't an object is skipped and the others are kept.
     */
    private static ArrayList<Cookie> parseCookies(String jsonStr) {
        ArrayList<Cookie> cookies = new ArrayList<>();
        if(!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONArray jsonArray = new JSONArray(jsonStr);
                Cookie cookie;
                JSONObject jsonObject;
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        jsonObject = jsonArray.getJSONObject(i);
                        Cookie.Builder builder = new Cookie.Builder()
                                .name(jsonObject.optString("name"))
                                .value(jsonObject.optString("value"))
                                .domain(jsonObject.optString("domain"))
                                .path(jsonObject.optString("path"));

                        // Only a positive expiry is applied. Otherwise the builder keeps its
                        // default expiry.
                        if(jsonObject.optLong("expiresAt") > 0) {
                            builder.expiresAt(jsonObject.optLong("expiresAt"));
                        }

                        if(jsonObject.optBoolean("secure")) {
                            builder.secure();
                        }

                        if(jsonObject.optBoolean("httpOnly")) {
                            builder.httpOnly();
                        }

                        // Runs after domain with the same value, so the host-only setting replaces
                        // the plain domain setting.
                        if(jsonObject.optBoolean("hostOnly")) {
                            builder.hostOnlyDomain(jsonObject.optString("domain"));
                        }

                        cookie = builder.build();
                        cookies.add(cookie);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return cookies;
    }

    public static void clearCookies(Context context) {
        removeString(context, COOKIE_KEY);
    }

    public static void clearMemoryCookies() {
        cookies.clear();
    }

    public static boolean removeString(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // commit writes synchronously and returns whether the write succeeded.
        return prefs.edit().remove(key).commit();
    }

    public static void addMemoryCookies(List<Cookie> newCookies) {
        // Replacement is per domain. If the list holds a.com/x, a.com/y and b.com/z and a.com/w is
        // added, it ends as b.com/z, a.com/w. needRemoves may hold a cookie twice when several new
        // cookies share its domain, and removeAll drops it either way.
        if(cookies.size() > 0) {
            List<Cookie> needRemoves = new ArrayList<>();

            for(Cookie c1: cookies) {
                for(Cookie c2: newCookies) {
                    if(c1.domain().equals(c2.domain())) {
                        needRemoves.add(c1);
                    }
                }
            }

            cookies.removeAll(needRemoves);
        }

        cookies.addAll(newCookies);
    }

    public static void saveCookies(Context context, List<Cookie> newCookies) {

        // A null or empty list returns early, so saving never clears stored cookies. clearCookies
        // does that.
        if(newCookies == null || newCookies.size() == 0) {
            return;
        }

        // Reads the saved array from storage each time, so the old entries never come from the
        // memory list.
        List<Cookie> oldCookies = loadCookies(context);

        if(oldCookies != null && oldCookies.size() > 0) {
            List<Cookie> needRemoves = new ArrayList<>();

            for(Cookie c1: oldCookies) {
                for(Cookie c2: newCookies) {
                    if(c1.domain().equals(c2.domain())) {
                        needRemoves.add(c1);
                    }
                }
            }

            oldCookies.removeAll(needRemoves);
        } else if(oldCookies == null) {
            oldCookies = new ArrayList<>();
        }

        oldCookies.addAll(newCookies);

        JSONArray jsonArray = toJsonArray(oldCookies);

        // toJsonArray returns null only for an empty list, and the list can't be empty here after
        // adding at least one new cookie.
        if(jsonArray == null) {
            return;
        }

        putString(context, COOKIE_KEY, jsonArray.toString());

    }

    public static boolean putString(Context context, String key, String value) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.edit().putString(key, value).commit();
    }

    /**
     * Each cookie becomes an object with the fields parseCookies reads, plus persistent, which
     * parseCookies doesn't read back.
     */
    private static JSONArray toJsonArray(List<Cookie> cookies) {

        if(cookies == null || cookies.size() == 0) {
            return null;
        }

        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject;
        for(Cookie cookie: cookies) {
            try {
                jsonObject = new JSONObject();
                jsonObject.put("name", cookie.name());
                jsonObject.put("value", cookie.value());
                jsonObject.put("expiresAt", cookie.expiresAt());
                jsonObject.put("domain", cookie.domain());
                jsonObject.put("path", cookie.path());
                jsonObject.put("secure", cookie.secure());
                jsonObject.put("httpOnly", cookie.httpOnly());
                jsonObject.put("hostOnly", cookie.hostOnly());
                jsonObject.put("persistent", cookie.persistent());
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonArray;
    }
}
