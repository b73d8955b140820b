/*
 * Renders coupon rows for item type 0. A usable flag, allow, is derived from the voucher status
 * string and the canUse and useChoose flags. allow then decides the background, the operate label
 * color, the arrow style and the enabled state of every text view in the row. The rule detail
 * expands or collapses from the item's isSsShowRuleDetail flag. Taps on fl_rule_detail reach the
 * host as child clicks, so the host can toggle that flag and rebind.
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
import com.zallato.town.pub.http.impl.ticket.pojo.CouponPoJo;
import com.zallato.town.pub.util.BusinessUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CouponAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>
        implements LoadMoreModule {
    private Context context;

    public CouponAdapter(@Nullable List<MultiItemEntity> data, Context context) {
        super(data);
        addItemType(0, R.layout.item_coupon);
        this.context = context;
        addChildClickViewIds(R.id.fl_rule_detail);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MultiItemEntity module) {
        if (module.getItemType() == 0) {
            CouponPoJo couponPoJo = (CouponPoJo) module;
            boolean allow = false;

            // In choose mode the operate label is hidden; outside it, the label shows unless a
            // later branch hides it again.
            helper.setGone(R.id.tv_operate, couponPoJo.isUseChoose());
            // Status "1" or canUse counts as usable. A selected coupon gets the selected
            // background, and the operate label is hidden.
            if ("1".equals(couponPoJo.getVoucherStatus()) || couponPoJo.isCanUse()) {
                if (couponPoJo.isSsSelected()) {
                    helper.setImageResource(R.id.iv_bg, R.drawable.ic_ss_coupon_select_1);
                } else {
                    helper.setImageResource(R.id.iv_bg, R.drawable.ic_ss_coupon_1);
                }
                helper.setGone(R.id.tv_operate, true);
                allow = true;
            } else if ("2".equals(couponPoJo.getVoucherStatus())) {
                //已使用
                helper.setImageResource(R.id.iv_bg, R.drawable.ic_ss_coupon_2);
                helper.setText(R.id.tv_operate, "已使用");
            } else if ("3".equals(couponPoJo.getVoucherStatus())) {
                //已过期
                helper.setImageResource(R.id.iv_bg, R.drawable.ic_ss_coupon_2);
                helper.getView(R.id.tv_operate).setEnabled(false);
                helper.setText(R.id.tv_operate, "已过期");
            } else {
                helper.setImageResource(R.id.iv_bg, R.drawable.ic_ss_coupon_2);
                helper.getView(R.id.tv_operate).setEnabled(false);
                helper.setText(R.id.tv_operate, "");
            }
            //不满足且已选
            if (!couponPoJo.isCanUse() && couponPoJo.isUseChoose()) {
                allow = false;
            }
            if (allow) {
                helper.setTextColorRes(R.id.tv_operate, R.color.common_font_deep_theme);
                helper.setImageResource(R.id.iv_arrow, R.drawable.selector_theme_arrow);
            } else {
                // This overrides whatever background the status branches chose, including the
                // selected one.
                helper.setImageResource(R.id.iv_bg, R.drawable.ic_ss_coupon_2);

                helper.setTextColorRes(R.id.tv_operate, R.color.common_font_gray_color);
                helper.setImageResource(R.id.iv_arrow, R.drawable.selector_gray_arrow);
            }
            // Every text view in the row shares allow as its enabled state, so they switch
            // together.
            helper.getView(R.id.view_dash_line).setEnabled(allow);
            helper.getView(R.id.tv_name).setEnabled(allow);
            helper.getView(R.id.tv_rule).setEnabled(allow);
            helper.getView(R.id.tv_rule_detail).setEnabled(allow);
            helper.getView(R.id.tv_rule_detail_hint).setEnabled(allow);
            helper.getView(R.id.tv_validate_time).setEnabled(allow);
            helper.getView(R.id.tv_use_limit).setEnabled(allow);
            helper.setText(R.id.tv_name, couponPoJo.getVoucherName());
            helper.setText(R.id.tv_rule, String.format("规则：%s", couponPoJo.getVoucherRegulation()));
            // The expanded state selects the arrow and shows the detailed rule text; the collapsed
            // state unselects the arrow and hides the text.
            if (couponPoJo.isSsShowRuleDetail()) {
                helper.getView(R.id.iv_arrow).setSelected(true);
                helper.setGone(R.id.tv_rule_detail, false);
                helper.setText(R.id.tv_rule_detail, couponPoJo.getSsVoucherDetailRegulation());
            } else {
                helper.getView(R.id.iv_arrow).setSelected(false);
                helper.setGone(R.id.tv_rule_detail, true);
            }
            // If either bound is null or empty, only the label is shown, with no range.
            if (TextUtils.isEmpty(couponPoJo.getBeginTime()) || TextUtils.isEmpty(couponPoJo.getEndTime())) {
                helper.setText(R.id.tv_validate_time, "有效期");
            } else {
                // Each time keeps only the text before its first space, so a date-time value shows
                // just its date part.
                helper.setText(R.id.tv_validate_time, String.format("有效期 %s~%s", couponPoJo.getBeginTime().split(" ")[0], couponPoJo.getEndTime().split(" ")[0]));
            }
            helper.setText(R.id.tv_amount, BusinessUtil.formatMoney(couponPoJo.getVoucherMoney()));
            // A threshold of exactly 0 shows the no-threshold label; any other value shows the
            // spend-at-least message with the formatted amount.
            if (couponPoJo.getVoucherThreshold() == 0) {
                helper.setText(R.id.tv_use_limit, "无门槛");
            } else {
                helper.setText(R.id.tv_use_limit, String.format("满%s元可用", BusinessUtil.formatMoney(couponPoJo.getVoucherThreshold())));
            }
        }

    }
}
