/*
 * Keeps one lazily built instance holding the session and some cached screen data. Each session
 * field is read from storage on its first get and written through on every set. A per-field loaded
 * flag makes that first read happen only once. Location and menus are plain fields that storage
 * never sees. The session methods are synchronized on the instance; the location and menu methods
 * are not, and the clear methods go through the synchronized setters.
 */
package com.zallato.town.pub.util;

import android.content.Context;
import android.text.TextUtils;

import com.cynetix.baselib.util.PrefsUtil;
import com.cynetix.core.base.BaseApplication;
import com.google.gson.Gson;
import com.zallato.town.pub.bean.Location;
import com.zallato.town.pub.http.impl.home.pojo.AppMenuPoJo;
import com.zallato.town.pub.http.impl.login.pojo.UserPoJo;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide state: the signed-in member (UserPoJo), the login token, the member id, the last
 * location and the home menus. The session (user, token, member id) is kept in the permanent
 * preferences as well, so a restart finds the member still signed in; clearing the cache (which
 * wipes the default preferences) does not sign out. Location and menus live in memory only.
 */
public class GlobalData {

    private static final String SP_USER = "sp_global_user";
    private static final String SP_TOKEN = "sp_global_snt_token";
    private static final String SP_MEMBER_ID = "sp_global_member_id";

    /**
     * volatile so that the double-checked lock in getInstance hands other threads a fully built
     * object.
     */
    private static volatile GlobalData instance;

    private final Gson gson = new Gson();

    private UserPoJo user;
    private String token;
    private String memberId;
    /**
     * Each flag turns true on the first get or on any set. After that the field alone is the
     * answer, even when it holds null, so a missing stored value is not read again.
     */
    private boolean userLoaded;
    private boolean tokenLoaded;
    private boolean memberIdLoaded;

    private Location location;
    private List<AppMenuPoJo> appMenus;

    private GlobalData() {
    }

    public static GlobalData getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from building two instances.
        if (instance == null) {
            synchronized (GlobalData.class) {
                if (instance == null) {
                    instance = new GlobalData();
                }
            }
        }
        return instance;
    }

    // ========== 用户 ==========

    /**
     * 当前登录的用户，未登录时为null
     */
    public synchronized UserPoJo getUser() {
        if (!userLoaded) {
            userLoaded = true;
            String json = readString(SP_USER);
            // A missing or empty stored value leaves user null, which callers take as signed out.
            if (!TextUtils.isEmpty(json)) {
                try {
                    user = gson.fromJson(json, UserPoJo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    user = null;
                }
            }
        }
        return user;
    }

    /**
     * 保存用户信息；null等同于clearUser
     */
    public synchronized void setUser(UserPoJo user) {
        this.user = user;
        this.userLoaded = true;
        // A null user is stored as an empty string, which readString maps back to null, so a
        // cleared user still reads as signed out after a restart.
        writeString(SP_USER, user == null ? "" : gson.toJson(user));
    }

    public void clearUser() {
        setUser(null);
    }

    /**
     * 微信分享用户信息的唯一标识，取自当前用户
     */
    public String getPackId() {
        UserPoJo current = getUser();
        return current == null ? null : current.getPackId();
    }

    // ========== token ==========

    public synchronized String getToken() {
        if (!tokenLoaded) {
            tokenLoaded = true;
            // A stored empty token comes back as null, so callers see either null or a non-empty
            // string.
            token = readString(SP_TOKEN);
        }
        return token;
    }

    public synchronized void setToken(String token) {
        this.token = token;
        this.tokenLoaded = true;
        writeString(SP_TOKEN, token);
    }

    public void clearToken() {
        setToken(null);
    }

    // ========== memberId ==========

    public synchronized String getMemberId() {
        if (!memberIdLoaded) {
            memberIdLoaded = true;
            memberId = readString(SP_MEMBER_ID);
        }
        return memberId;
    }

    public synchronized void setMemberId(String memberId) {
        this.memberId = memberId;
        this.memberIdLoaded = true;
        writeString(SP_MEMBER_ID, memberId);
    }

    public void clearMemberId() {
        setMemberId(null);
    }

    // ========== 定位 ==========

    /**
     * 最近一次定位，尚未定位时为null
     */
    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    // ========== 首页菜单 ==========

    public List<AppMenuPoJo> getAppMenus() {
        return appMenus;
    }

    public void setAppMenus(List<AppMenuPoJo> appMenus) {
        // Copied so that later changes to the caller's list don't reach the held menus.
        // getAppMenus returns the held copy itself, so changes made through it do.
        this.appMenus = appMenus == null ? null : new ArrayList<>(appMenus);
    }

    // ========== 存储 ==========

    private static Context context() {
        return BaseApplication.getInstance();
    }

    private static String readString(String key) {
        Context context = context();
        // Without an application context nothing is read. The calling getter has already set its
        // loaded flag, so this null stays cached until the matching set.
        if (context == null) {
            return null;
        }
        String value = PrefsUtil.getPermanentString(context, key);
        return TextUtils.isEmpty(value) ? null : value;
    }

    private static void writeString(String key, String value) {
        Context context = context();
        if (context == null) {
            return;
        }
        // Null becomes an empty string here, the same value readString reports as absent.
        PrefsUtil.putPermanentString(context, key, value == null ? "" : value);
    }
}
