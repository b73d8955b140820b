/*
 * Holds one date cell of a price calendar list. The two-argument constructor sets the date and the
 * offline price, and setters change the two extra values and the cell's selected and enabled flags
 * after creation.
 */
package com.zallato.town.pub.http.impl.ticket.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CalendarPricePoJo implements MultiItemEntity {

    public static  final int TYPE_ONLINE = 0;

    @Override
    public int getItemType() {
        // Always 0, so every entry maps to a single view type in a multi-item adapter.
        return TYPE_ONLINE;
    }

    public int getExtAtt() {
        return extAtt;
    }

    public void setExtAtt(int extAtt) {
        this.extAtt = extAtt;
    }

    private int extAtt;         //在线绑定金额
    private int extraType;      //日历选项类型

    public int getExtraType() {
        return extraType;
    }

    public void setExtraType(int extraType) {
        this.extraType = extraType;
    }

    /**
     * Defaults to false, so new entries start unselected.
     */
    private boolean ExtraSelected;          //日历选项选中状态
    /**
     * Starts true through this initializer, so both constructors, including the no-argument one,
     * produce an enabled entry.
     */
    private boolean extraEnable = true;     //日历选项可用状态

    public boolean isExtraEnable() {
        return extraEnable;
    }

    public void setExtraEnable(boolean extraEnable) {
        this.extraEnable = extraEnable;
    }

    private String beginDate;       //时间
    private int offlinePrice;   //线下产品价格（日历界面左上角价格）。


    public CalendarPricePoJo(String beginDate, int offlinePrice) {
        this.beginDate = beginDate;
        this.offlinePrice = offlinePrice;
        this.extraEnable = true;
    }

    public CalendarPricePoJo() {
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public int getOfflinePrice() {
        return offlinePrice;
    }

    public void setOfflinePrice(int offlinePrice) {
        this.offlinePrice = offlinePrice;
    }

    public boolean isExtraSelected() {
        return ExtraSelected;
    }

    public void setExtraSelected(boolean extraSelected) {
        ExtraSelected = extraSelected;
    }
}
