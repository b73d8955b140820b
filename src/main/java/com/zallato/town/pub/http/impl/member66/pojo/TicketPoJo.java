/*
 * Serializable ticket record that also implements MultiItemEntity so it can be fed to a
 * BaseRecyclerViewAdapterHelper multi-type adapter. It holds integer prices and balances, shelf
 * times as raw strings, descriptive text, integer validity and flag codes, and two boolean flags.
 * Every field is a primitive or a String, so default Java serialization covers the whole object,
 * for example when passed in an Android Bundle. Accessors only store and return values; nothing
 * here derives one field from another.
 */
package com.zallato.town.pub.http.impl.member66.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class TicketPoJo implements Serializable, MultiItemEntity {
    /**
     * The price and balance fields are plain ints passed through unchanged; no unit scaling or
     * rounding is done in this class.
     */
    private int appPrice;
    private int balanceFalse;
    private int balanceTrue;
    private String id;
    /**
     * Both booleans carry an is prefix, but their accessors are isLowest/setLowest and
     * isSelected/setSelected, so a tool that derives property names from JavaBeans accessors sees
     * lowest and selected, not isLowest and isSelected.
     */
    private boolean isLowest;
    private boolean isSelected;
    private int maxPerson;
    /**
     * Shelf times are kept as the strings received; no parsing or comparison with the current time
     * happens here.
     */
    private String offShelfTime;
    private int offlinePrice;
    private String onShelfTime;
    private int programPrice;
    private String projectDetail;
    private String projectIntroduce;
    /**
     * An int code whose values are not interpreted anywhere in this class.
     */
    private int termValidity;//时效性
    private int ticketFlag;//票类型
    private String ticketName;//名称
    private String ticketNo;
    private String ticketSubtitle;
    private String ticketTitle;

    public int getAppPrice() {
        return this.appPrice;
    }

    public int getBalanceFalse() {
        return this.balanceFalse;
    }

    public int getBalanceTrue() {
        return this.balanceTrue;
    }

    public String getId() {
        return this.id;
    }

    /**
     * Returns the constant 0 whatever the ticket's fields hold, so a multi-type adapter puts every
     * TicketPoJo in the one view type registered under 0; ticketFlag and the other fields play no
     * part in picking a layout.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    public int getMaxPerson() {
        return this.maxPerson;
    }

    public String getOffShelfTime() {
        return this.offShelfTime;
    }

    public int getOfflinePrice() {
        return this.offlinePrice;
    }

    public String getOnShelfTime() {
        return this.onShelfTime;
    }

    public int getProgramPrice() {
        return this.programPrice;
    }

    public String getProjectDetail() {
        return this.projectDetail;
    }

    public String getProjectIntroduce() {
        return this.projectIntroduce;
    }

    public int getTermValidity() {
        return this.termValidity;
    }

    public int getTicketFlag() {
        return this.ticketFlag;
    }

    public String getTicketName() {
        return this.ticketName;
    }

    public String getTicketNo() {
        return this.ticketNo;
    }

    public String getTicketSubtitle() {
        return this.ticketSubtitle;
    }

    public String getTicketTitle() {
        return this.ticketTitle;
    }

    public boolean isLowest() {
        return this.isLowest;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    public void setAppPrice(int appPrice) {
        this.appPrice = appPrice;
    }

    public void setBalanceFalse(int balanceFalse) {
        this.balanceFalse = balanceFalse;
    }

    public void setBalanceTrue(int balanceTrue) {
        this.balanceTrue = balanceTrue;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Writes the isLowest field; the boolean parameter name drops the is prefix.
     */
    public void setLowest(boolean lowest) {
        this.isLowest = lowest;
    }

    public void setMaxPerson(int maxPerson) {
        this.maxPerson = maxPerson;
    }

    public void setOffShelfTime(String offShelfTime) {
        this.offShelfTime = offShelfTime;
    }

    public void setOfflinePrice(int offlinePrice) {
        this.offlinePrice = offlinePrice;
    }

    public void setOnShelfTime(String onShelfTime) {
        this.onShelfTime = onShelfTime;
    }

    public void setProgramPrice(int programPrice) {
        this.programPrice = programPrice;
    }

    public void setProjectDetail(String projectDetail) {
        this.projectDetail = projectDetail;
    }

    public void setProjectIntroduce(String projectIntroduce) {
        this.projectIntroduce = projectIntroduce;
    }

    /**
     * Writes the isSelected field; nothing in this class changes it except this setter.
     */
    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    public void setTermValidity(int termValidity) {
        this.termValidity = termValidity;
    }

    public void setTicketFlag(int ticketFlag) {
        this.ticketFlag = ticketFlag;
    }

    public void setTicketName(String ticketName) {
        this.ticketName = ticketName;
    }

    public void setTicketNo(String ticketNo) {
        this.ticketNo = ticketNo;
    }

    public void setTicketSubtitle(String ticketSubtitle) {
        this.ticketSubtitle = ticketSubtitle;
    }

    public void setTicketTitle(String ticketTitle) {
        this.ticketTitle = ticketTitle;
    }
}
