/*
 * Binds each DateItem to R.layout.item_date as one calendar cell. convert hides cells outside
 * their own month, then picks the label: a festival or solar term name, today/tomorrow/the day
 * after, or the day number. It then colours the cell in one of two modes chosen by showDays. A
 * positive value marks the next showDays days as bookable with a price hint. Zero or less shows
 * every non-past day in the normal colour and highlights check-in, check-out and in-between days
 * from dateType. The four colours are resolved once in the constructor.
 */
package com.zallato.town.pub.widget.date;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zallato.town.R;
import com.zallato.town.pub.util.BusinessUtil;
import com.cynetix.baselib.util.ResUtil;

import java.util.List;

public class DateItemAdapter extends BaseMultiItemQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, BaseViewHolder> {

    private Context mContext;

    // 颜色相关变量
    private int normalColor;
    private int grayColor;
    private int whiteColor;
    private int themeColor;
    /**
     * Length of the bookable window, counted from today by delta; 0 or less switches to range
     * mode.
     */
    private int showDays;
    /**
     * When true, today stays grey even inside the bookable window.
     */
    private boolean todayLimit;

    public DateItemAdapter(@Nullable List<com.chad.library.adapter.base.entity.MultiItemEntity> data, Context context, int showDays, boolean todayLimit) {
        super(data);
        this.showDays = showDays;
        this.todayLimit = todayLimit;
        normalColor = ResUtil.getColor(context, R.color.common_font_black_color);
        grayColor = ResUtil.getColor(context, R.color.common_font_gray_color);
        whiteColor = ResUtil.getColor(context, R.color.common_font_white_color);
        themeColor = ResUtil.getColor(context, R.color.common_font_theme_color);
        addItemType(0, R.layout.item_date);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, com.chad.library.adapter.base.entity.MultiItemEntity item) {
        switch (item.getItemType()) {
            case 0:
                DateItem dateItem = (DateItem) item;
                if (dateItem.isSelfMonth()) {
                    helper.setVisible(R.id.cl_container, true);
                } else {
                    helper.setVisible(R.id.cl_container, false);
                }
                //不可点逻辑开始
                helper.setVisible(R.id.tv_hint, false);
                // Name priority is solar term first, then lunar festival, then solar festival.
                if (dateItem.getElement() != null && (!TextUtils.isEmpty(dateItem.getElement().getSolarTerms())
                        || !TextUtils.isEmpty(dateItem.getElement().getLunarFestival())
                        || !TextUtils.isEmpty(dateItem.getElement().getSolarFestival()))) {//节假日
                    if (!TextUtils.isEmpty(dateItem.getElement().getSolarTerms())) {//节气
                        helper.setText(R.id.tv_name, dateItem.getElement().getSolarTerms());
                    } else if (!TextUtils.isEmpty(dateItem.getElement().getLunarFestival())) {//节假日
                        helper.setText(R.id.tv_name, dateItem.getElement().getLunarFestival());
                    } else {//节假日
                        helper.setText(R.id.tv_name, dateItem.getElement().getSolarFestival());
                    }
                } else {//日历数字
                    helper.setTextColor(R.id.tv_name, Color.parseColor("#6C341C"));
                    if (dateItem.getDelta() == 0) {
                        helper.setText(R.id.tv_name, "今天");
                    } else if (dateItem.getDelta() == 1) {
                        helper.setText(R.id.tv_name, "明天");
                    } else if (dateItem.getDelta() == 2) {
                        helper.setText(R.id.tv_name, "后天");
                    } else {
                        helper.setText(R.id.tv_name, dateItem.getIndex() + "");
                    }
                }
                // Every day starts grey and is upgraded below only if it qualifies.
                helper.setTextColor(R.id.tv_name, grayColor);
                if (dateItem.getDelta() >= 0) {
                    if (showDays > 0) {
                        // Example with showDays 7 and todayLimit true: delta 0 stays grey, deltas
                        // 1 to 6 get the normal colour and a price hint, and delta 7 and later
                        // stay grey, as do past days with a negative delta.
                        if (dateItem.getDelta() < showDays
                                && !dateItem.isForceNotClick()
                                && !(dateItem.getDelta() == 0 && todayLimit)) {
                            helper.setTextColor(R.id.tv_name, normalColor);
                            helper.setVisible(R.id.tv_hint, true);
                            // A negative price shows a suspended-sales notice instead of an
                            // amount.
                            if (dateItem.getPrice() < 0) {
                                helper.setText(R.id.tv_hint, "暂停售票");
                            } else {
                                helper.setText(R.id.tv_hint, String.format("¥%s", BusinessUtil.formatMoney(dateItem.getPrice())));
                            }
                            helper.setTextColor(R.id.tv_hint, themeColor);
                        }
                    } else {
                        // Range mode: every non-past day gets the normal colour and no price.
                        helper.setTextColor(R.id.tv_name, normalColor);
                    }
                }
                //不可点逻辑结束
                //区间逻辑开始
                if (showDays <= 0) {
                    //  0-标准日期 1-入住 2-离店 3-区间 4-入住/离店
                    if (dateItem.getDateType() == 1) {//入住
                        // Check-in, check-out (2) and combined (4) days share white text on the
                        // theme background and differ only in the hint.
                        helper.setVisible(R.id.tv_hint, true);
                        helper.setText(R.id.tv_hint, "入住");
                        helper.setTextColor(R.id.tv_name, whiteColor);
                        helper.setBackgroundColor(R.id.cl_container, ResUtil.getColor(mContext, R.color.common_theme));
                    } else if (dateItem.getDateType() == 2) {//离店
                        helper.setVisible(R.id.tv_hint, true);
                        helper.setText(R.id.tv_hint, "离店");
                        helper.setTextColor(R.id.tv_name, whiteColor);
                        helper.setBackgroundColor(R.id.cl_container, ResUtil.getColor(mContext, R.color.common_theme));
                    } else if (dateItem.getDateType() == 3) {//区间
                        helper.setVisible(R.id.tv_hint, false);
                        // In-between days keep their text colour and get a light fill with no
                        // hint.
                        helper.setBackgroundColor(R.id.cl_container, Color.parseColor("#FFDFCB"));
                    } else if (dateItem.getDateType() == 4) {//入离
                        helper.setVisible(R.id.tv_hint, true);
                        helper.setText(R.id.tv_hint, "入/离");
                        helper.setTextColor(R.id.tv_name, whiteColor);
                        helper.setBackgroundColor(R.id.cl_container, ResUtil.getColor(mContext, R.color.common_theme));
                    } else {//标准日期
                        helper.setVisible(R.id.tv_hint, false);
                        // Standard days reset to white, which clears any fill a recycled view kept
                        // from a range day.
                        helper.setBackgroundColor(R.id.cl_container, whiteColor);
                    }
                }
                //区间逻辑结束
                break;
        }

    }
}
