/*
 * Lists membership benefits as rows of icon, title and subtitle. The icon is a local drawable
 * resource id carried by each VipBenefitBean and loaded through ImageLoader with the stored
 * context.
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
import com.zallato.town.pub.bean.VipBenefitBean;
import com.cynetix.baselib.util.ImageLoader;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class BenefitAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LoadMoreModule {

    private Context context;

    public BenefitAdapter(@Nullable List<MultiItemEntity> data, Context context) {
        super(data);

        // Only type 0 is registered, so each item must report type 0 and be a VipBenefitBean for
        // the cast in convert.
        addItemType(0, R.layout.item_benefit);
        this.context = context;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, MultiItemEntity item) {
        // Items of any other type are skipped and left unbound.
        if (item.getItemType() == 0) {
            VipBenefitBean vipBenefitBean = (VipBenefitBean) item;
            ImageLoader.loadDrawable(context, vipBenefitBean.getDrawableId(), (ImageView) baseViewHolder.getView(R.id.iv_img));
            baseViewHolder.setText(R.id.tv_title, vipBenefitBean.getTitle());
            baseViewHolder.setText(R.id.tv_sub_title, vipBenefitBean.getSubTitle());
        }
    }
}
