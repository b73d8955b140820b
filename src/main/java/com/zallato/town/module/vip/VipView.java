package com.zallato.town.module.vip;

import com.zallato.town.module.base.mine.PersonalInfoView;
import com.zallato.town.pub.http.impl.group.pojo.GroupSumPoJo;
import com.zallato.town.pub.http.impl.mine.pojo.HealthCodePoJo;
import com.zallato.town.pub.http.impl.order.pojo.OffLinePaymentDetailPoJo;
import com.zallato.town.pub.http.impl.purse.pojo.PursePoJo;
import com.zallato.town.pub.http.impl.track.pojo.ArrearPoJo;
import com.zallato.town.pub.http.impl.track.pojo.TrackDetailPoJo;

import app.base.AdapterListener;

/**
 * VipPresenter calls these methods only while the view is attached. In every method data is null
 * when success is false, and message comes from the request in both cases. Error codes differ:
 * onOffLinePaymentDetail receives -1 on success and onHealthCode receives 0. Test success, not
 * code, to tell the outcomes apart.
 */
public interface VipView extends PersonalInfoView, AdapterListener {

    /**
     * 刷新通行券码
     *
     * @param success 是否成功
     * @param message 提示语
     * @param data    刷新后的通行券码
     */
    void onTicketFaceRefreshed(boolean success, String message,
                               String data);

    /**
     * 获取会员码
     *
     * @param success 是否成功
     * @param message 提示语
     * @param data    会员码
     */
    void onMemberCode(boolean success, String message,
                               String data);

    /**
     * 获取线下支付详情
     *
     * @param success 是否成功
     * @param message 提示语
     * @param code    失败时的错误码，成功时为 -1
     * @param data    线下支付详情
     */
    void onOffLinePaymentDetail(boolean success, String message, int code,OffLinePaymentDetailPoJo data);

    /**
     *  获取 会员拼团 信息
     *
     * @param success 是否成功
     * @param message 提示语
     * @param data    会员拼团信息
     */
    void onGroupSum(boolean success, String message, GroupSumPoJo data);

    /**
     * 获取 查询会员是否存在欠费订单 信息
     *
     * @param success 是否成功
     * @param message 提示语
     * @param data    查询会员是否存在欠费订单
     */
    void onArrearOrderInfo(boolean success, String message, ArrearPoJo data);

    /**
     * 获取 健康码 信息
     *
     * @param success        是否成功
     * @param message        提示语
     * @param code           失败时的错误码，成功时为 0
     * @param data           健康码信息
     * @param silent         是否静默调用
     * @param isForceRefresh 是否强制刷新
     */
    void onHealthCode(boolean success, String message, int code,HealthCodePoJo data, boolean silent,boolean isForceRefresh);

    /**
     * 根据记录获取轨迹详情
     *
     * @param success 是否成功
     * @param message 提示语
     * @param data    轨迹详情
     */
    void onTrackDetail(boolean success, String message, TrackDetailPoJo data);

    /**
     * 获取会员钱包信息
     *
     * @param success 是否成功
     * @param message 提示语
     * @param data    会员钱包信息
     */
    void onPurse(boolean success, String message, PursePoJo data);
}
