/*
 * Shows parking orders, one type-0 ParkPoJo per row. Each row has the plate, order date and
 * number, the formatted parking duration and amount, and a discount line. It then adds one line
 * for each payment channel found in the order's payment list. Taps on the rule-detail and operate
 * views reach the adapter's child-click listener.
 */
package com.zallato.town.pub.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zallato.town.R;
import com.zallato.town.pub.http.impl.park.pojo.ParkPoJo;
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.util.DateUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ParkAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LoadMoreModule {
    private Context context;

    public ParkAdapter(@Nullable List<MultiItemEntity> data, Context context) {
        super(data);
        addItemType(0, R.layout.item_park);
        this.context = context;
        addChildClickViewIds(R.id.tv_rule_detail, R.id.tv_operate);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MultiItemEntity item) {
        if (item.getItemType() == 0) {
            ParkPoJo parkPoJo = (ParkPoJo) item;
            helper.setText(R.id.tv_car_no, parkPoJo.getCarNumber());
            helper.setText(R.id.tv_time, parkPoJo.getOrderDate());
            helper.setText(R.id.tv_order_no, parkPoJo.getOrderNo());
            helper.setText(R.id.tv_duration, DateUtil.formatDurationSeconds(parkPoJo.getParkTime()));
            helper.setText(R.id.tv_order_amount, String.format("%s元", BusinessUtil.formatMoney(parkPoJo.getAmount())));

            // The discount row is always visible, and its text is the formatted coupon money
            // prefixed by a minus sign.
            helper.setGone(R.id.fl_discount, false);
            helper.setText(R.id.tv_discount, String.format("-%s元", BusinessUtil.formatMoney(parkPoJo.getCouponsMoney())));

            // All three payment rows start hidden on each bind so a recycled holder drops channels
            // left over from another order. The loop then reveals only the channels this order
            // has.
            helper.setGone(R.id.fl_balance_pay, true);
            helper.setGone(R.id.fl_ali_pay, true);
            helper.setGone(R.id.fl_wechat_pay, true);

            List<ParkPoJo.PaymentInfo> paymentInfoList = parkPoJo.getPaymentInfoList();
            if (paymentInfoList != null && paymentInfoList.size() > 0) {
                // Pay way 1 fills the fl_wechat_pay row, 2 the fl_ali_pay row and 4 the
                // fl_balance_pay row, and other values are skipped. If two entries share a pay
                // way, the later amount overwrites the earlier one. A null or empty list leaves
                // all three rows hidden.
                for (ParkPoJo.PaymentInfo info : paymentInfoList) {
                    switch (info.getPayWay()) {
                        case 1:
                            helper.setGone(R.id.fl_wechat_pay, false);
                            helper.setText(R.id.tv_wechat_pay, String.format("%s元", BusinessUtil.formatMoney(info.getPayMoney())));
                            break;
                        case 2:
                            helper.setGone(R.id.fl_ali_pay, false);
                            helper.setText(R.id.tv_ali_pay, String.format("%s元", BusinessUtil.formatMoney(info.getPayMoney())));
                            break;
                        case 4:
                            helper.setGone(R.id.fl_balance_pay, false);
                            helper.setText(R.id.tv_balance_pay, String.format("%s元", BusinessUtil.formatMoney(info.getPayMoney())));
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }
}
