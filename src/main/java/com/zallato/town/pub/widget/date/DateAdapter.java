/*
 * Registers R.layout.layout_list for item type 0, the type every DateItem reports, and holds the
 * given Context.
 */
package com.zallato.town.pub.widget.date;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zallato.town.R;

import java.util.List;

public class DateAdapter extends BaseMultiItemQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, BaseViewHolder> {

    private Context mContext;

    public DateAdapter(@Nullable List<com.chad.library.adapter.base.entity.MultiItemEntity> data, Context context) {
        super(data);
        addItemType(0, R.layout.layout_list);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, com.chad.library.adapter.base.entity.MultiItemEntity item) {
        switch (item.getItemType()) {
            case 0:
                // Items of type 0 must be DateItem instances, or this cast throws
                // ClassCastException.
                DateItem dateItem = (DateItem) item;
                break;
        }

    }
}
