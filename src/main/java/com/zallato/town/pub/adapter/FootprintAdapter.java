/*
 * Binds TrackPoJo visit records into cards. Type 0 is the user's own record and type 1 is a
 * friend's. Both types use the item_footprint layout and differ only in which pending-payment
 * block is filled and whether the avatar and nickname are set. Each card shows check-in time and
 * date, check-out time, total spend, and either a pay button when an amount is owed or a detail
 * button otherwise. Taps on those two buttons go to the item-child click listener.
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
import com.zallato.town.pub.http.impl.track.pojo.TrackPoJo;
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.util.DateUtil;
import com.cynetix.baselib.util.ImageLoader;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class FootprintAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity,BaseViewHolder> implements LoadMoreModule {

    private Context context;

    public FootprintAdapter(@Nullable List<MultiItemEntity> data, Context context) {
        super(data);
        addItemType(0, R.layout.item_footprint);
        addItemType(1,R.layout.item_footprint);
        this.context = context;
        // tv_detail and tv_pay are the child views whose clicks the owner receives.
        addChildClickViewIds(R.id.tv_detail,R.id.tv_pay);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MultiItemEntity item) {

        // Every item is cast to TrackPoJo whatever its type, so the list may only hold TrackPoJo
        // instances.
        TrackPoJo trackPoJo = (TrackPoJo) item;

        // Both pending-payment blocks start hidden, and the type switch re-shows at most one of
        // them.
        helper.setGone(R.id.ll_wait_pay_mine,true);
        helper.setGone(R.id.ll_wait_pay_friend,true);

        // Check-in must be text in yyyy-MM-dd HH:mm:ss form. A missing or unparseable value yields
        // null, which shows the placeholder "-- : --" and an empty date.
        Date checkinDate = DateUtil.parseDate(trackPoJo.getCheckinTime(),"yyyy-MM-dd HH:mm:ss");
        if (checkinDate != null){
            helper.setText(R.id.tv_in_time,DateUtil.formatDateWith(checkinDate,"HH:mm"));
            helper.setText(R.id.tv_date,DateUtil.formatDateWith(checkinDate,"yyyy.MM.dd"));
        }else{
            helper.setText(R.id.tv_in_time,"-- : --");
            helper.setText(R.id.tv_date,"");
        }

        // Check-out gets a month-day prefix only when DateUtil.compareDay reports a different day
        // from check-in. For example, a same-day checkout shows only its HH:mm. With no parseable
        // check-in, only the time is shown. A missing or unparseable check-out shows the
        // placeholder.
        if (!TextUtils.isEmpty(trackPoJo.getCheckoutTime())){
            Date checkoutDate = DateUtil.parseDate(trackPoJo.getCheckoutTime(),"yyyy-MM-dd HH:mm:ss");
            if (checkoutDate != null){
                if (checkinDate != null){
                    Calendar calendarIn = Calendar.getInstance();
                    calendarIn.setTime(checkinDate);
                    Calendar calendarOut = Calendar.getInstance();
                    calendarOut.setTime(checkoutDate);

                    if (DateUtil.compareDay(calendarOut,calendarIn) != 0){
                        helper.setText(R.id.tv_out_date,DateUtil.formatDateWith(checkoutDate,"MM月dd日"));
                        helper.setText(R.id.tv_out_time,DateUtil.formatDateWith(checkoutDate,"HH:mm"));
                    }else{
                        helper.setText(R.id.tv_out_date,"");
                        helper.setText(R.id.tv_out_time,DateUtil.formatDateWith(checkoutDate,"HH:mm"));
                    }
                }else{
                    helper.setText(R.id.tv_out_date,"");
                    helper.setText(R.id.tv_out_time,DateUtil.formatDateWith(checkoutDate,"HH:mm"));
                }
            }else{
                helper.setText(R.id.tv_out_date,"");
                helper.setText(R.id.tv_out_time,"-- : --");
            }
        }else{
            helper.setText(R.id.tv_out_date,"");
            helper.setText(R.id.tv_out_time,"-- : --");
        }
        // Total spend always shows, formatted by BusinessUtil.formatMoney after a yuan sign.
        helper.setText(R.id.tv_consume_total, String.format("累计消费 ¥%s",BusinessUtil.formatMoney(trackPoJo.getAmount())));

        switch (item.getItemType()){
            case 0:
                // A positive owed amount fills the own-payment block, shows pay and hides detail.
                // Zero or a negative amount shows detail only.
                if (trackPoJo.getShouldPayAmount() > 0){
                    helper.setGone(R.id.ll_wait_pay_mine,false);
                    helper.setText(R.id.tv_price_mine,"¥"+ BusinessUtil.formatMoney(trackPoJo.getShouldPayAmount()));
                    helper.setGone(R.id.tv_pay,false);
                    helper.setGone(R.id.tv_detail,true);
                }else{
                    helper.setGone(R.id.ll_wait_pay_mine,true);
                    helper.setGone(R.id.tv_pay,true);
                    helper.setGone(R.id.tv_detail,false);
                }
                break;
            case 1:
                // Friend records also load the avatar and nickname, then apply the same
                // owed-amount rule to the friend block.
                ImageLoader.loadDefault(context, trackPoJo.getHeadImg(),(ImageView) helper.getView(R.id.iv_header));
                helper.setText(R.id.tv_name, trackPoJo.getNickName());
                if (trackPoJo.getShouldPayAmount() > 0){
                    helper.setGone(R.id.ll_wait_pay_friend,false);
                    helper.setText(R.id.tv_price_friend,"¥"+ BusinessUtil.formatMoney(trackPoJo.getShouldPayAmount()));
                    helper.setGone(R.id.tv_pay,false);
                    helper.setGone(R.id.tv_detail,true);
                }else{
                    helper.setGone(R.id.ll_wait_pay_friend,true);
                    helper.setGone(R.id.tv_pay,true);
                    helper.setGone(R.id.tv_detail,false);
                }
                break;
        }
    }
}
