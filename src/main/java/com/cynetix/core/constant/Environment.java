/*
 * Holds the app's runtime environment, one of debug, beta or release, and maps it to a display
 * name, an index, and the API and auth base addresses. getEnvironment resolves the value once,
 * from the saved preference or else the in-memory default, and caches it. Every other getter
 * derives from that cached value. saveEnvironment persists a choice and updates the cache at once,
 * while setEnvironment only changes the fallback default.
 */
package com.cynetix.core.constant;

import android.text.TextUtils;

import com.cynetix.baselib.util.PrefsUtil;
import com.cynetix.core.base.BaseApplication;

/**
 * description: 应用环境切换
 */

public class Environment {

    // ============ 常量定义 ============
    public static final String ENV_DEBUG   = "debug";
    public static final String ENV_BETA    = "beta";
    public static final String ENV_RELEASE = "release";
    /**
     * Fallback when nothing is saved; it is read only while the cache below is still empty.
     */
    private String currentEnvironment = ENV_RELEASE;// 默认为正式环境

    /**
     * Once non-empty it is never reread from preferences; only saveEnvironment replaces it.
     */
    private String cachedEnvironment;
    // 保存环境的SharePreference键
    // Value: debug、beta、release
    public static final String ENV_PREF_KEY = "SP_ENVIRONMENT";

    // ============ 单例 ============
    private static class SingletonInstance {
        /**
         * Created on the first getInstance call, when the holder class is initialised; the JVM
         * runs that initialisation only once.
         */
        private static final Environment INSTANCE = new Environment();
    }

    public static Environment getInstance() {
        return SingletonInstance.INSTANCE;
    }

    /**
     * 获取当前的Environment
     */
    public String getEnvironment() {
        // Preferences are read only while the cache is empty, so normally the lookup happens once
        // per process.
        if (TextUtils.isEmpty(cachedEnvironment)) {
            cachedEnvironment = PrefsUtil.getPermanentString(BaseApplication.getInstance(), ENV_PREF_KEY);
        }

        if (TextUtils.isEmpty(cachedEnvironment)) {
            // currentEnvironment only ever holds one of the three checked values, so the result is
            // never null or empty and the switches below cannot fail on null.
            cachedEnvironment = currentEnvironment;
        }

        return cachedEnvironment;
    }

    /**
     * 获取EnvironmentID的名字
     */
    public String getEnvironmentName() {
        String e = getEnvironment();
        switch (e) {
            case ENV_DEBUG:
                return "测试环境";
            case ENV_BETA:
                return "灰度环境";
            case ENV_RELEASE:
                return "正式环境";
            default:
                // A saved value outside the three constants is treated as release here and in
                // every mapping below.
                return "正式环境";
        }
    }

    /**
     * 获取EnvironmentID对应的Index
     */
    public int getEnvironmentIndex() {
        String e = getEnvironment();
        switch (e) {
            case ENV_DEBUG:
                // Indexes follow declaration order: debug 0, beta 1, release 2.
                return 0;
            case ENV_BETA:
                return 1;
            case ENV_RELEASE:
                return 2;
            default:
                return 2;
        }
    }

    /**
     * 根据当前的EnvironmentID获取接口地址
     */
    public String getApiBaseUrl() {
        String e = getEnvironment();
        switch (e) {
            case ENV_DEBUG:
                return "http://service-test.example/app";
            case ENV_BETA:
                // Beta and release resolve to the same address; only debug points elsewhere.
                return "https://service.example/app";
            case ENV_RELEASE:
                return "https://service.example/app";
            default:
                return "https://service.example/app";
        }
    }

    /**
     * 根据当前的EnvironmentID获取Uic接口地址
     */
    public String getUicBaseUrl() {
        String e = getEnvironment();
        switch (e) {
            case ENV_DEBUG:
                return "http://auth-test.example";
            case ENV_BETA:
                // As with the API address, beta shares the release host.
                return "https://auth.example";
            case ENV_RELEASE:
                return "https://auth.example";
            default:
                return "https://auth.example";
        }
    }

    /**
     * 是否是调试或灰度环境
     */
    public boolean isDebugOrBeta() {
        String env = getEnvironment();
        switch (env){
            case ENV_DEBUG:
            case ENV_BETA:
                return true;
            case ENV_RELEASE:
            default:
                return false;
        }
    }

    /**
     * 设置当前的EnvironmentID
     */
    public void setEnvironment(String environmentId) {
        // Any other value, including null, is rejected with a RuntimeException before any state
        // changes.
        if (!ENV_DEBUG.equals(environmentId) && !ENV_BETA.equals(environmentId) && !ENV_RELEASE.equals(environmentId)) {
            throw new RuntimeException("环境变量设置错误");
        }
        // Has no visible effect once getEnvironment has cached a value; after that, only
        // saveEnvironment switches environments.
        currentEnvironment = environmentId;
    }

    /**
     * 设置并保存当前的EnvironmentID
     */
    public void saveEnvironment(String environmentId) {
        if (!ENV_DEBUG.equals(environmentId) && !ENV_BETA.equals(environmentId) && !ENV_RELEASE.equals(environmentId)) {
            throw new RuntimeException("环境变量设置错误");
        }
        PrefsUtil.putPermanentString(BaseApplication.getInstance(),ENV_PREF_KEY, environmentId);
        // Updating the cache as well makes the switch take effect in this process at once, not
        // only on the next start.
        cachedEnvironment = environmentId;
    }

}
