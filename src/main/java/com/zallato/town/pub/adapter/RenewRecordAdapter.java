/*
 * Lists membership level records, choosing the layout by the logged-in user's member version
 * rather than by the record. For V2 users a row shows only the level name with the "used" icon.
 * Otherwise it shows the date range with an inclusive day count, the purchase time, and a status
 * icon chosen by comparing the current time with the begin and end.
 */
package com.zallato.town.pub.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zallato.town.R;
import com.zallato.town.pub.common.MemberLevelEnums;
import com.zallato.town.pub.common.NewMemberLevelEnums;
import com.zallato.town.pub.http.impl.mine.pojo.MemberLevelRecordPoJo;
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.util.DateUtil;
import com.zallato.town.pub.util.GlobalData;

import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class RenewRecordAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LoadMoreModule {
    private Context context;

    public RenewRecordAdapter(@Nullable List<MultiItemEntity> data, Context context) {
        super(data);
        addItemType(0, R.layout.item_renew_record);
        this.context = context;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MultiItemEntity item) {
        int itemType = item.getItemType();
        if (itemType == 0) {
            MemberLevelRecordPoJo pojo = (MemberLevelRecordPoJo) item;
            // The version is read from the global current user, so a user object must be present
            // when rows are bound.
            if ("V2".equals(GlobalData.getInstance().getUser().getMemberVersion())) {
                helper.setText(R.id.tv_name, NewMemberLevelEnums.getDesc(pojo.getMemberLevel()));
                helper.setText(R.id.tv_duration, "");
                helper.setText(R.id.tv_buy_time, "");
                helper.setImageResource(R.id.iv_status, R.drawable.ic_ss_vip_status_used);
            } else {
                helper.setText(R.id.tv_name, MemberLevelEnums.getDesc(pojo.getMemberLevel()));
                // The +1 makes the count include both ends, so a record that begins and ends on
                // the same day shows 共1天.
                helper.setText(R.id.tv_duration, String.format("%s~%s 共%s天",
                        BusinessUtil.extractDatePart(pojo.getBeginTime()),
                        BusinessUtil.extractDatePart(pojo.getEndTime()),
                        DateUtil.daysBetween(pojo.getEndTime(), pojo.getBeginTime()) + 1));
                helper.setText(R.id.tv_buy_time, pojo.getGmtCreate());

                Date now = new Date();
                // The current time is formatted to the same string pattern before the comparison.
                // A negative result means the record has not started yet, so it gets the "no use"
                // icon.
                if (DateUtil.daysBetween(DateUtil.formatDateWith(now, "yyyy-MM-dd HH:mm:ss"),
                        pojo.getBeginTime()) < 0) {
                    helper.setImageResource(R.id.iv_status, R.drawable.ic_ss_vip_status_no_use);
                } else if (DateUtil.daysBetween(DateUtil.formatDateWith(now, "yyyy-MM-dd HH:mm:ss"),
                        pojo.getEndTime()) <= 0) {
                    helper.setImageResource(R.id.iv_status, R.drawable.ic_ss_vip_status_using);
                } else {
                    helper.setImageResource(R.id.iv_status, R.drawable.ic_ss_vip_status_used);
                }

            }
        }
    }
}
