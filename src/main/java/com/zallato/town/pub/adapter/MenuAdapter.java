/*
 * Binds menu entries into a list that supports load-more. Each type-0 item is cast to AppMenuPoJo
 * and drawn with three parts: an image loaded from its first config value, its config name as the
 * label, and an optional hint taken from its second config value.
 */
package com.zallato.town.pub.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zallato.town.R;
import com.zallato.town.pub.http.impl.home.pojo.AppMenuPoJo;
import com.cynetix.baselib.util.ImageLoader;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MenuAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LoadMoreModule {
    private Context context;

    public MenuAdapter(@Nullable List<MultiItemEntity> data, Context context) {
        super(data);
        addItemType(0, R.layout.item_menu);
        this.context = context;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MultiItemEntity item) {
        // Type 0 is the only type mapped to a layout in the constructor, so items of any other
        // type are left unbound here.
        if (item.getItemType() == 0) {
            AppMenuPoJo appMenuPoJo = (AppMenuPoJo) item;
            helper.setGone(R.id.tv_hint, true);
            ImageLoader.loadDefault(context, appMenuPoJo.getConfigValueOne(), helper.getView(R.id.iv_img));
            helper.setText(R.id.tv_name, appMenuPoJo.getConfigName());
            // A null or empty second config value hides the hint, and any other value shows it as
            // text. One of the two branches runs on every bind, so a recycled row never keeps the
            // hint of the item it showed before.
            if (TextUtils.isEmpty(appMenuPoJo.getConfigValueTwo())) {
                helper.setGone(R.id.tv_hint, true);
            } else {
                helper.setGone(R.id.tv_hint, false);
                helper.setText(R.id.tv_hint, appMenuPoJo.getConfigValueTwo());
            }
        }
    }
}
