/*
 * Shows topic rows of item_topic, each with a rounded icon loaded from the topic's icon URL, the
 * topic name and a participant count. Only item type 0 is registered, and each such item must be a
 * TopicPoJo for the cast in convert to succeed.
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
import com.zallato.town.pub.http.impl.topic.pojo.TopicPoJo;
import com.cynetix.baselib.util.ImageLoader;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 话题
 */
public class TopicAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LoadMoreModule {

    private Context context;

    public TopicAdapter(@Nullable List<MultiItemEntity> data, Context context) {
        super(data);
        addItemType(0, R.layout.item_topic);
        this.context = context;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MultiItemEntity item) {
        if (item.getItemType() == 0) {
            TopicPoJo bean = (TopicPoJo) item;
            // The icon's corner radius is the dp_2 dimension converted to pixels, so the rounding
            // follows screen density.
            ImageLoader.loadRoundedAll(context, bean.getThemeIconUrl(), (ImageView) helper.getView(R.id.iv_img),
                    context.getResources().getDimensionPixelOffset(R.dimen.dp_2));
            helper.setText(R.id.tv_name, bean.getThemeName());
            // getThemeBaseFocusCnt() and getThemeMarkCnt() are combined with + before
            // String.format receives the result. %s then prints that combined value, and 人参与 is
            // appended after it.
            helper.setText(R.id.tv_desc, String.format("%s人参与", bean.getThemeBaseFocusCnt() + bean.getThemeMarkCnt()));
        }
    }

}
