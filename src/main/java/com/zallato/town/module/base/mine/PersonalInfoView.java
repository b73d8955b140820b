package com.zallato.town.module.base.mine;

import app.base.LoadListener;

import com.zallato.town.pub.http.impl.login.pojo.UserPoJo;

/**
 * poJo is null when the member query fails. When only the level query fails, it still holds the
 * member info.
 */
public interface PersonalInfoView extends LoadListener {
    /**
     * 结果回调
     * @param success   true - 成功 ， false - 失败
     * @param msg       请求的返回信息
     */
    void onUserInfoLoaded(boolean success, String msg, UserPoJo poJo);
}
