/*
 * Renders two kinds of one-line text rows. Type 0 maps to item_text and shows a MarkCommentPoJo as
 * a nickname and its comment. Type 1 maps to item_text2 and shows a TextBean's text. Both layouts
 * share the tv_text id, so convert only decides which string goes into it.
 */
package com.zallato.town.pub.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zallato.town.R;
import com.zallato.town.pub.bean.TextBean;
import com.zallato.town.pub.http.impl.punch.pojo.MarkCommentPoJo;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TextAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LoadMoreModule {

    private Context context;

    public TextAdapter(@Nullable List<MultiItemEntity> data, Context context) {
        super(data);
        addItemType(0, R.layout.item_text);
        addItemType(1, R.layout.item_text2);
        this.context = context;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MultiItemEntity item) {
        // The item type chooses the cast. An entry whose type does not match its class throws
        // ClassCastException, and any other type gets no text set.
        switch (item.getItemType()) {
            case 1: {// text
                TextBean bean = (TextBean) item;
                helper.setText(R.id.tv_text, bean.getText());
                break;
            }
            case 0: {
                MarkCommentPoJo bean = (MarkCommentPoJo) item;
                // The nickname and comment are joined by a full-width colon, so nickname X with
                // comment Y reads X：Y.
                helper.setText(R.id.tv_text, String.format("%s：%s", bean.getNickName(), bean.getCommentContent()));
                break;
            }
        }
    }

}
