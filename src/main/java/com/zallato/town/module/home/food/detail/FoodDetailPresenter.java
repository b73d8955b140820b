/*
 * Loads one catering venue's details and its recommended goods for the food detail screen, then
 * hands each result to the attached FoodDetailView. Each load sends one request asynchronously and
 * answers through a callback. A callback that arrives after the view has detached is dropped, so a
 * closed screen is never touched. Otherwise the view gets a success flag, the message, and the
 * payload on success or null on error. The error code and the need-login flag are not passed on.
 */
package com.zallato.town.module.home.food.detail;

import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.town.module.home.comment.CommentPresenter;
import com.zallato.town.pub.http.impl.product.QueryCaterDetailRequest;
import com.zallato.town.pub.http.impl.product.RecommendGoodsRequest;
import com.zallato.town.pub.http.impl.product.pojo.CaterDetailPoJo;
import com.zallato.town.pub.http.impl.product.pojo.RecommendGoodPoJo;

import java.util.List;

/**
 * 餐饮详情presenter
 */
public class FoodDetailPresenter extends CommentPresenter<FoodDetailView> {

    /**
     * Sends a request for the given caterId; the callback is the only route by which the result
     * reaches the view.
     */
    public void loadCaterDetail(String caterId) {
        new QueryCaterDetailRequest(caterId).enqueue(new MyCallback<CaterDetailPoJo>() {
            @Override
            public void onSuccess(CaterDetailPoJo caterDetailPoJo, String msg) {
                // The reply can arrive after the screen has gone, so the view is checked before
                // use.
                if (!isViewAttached()) {
                    return;
                }
                view.showCaterDetail(true, msg, caterDetailPoJo);
            }

            @Override
            public void onError(int code, boolean isNeedLogin, String msg) {
                if (!isViewAttached()) {
                    return;
                }
                view.showCaterDetail(false, msg, null);
            }
        });
    }

    /**
     * Sends a request for goods related to the keyword and passes the list, or null on error, to
     * showRecommendGoods.
     */
    public void loadRecommendGoods(String keyword) {
        new RecommendGoodsRequest(keyword).enqueue(new MyCallback<List<RecommendGoodPoJo>>() {
            @Override
            public void onSuccess(List<RecommendGoodPoJo> recommendGoodPoJos, String msg) {
                if (!isViewAttached()) {
                    return;
                }
                view.showRecommendGoods(true, msg, recommendGoodPoJos);
            }

            @Override
            public void onError(int code, boolean isNeedLogin, String msg) {
                if (!isViewAttached()) {
                    return;
                }
                view.showRecommendGoods(false, msg, null);
            }
        });
    }
}
