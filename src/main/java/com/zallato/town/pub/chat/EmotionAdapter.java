/*
 * Binds a list of image address strings to the item_emotion layout for the chat emoji grid.
 */
package com.zallato.town.pub.chat;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zallato.town.R;
import com.cynetix.baselib.util.ImageLoader;

import java.util.List;

public class EmotionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;

    public EmotionAdapter(@Nullable List<String> data,Context context) {
        super(R.layout.item_emotion, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Each item's address is handed to the shared image loader, which fills that row's
        // iv_emotion view.
        ImageLoader.loadDefault(context, item, (ImageView) helper.getView(R.id.iv_emotion));
    }

}
