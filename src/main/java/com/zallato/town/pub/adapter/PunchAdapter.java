/*
 * Binds punch records of item type 0 into list rows. Each row gets a rounded thumbnail picked from
 * the first photo's file type, a title that is hidden when blank, the content, a relative time,
 * and a praise count that shows only when it is positive.
 */
package com.zallato.town.pub.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zallato.town.R;
import com.zallato.town.pub.http.impl.punch.pojo.MarkPoJo;
import com.zallato.town.pub.util.DateUtil;
import com.cynetix.baselib.util.ImageLoader;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PunchAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LoadMoreModule {
    private Context context;

    public PunchAdapter(@Nullable List<MultiItemEntity> data, Context context) {
        super(data);
        // Only type 0 has a layout registered, so convert handles that type alone.
        addItemType(0, R.layout.item_punch);
        this.context = context;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MultiItemEntity item) {
        int itemType = item.getItemType();
        // Items of any other type are left unbound.
        if (itemType == 0) {
            MarkPoJo pojo = (MarkPoJo) item;
            // The thumbnail comes only from the first mark photo. With a null or empty photo list
            // the image view is cleared.
            if (pojo.getMarkPhotos() != null && pojo.getMarkPhotos().size() > 0) {
                // A file type of 2 loads the photo's own URL. Every other file type loads its
                // cover image.
                if (pojo.getMarkPhotos().get(0).getFileType() == 2) {
                    // The last argument, 5, is the corner value for loadRoundedAll.
                    ImageLoader.loadRoundedAll(context, pojo.getMarkPhotos().get(0).getUrl(),
                            (ImageView) helper.getView(R.id.iv_img), 5);
                } else {
                    ImageLoader.loadRoundedAll(context, pojo.getMarkPhotos().get(0).getFileCover(),
                            (ImageView) helper.getView(R.id.iv_img), 5);
                }
            } else {
                ((ImageView) helper.getView(R.id.iv_img)).setImageDrawable(null);
            }
            // A null or empty title hides the title view. Any other title shows it and sets its
            // text.
            if (!TextUtils.isEmpty(pojo.getMarkTitle())) {
                helper.setGone(R.id.tv_title, false).setText(R.id.tv_title, pojo.getMarkTitle());
            } else {
                helper.setGone(R.id.tv_title, true);
            }
            // The praise count is written as text even when it is zero, and the check below
            // decides whether it is visible.
            helper.setText(R.id.tv_content, pojo.getMarkContent())
                    .setText(R.id.tv_time, DateUtil.formatRelativeDay(pojo.getMarkTime(), true))
                    .setText(R.id.tv_praise_num, "" + pojo.getPraiseAll());
            // Example: 0 praises hides the count, and 3 praises shows "3".
            if (pojo.getPraiseAll() > 0) {
                helper.setGone(R.id.tv_praise_num, false);
            } else {
                helper.setGone(R.id.tv_praise_num, true);
            }


        }
    }
}
