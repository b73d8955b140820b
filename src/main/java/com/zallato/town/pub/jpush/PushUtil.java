/*
 * Binds the push registration to the logged-in user. setPushAlias uses the user id as the alias
 * and setPushTag sends a tag set, while resetAlias and clearPushSettings undo them. Every call
 * uses the same sequence number. JPushRecyService retries setPushAlias and setPushTag on a
 * timeout.
 */
package com.zallato.town.pub.jpush;

import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.zallato.town.pub.http.impl.login.pojo.UserPoJo;
import com.zallato.town.pub.util.GlobalData;
import com.cynetix.baselib.util.LogUtil;
import com.cynetix.core.base.BaseApplication;

import java.util.HashSet;
import java.util.Set;

/**
 *      极光推送工具类
 */
public class PushUtil {

    private static final int SEQUENCE = 1;//序列值，标识本次接口操作，会通过回调接口返回

    //清空 alias
    public static void resetAlias(){
        JPushInterface.setAlias(BaseApplication.getInstance(), SEQUENCE, "");
    }

    /**
     *  设置push alias
     */
    public static void setPushAlias(){
        // Without a logged-in user nothing is sent, which also ends any pending retry from
        // JPushRecyService.
        final UserPoJo specifiedUser = GlobalData.getInstance().getUser();

        if (null == specifiedUser) {
            LogUtil.logError(3, "can not setPushAlias due to curUserPoJo is null");
            return;
        }
        final String specifiedUserId = specifiedUser.getId();

        LogUtil.logInfo(3,
                String.format("#set setPushAlias: curUserPoJo=%s;",
                        specifiedUser.toString()));
        JPushInterface.setAlias(BaseApplication.getInstance(), SEQUENCE, specifiedUserId);
    }


    /**
     *  设置push tag
     */
    public static void setPushTag(){
        final UserPoJo specifiedUser = GlobalData.getInstance().getUser();

        if (null == specifiedUser) {
            LogUtil.logError(3, "can not setPushTag due to curUserPoJo is null");
            return;
        }

        // The set holds admin only when the user has a member type id; otherwise an empty set is
        // sent.
        Set<String> set = new HashSet<>();

        if (!TextUtils.isEmpty(specifiedUser.getMemberTypeId())){
            set.add("admin");
        }

        // filterValidTags drops tags the push SDK would reject before the request is made.
        set = JPushInterface.filterValidTags((set));

        JPushInterface.setTags(BaseApplication.getInstance(), SEQUENCE, set);
    }

    /**
     * 清除 tag 与 alias
     */
    public static void clearPushSettings(){
        JPushInterface.cleanTags(BaseApplication.getInstance(), SEQUENCE);
        JPushInterface.deleteAlias(BaseApplication.getInstance(), SEQUENCE);
    }
}
