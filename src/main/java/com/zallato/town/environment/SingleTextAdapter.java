/*
 * Binds each checkable item to a one-text row, drawing checked items on a light grey background
 * and the rest on white. After a selection the dialog calls notifyDataSetChanged, so every row is
 * redrawn through convert.
 */
package com.zallato.town.environment;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zallato.town.R;

import java.util.List;

public class SingleTextAdapter<T extends CheckableText> extends BaseQuickAdapter<T, BaseViewHolder>{

    private Context context;

    public SingleTextAdapter(@Nullable List<T> data, Context context) {
        super(R.layout.item_single_text, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        helper.setText(R.id.tv_title, item.getText());

        // Both branches set a color because rows are recycled; without the else branch, a reused
        // row would keep the grey of a previously checked item.
        if (item.isChecked()) {
            helper.setBackgroundColor(R.id.tv_title, Color.parseColor("#EEEEEE"));
        } else {
            helper.setBackgroundColor(R.id.tv_title, Color.parseColor("#FFFFFF"));
        }
    }
}
