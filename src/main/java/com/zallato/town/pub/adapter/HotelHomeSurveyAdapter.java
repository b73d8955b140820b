/*
 * Shows static entries of type 0, each a SimpleEntity whose drawable resource and title are bound
 * into the survey item layout. Items of other types are left unbound.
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
import com.zallato.town.pub.bean.SimpleEntity;
import com.cynetix.baselib.util.ImageLoader;

import java.util.List;

public class HotelHomeSurveyAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LoadMoreModule {
    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()){
            case 0:
                SimpleEntity se = (SimpleEntity) item;
                // The drawable value must be an Integer resource id; any other object makes this
                // cast throw ClassCastException.
                ImageLoader.loadDrawable(context, (Integer) se.getDrawableRes(), (ImageView) helper.getView(R.id.iv_img));
                helper.setText(R.id.tv_name, se.getTitle());
                break;
            default:
                break;
        }
    }

    /**
     * Only type 0 is registered, matching the single case in convert.
     */
    public HotelHomeSurveyAdapter(@Nullable List<MultiItemEntity> data, Context context) {
        super(data);
        addItemType(0, R.layout.item_hotel_home_survey);
        this.context = context;
    }
}
