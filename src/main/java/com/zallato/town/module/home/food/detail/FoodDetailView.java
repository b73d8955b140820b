/*
 * Lists the callbacks the food detail presenter uses, each taking a success flag, the server
 * message, and a payload that is null on failure.
 */
package com.zallato.town.module.home.food.detail;

import com.zallato.town.module.home.comment.CommentView;
import com.zallato.town.pub.http.impl.product.pojo.CaterDetailPoJo;
import com.zallato.town.pub.http.impl.product.pojo.RecommendGoodPoJo;

import java.util.List;

/**
 * 餐饮详情view
 */
public interface FoodDetailView extends CommentView {

    void showCaterDetail(boolean success, String msg, CaterDetailPoJo caterDetailPoJo);

    void showRecommendGoods(boolean success, String msg, List<RecommendGoodPoJo> recommendGoodPoJos);
}
