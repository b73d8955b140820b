/*
 * Lists ticket price options by title. It maps item type 1 to item_play_ticket and binds each
 * TicketPricePojo by setting its title and marking the title view selected when isSsIsShowIcon is
 * true. This adapter does not use the load-more module.
 */
package com.zallato.town.pub.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zallato.town.R;
import com.zallato.town.pub.http.impl.product.pojo.TicketPricePojo;

import java.util.List;

public class PlayTicketAdapter extends BaseMultiItemQuickAdapter<TicketPricePojo, BaseViewHolder> {
    private Context context;

    public PlayTicketAdapter(@Nullable List<TicketPricePojo> data, Context context) {
        super(data);
        addItemType(1, R.layout.item_play_ticket);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TicketPricePojo item) {
        TextView tvPlayTicketTitle = helper.getView(R.id.tv_play_ticket_title);
        tvPlayTicketTitle.setText(item.getTicketTitle());
        // The selected state is set in both branches, so a recycled row never keeps the previous
        // item's selection.
        if (item.isSsIsShowIcon()) {
            tvPlayTicketTitle.setSelected(true);
        } else {
            tvPlayTicketTitle.setSelected(false);
        }
    }
}
