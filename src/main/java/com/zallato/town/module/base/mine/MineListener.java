package com.zallato.town.module.base.mine;

import com.zallato.town.pub.http.impl.login.pojo.UserPoJo;

/**
 * The member part of the main screen's callbacks: the signed-in member's info (with the valid
 * level records filled in when they could be loaded), or null when the member query failed.
 */
public interface MineListener {

    void onUserInfoLoaded(boolean success, String msg, UserPoJo userPoJo);
}
