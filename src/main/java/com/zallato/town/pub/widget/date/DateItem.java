/*
 * Holds the data for one calendar cell that DateItemAdapter binds: the date, its festival details,
 * its price and its place in a check-in/check-out range. Every instance reports item type 0, the
 * type both date adapters register a layout for.
 */
package com.zallato.town.pub.widget.date;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.Calendar;

public class DateItem implements MultiItemEntity {
    @Override
    public int getItemType() {
        return 0;
    }

    private Calendar calendar;
    /**
     * Supplies solar term, lunar festival and solar festival names; when any of them is non-empty,
     * DateItemAdapter shows it instead of the day number.
     */
    private SimpleCalendar.Element element;
    /**
     * Shown as the label when delta is not 0, 1 or 2.
     */
    private int index;  //日期
    /**
     * In DateItemAdapter a negative price shows a suspended-sales notice; any other value is
     * formatted by BusinessUtil.formatMoney.
     */
    private int price;
    private int position;  //位置索引
    /**
     * DateItemAdapter labels 0, 1 and 2 as today, tomorrow and the day after, and never marks a
     * negative value as bookable.
     */
    private int delta;
    /**
     * Only read when the adapter's showDays is 0 or less.
     */
    private int dateType;  //0-标准日期 1-入住 2-离店 3-区间 4-入住/离店
    private int monthIndex;  //区分显示月份
    private String monthTitle;
    /**
     * false hides the cell's container.
     */
    private boolean isSelfMonth; //true属于当前月份，false表示不属于这个月份区间
    /**
     * Keeps a day inside the bookable window from getting the normal colour and price hint.
     */
    private boolean forceNotClick;  //强制不可以点
    private String vacation;

    public Calendar getCalendar() {
        return calendar;
    }

    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    public SimpleCalendar.Element getElement() {
        return element;
    }

    public void setElement(SimpleCalendar.Element element) {
        this.element = element;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getDelta() {
        return delta;
    }

    public void setDelta(int delta) {
        this.delta = delta;
    }

    public int getDateType() {
        return dateType;
    }

    public void setDateType(int dateType) {
        this.dateType = dateType;
    }

    public int getMonthIndex() {
        return monthIndex;
    }

    public void setMonthIndex(int monthIndex) {
        this.monthIndex = monthIndex;
    }

    public String getMonthTitle() {
        return monthTitle;
    }

    public void setMonthTitle(String monthTitle) {
        this.monthTitle = monthTitle;
    }

    public boolean isSelfMonth() {
        return isSelfMonth;
    }

    public void setSelfMonth(boolean selfMonth) {
        isSelfMonth = selfMonth;
    }

    public boolean isForceNotClick() {
        return forceNotClick;
    }

    public void setForceNotClick(boolean forceNotClick) {
        this.forceNotClick = forceNotClick;
    }

    public String getVacation() {
        return vacation;
    }

    public void setVacation(String vacation) {
        this.vacation = vacation;
    }
}
