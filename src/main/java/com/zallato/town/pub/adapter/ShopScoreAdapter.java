/*
 * Lists purchased items, each with a rounded image, a name, its price and quantity, and a star
 * rating bar the user can change. A star change is written back into that item's bean. The adapter
 * then scans the whole data list and, if an OnScoreChangeListener was set through
 * setScoreChangeListener, reports a summed score to it. The listener field is read when a change
 * happens, so it can be set after the rows are bound.
 */
package com.zallato.town.pub.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zallato.town.R;
import com.zallato.town.pub.http.impl.evaluate.pojo.CashBackPoJo;
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.widget.RatingBar;
import com.cynetix.baselib.util.ImageLoader;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 评分
 */
public class ShopScoreAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LoadMoreModule {

    private Context context;
    private OnScoreChangeListener scoreChangeListener;

    /**
     * The score passed in is the sum of getRatioGoodsReturn over every item whose stored rating is
     * above zero, recomputed after each star change.
     */
    public interface OnScoreChangeListener {
        void onScoreChanged(int score);
    }

    public ShopScoreAdapter(@Nullable List<MultiItemEntity> data, Context context) {
        super(data);
        addItemType(0, R.layout.item_shop_score);
        this.context = context;
    }

    public void setScoreChangeListener(OnScoreChangeListener scoreChangeListener) {
        this.scoreChangeListener = scoreChangeListener;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MultiItemEntity item) {
        if (item.getItemType() == 0) {
            CashBackPoJo.SinglePoJo bean = (CashBackPoJo.SinglePoJo) item;
            ImageLoader.loadRoundedAll(context, bean.getImagePath(), (ImageView) helper.getView(R.id.iv_img), 8);
            helper.setText(R.id.tv_name, bean.getProductName());
            helper.setText(R.id.tv_desc, "¥" + BusinessUtil.formatMoney(bean.getPrice()) + " 数量 " + bean.getNum());
            ((RatingBar) helper.getView(R.id.rating_bar)).setStarMarkNoListener(bean.getExtraScore());
            ((RatingBar) helper.getView(R.id.rating_bar)).setOnStarChangeListener(new RatingBar.OnStarChangeListener() {
                @Override
                public void onStarChange(float progress) {
                    // Storing the rating on the bean lets a rebind restore the star mark from
                    // getExtraScore after the view is recycled.
                    bean.setExtraScore(progress);
                    if (scoreChangeListener != null) {
                        int score = 0;
                        // Every entry is cast to SinglePoJo, so the data list must hold only that
                        // type. Example: items with ratios 5, 10 and 15 where only the first two
                        // are rated give 15.
                        for (MultiItemEntity entity : getData()) {
                            CashBackPoJo.SinglePoJo singlePoJo = (CashBackPoJo.SinglePoJo) entity;
                            if (singlePoJo.getExtraScore() > 0) {
                                score += singlePoJo.getRatioGoodsReturn();
                            }
                        }
                        scoreChangeListener.onScoreChanged(score);
                    }
                }
            });
        }
    }

}
