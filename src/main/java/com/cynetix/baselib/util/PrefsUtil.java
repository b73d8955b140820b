/*
 * Reads and writes key-value settings in two SharedPreferences files, the default one and one
 * named permanent_prefs. Getters give empty text or false for a missing key, writes use apply, and
 * objects pass through one shared Gson as JSON text.
 */
package com.cynetix.baselib.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * Two preference stores: the default one, which the More screen's "clear cache" wipes, and the
 * permanent one, which keeps settings and the session. Objects are kept as JSON.
 */
public final class PrefsUtil {
    private static final String PERMANENT_PREFS = "permanent_prefs";
    private static final Gson GSON = new Gson();

    private PrefsUtil() {
    }

    public static SharedPreferences getDefaultPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Private mode, so only this app's processes read the file.
     */
    private static SharedPreferences getPermanentPrefs(Context context) {
        return context.getSharedPreferences(PERMANENT_PREFS, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // A missing key reads as empty text, so it can't be told apart from a stored empty value.
        return getDefaultPrefs(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        // apply updates memory at once and disk in the background, so a read right after already
        // sees the new value.
        getDefaultPrefs(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return getDefaultPrefs(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getDefaultPrefs(context).edit().putBoolean(key, value).apply();
    }

    public static String getPermanentString(Context context, String key) {
        return getPermanentPrefs(context).getString(key, "");
    }

    public static void putPermanentString(Context context, String key, String value) {
        getPermanentPrefs(context).edit().putString(key, value).apply();
    }

    public static boolean getPermanentBoolean(Context context, String key) {
        return getPermanentPrefs(context).getBoolean(key, false);
    }

    public static void putPermanentBoolean(Context context, String key, boolean value) {
        getPermanentPrefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * A null object removes the key.
     */
    public static void putPermanentObject(Context context, String key, Object value) {
        if (value == null) {
            // Removing the key keeps a later getPermanentObject returning null.
            getPermanentPrefs(context).edit().remove(key).apply();
        } else {
            getPermanentPrefs(context).edit().putString(key, GSON.toJson(value)).apply();
        }
    }

    /**
     * Null when nothing is stored under the key or the stored text does not parse.
     */
    public static <T> T getPermanentObject(Context context, String key, Class<T> clazz) {
        // A null default tells a missing key apart, and empty stored text is treated as nothing
        // stored as well.
        String json = getPermanentPrefs(context).getString(key, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
