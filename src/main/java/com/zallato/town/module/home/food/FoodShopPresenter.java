/*
 * Presenter for a food shop screen that sends three network requests and routes each reply to the
 * attached FoodShopView or, for the recommendation list, to a ListCallback. The shop detail and
 * evaluation requests use MyCallback: each failure or success becomes one call to the view with a
 * success flag, the message and the data, or null on failure. Every callback first checks
 * isViewAttached, so a reply that arrives after the view has detached is dropped. The
 * recommendation request hands paging and adapter updates to ListCallback, which takes the
 * presenter's view as its AdapterListener.
 */
package com.zallato.town.module.home.food;

import app.base.AdapterListener;
import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.town.module.home.comment.CommentPresenter;
import com.zallato.town.pub.http.impl.evaluate.QueryEvaluateListRequest;
import com.zallato.town.pub.http.impl.evaluate.pojo.EvaluatePoJo;
import com.zallato.town.pub.http.impl.product.QueryRecommendFoodListRequest;
import com.zallato.town.pub.http.impl.product.QueryShopDetailByIdRequest;
import com.zallato.town.pub.http.impl.product.pojo.FoodPoJo;
import com.zallato.town.pub.http.impl.product.pojo.ShopDetailPoJo;
import com.cynetix.core.base.callback.ListCallback;

import java.util.List;

public class FoodShopPresenter extends CommentPresenter<FoodShopView> {
    public void loadShopDetail(final String productId) {
        // Enqueues the request, so this returns at once and the view is updated later from the
        // callback.
        new QueryShopDetailByIdRequest(productId).enqueue(new MyCallback<ShopDetailPoJo>() {
            @Override
            public void onError(int code, boolean showDialog, String message) {
                // The view field comes from the base presenter, so any callback must check
                // attachment before touching it.
                if (!isViewAttached()) {
                    return;
                }
                view.showShopDetail(false, message, null);
            }

            @Override
            public void onSuccess(ShopDetailPoJo shopDetailPoJo, String msg) {
                if (!isViewAttached()) {
                    return;
                }
                view.showShopDetail(true, msg, shopDetailPoJo);
            }
        });

    }

    /**
     * 查看评价信息列表
     */
    public void loadEvaluateList(final String paId, final String shopId, final String memberId, final String productId,
                                 final boolean isLoad) {
        // The first two constructor arguments are fixed here, and the caller's values fill the
        // rest in order.
        new QueryEvaluateListRequest(1, 2, paId, shopId, memberId, productId, isLoad).enqueue(
                new MyCallback<List<EvaluatePoJo>>() {
                    @Override
                    public void onError(int code, boolean showDialog, String message) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Failure always passes null data, so the view must treat the list as
                        // absent when isSuccess is false.
                        view.showEvaluateList(false, message, null);
                    }

                    @Override
                    public void onSuccess(List<EvaluatePoJo> list, String msg) {
                        if (!isViewAttached()) {
                            return;
                        }
                        view.showEvaluateList(true, msg, list);
                    }
                });
    }

    /**
     * requestType and page only configure the ListCallback. The request itself is built from
     * the keyword alone.
     */
    public void loadRecommendList(final String requestType, final int page, final int pageSize, final String keyword) {
        // The first request argument is always null here.
        new QueryRecommendFoodListRequest(null, keyword).enqueue(
                new ListCallback<List<FoodPoJo>>() {
                    @Override
                    protected String getAction() {
                        return requestType;
                    }

                    @Override
                    protected int getPage() {
                        return page;
                    }

                    // The cast needs the presenter's view to also implement AdapterListener, or it
                    // fails at runtime when ListCallback asks for it.
                    @Override
                    protected AdapterListener getView() {
                        return (AdapterListener) FoodShopPresenter.this.view;
                    }

                    // The list goes through unchanged, which compiles only because FoodPoJo is a
                    // MultiItemEntity.
                    @Override
                    protected List<? extends com.chad.library.adapter.base.entity.MultiItemEntity> convertData(List<FoodPoJo> data) {
                        return data;
                    }
                });
    }
}
