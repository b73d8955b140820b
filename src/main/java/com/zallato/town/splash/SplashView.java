/*
 * Callback contract for the splash screens, adding the advert result to the PersonalInfoView and
 * AdapterListener callbacks.
 */
package com.zallato.town.splash;

import com.zallato.town.module.base.mine.PersonalInfoView;
import com.zallato.town.pub.http.impl.member66.pojo.AdvertPoJo;

import java.util.List;

import app.base.AdapterListener;

public interface SplashView extends AdapterListener, PersonalInfoView {

    void onAdvertLoaded(boolean isSuccess, String msg, List<AdvertPoJo> advertPoJoList);
}
