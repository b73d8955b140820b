/*
 * Binds topic items for a multi-type list. Items of type 0 are cast to TopicPoJo and shown as a
 * #name# label, with an optional icon on the right and a participant count. Type 1 has a layout
 * registered, but convert leaves it unbound.
 */
package com.zallato.town.pub.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zallato.town.R;
import com.zallato.town.pub.http.impl.topic.pojo.TopicPoJo;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TopicListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LoadMoreModule {
    private Context context;

    public TopicListAdapter(@Nullable List<MultiItemEntity> data, Context context) {
        super(data);
        addItemType(0, R.layout.item_list_topic);
        addItemType(1, R.layout.item_home_topic);
        this.context = context;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MultiItemEntity item) {
        // Only type 0 is bound, and the cast on the next line assumes every type 0 item is a
        // TopicPoJo.
        if (item.getItemType() == 0) {
            TopicPoJo topicPoJo = (TopicPoJo) item;
            helper.setText(R.id.tv_name, String.format("#%s#", topicPoJo.getThemeName()));
            // Stays null unless getIsMain() returns 1; passing null to setCompoundDrawables also
            // clears an icon left on a recycled row.
            Drawable drawableRight = null;
            if (topicPoJo.getIsMain() == 1) {
                drawableRight = context.getDrawable(R.drawable.ic_ss_topic_2);
            }
            // setCompoundDrawables only draws drawables that have bounds
            if (drawableRight != null) {
                drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
            }
            ((TextView) helper.getView(R.id.tv_name)).setCompoundDrawables(null, null, drawableRight, null);
            // The count is the sum of the two counters, so 12 and 3 display as 15人参与.
            helper.setText(R.id.tv_num, String.format("%s人参与", topicPoJo.getThemeBaseFocusCnt() + topicPoJo.getThemeMarkCnt()));
        }
    }
}
