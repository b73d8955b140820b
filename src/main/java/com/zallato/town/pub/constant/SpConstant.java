/*
 * Gathers the key names for values the app keeps locally, such as user data, the login token,
 * flags, location, the menu, the splash advert and the punched version. Each key must stay unique
 * and unchanged, since renaming one leaves data under the old name unread.
 */
package com.zallato.town.pub.constant;

public class SpConstant {

    // 用户信息缓存
    public static final String USER_KEY = "SP_USER";

    // 用户名
    public static final String USER_NAME_KEY = "SP_USER_NAME";

    // 用户信用缓存
    public static final String USER_CREDIT_KEY = "SP_USER_CREDIT";

    // 登录缓存
    public static final String TOKEN_KEY = "SP_TOKEN";

    // 是否首次进入主页
    public static final String MAIN_FIRST_ED_KEY = "SP_MAIN_FIRST_ED";

    public static final String SPLASH_REGISTER_KEY = "SP_SPLASH_REGISTER";

    // 缓存地址
    public static final String LOCATION_KEY = "SP_LOCATION";

    // MenuApp
    public static final String APP_MENU_KEY = "SP_APP_MENU";

    // 开屏广告KEY
    public static final String SPLASH_ADVERT_KEY = "SP_SPLASH_ADVERT";

    // 用户ID
    public static final String MEMBER_ID_KEY = "SP_MEMBER_ID";

    // 已打卡版本KEY
    public static final String HAS_PUNCHED_VERSION_KEY = "SP_HAS_PUNCHED_VERSION";
}
