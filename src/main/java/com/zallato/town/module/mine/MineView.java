/*
 * Callbacks that MinePresenter invokes with each request's outcome: a success flag, the server
 * message and a payload that is null on failure. Extending AdapterListener lets ListCallback push
 * paged order rows to the same view, and PersonalInfoView covers the user-info results.
 */
package com.zallato.town.module.mine;

import com.zallato.town.pub.http.impl.member66.pojo.AdvertPoJo;
import com.zallato.town.pub.http.impl.message.pojo.CountMessagePoJo;
import com.zallato.town.pub.http.impl.mine.pojo.MemberCarPoJo;
import com.zallato.town.pub.http.impl.punch.pojo.SocialAmtPoJo;
import com.zallato.town.pub.http.impl.recharge.pojo.ReChangeListPoJo;

import java.util.List;

import app.base.AdapterListener;
import com.zallato.town.module.base.mine.PersonalInfoView;

public interface MineView extends AdapterListener, PersonalInfoView {

    /**
     * canEvaluate is false whenever success is false; action and orderId are the values given to
     * checkCanEvaluate.
     */
    void onEvaluateChecked(boolean success, String message, boolean canEvaluate, String action, String orderId);

    void onSocialAmtLoaded(boolean success, String message, SocialAmtPoJo data);

    void onRechargeRulesLoaded(boolean success, String message, List<ReChangeListPoJo> data);

    void onAdvertsLoaded(boolean success, String message, List<AdvertPoJo> data, int position);

    void onMemberCarLoaded(boolean success, String message, MemberCarPoJo data);

    void onMessageCountLoaded(boolean success, String message, CountMessagePoJo data);
}
