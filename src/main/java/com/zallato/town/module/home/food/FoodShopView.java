/*
 * Callbacks through which FoodShopPresenter hands shop detail and evaluation list results to the
 * screen, on top of those in CommentView.
 */
package com.zallato.town.module.home.food;

import com.zallato.town.module.home.comment.CommentView;
import com.zallato.town.pub.http.impl.evaluate.pojo.EvaluatePoJo;
import com.zallato.town.pub.http.impl.product.pojo.ShopDetailPoJo;

import java.util.List;

public interface FoodShopView extends CommentView {
    /**
     * On failure data is null and msg holds the error message.
     */
    void showShopDetail(boolean isSuccess, String msg, ShopDetailPoJo data);

    /**
     * On failure list is null and msg holds the error message.
     */
    void showEvaluateList(boolean isSuccess, String msg, List<EvaluatePoJo> list);
}
