/*
 * The callback the coupon presenter uses to return a rule-detail lookup, carrying its outcome,
 * message, detail and the coupon it is for.
 */
package com.zallato.town.module.mine.coupon;

import com.zallato.town.pub.http.impl.ticket.pojo.CouponDetailPoJO;
import com.zallato.town.pub.http.impl.ticket.pojo.CouponPoJo;

import app.base.AdapterListener;

/**
 *
 * 优惠券列表
 *
 */
public interface CouponView extends AdapterListener {
    void onRuleDetail(boolean isSuccess, String desc, CouponDetailPoJO couponDetailPoJO, CouponPoJo couponPoJo);
}
