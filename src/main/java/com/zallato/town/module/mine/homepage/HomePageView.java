/*
 * Callbacks through which HomePagePresenter reports results. Each carries a success flag and the
 * server message, and the two methods that carry data get null when the call fails.
 */
package com.zallato.town.module.mine.homepage;

import com.zallato.town.pub.http.impl.login.pojo.UserPoJo;
import com.zallato.town.pub.http.impl.mine.pojo.HomePageCntPoJo;

import app.base.AdapterListener;

public interface HomePageView extends AdapterListener {


    void onReadCountResult(boolean success, String msg);

    void onMemberInfoResult(boolean success, String msg, UserPoJo data);

    void onHomePageCountResult(boolean success, String msg, com.zallato.town.pub.http.impl.mine.pojo.HomePageCntPoJo data);
}
