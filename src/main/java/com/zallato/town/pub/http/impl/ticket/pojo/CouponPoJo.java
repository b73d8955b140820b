/*
 * Models one coupon for a multi-item list. It combines server fields (validity times, ids, shop
 * and order data, voucher name, amount, rules, status, threshold) with four client flags for
 * selection, rule-detail display, usability and chosen state. It implements Parcelable:
 * writeToParcel writes every field in a fixed order, the Parcel constructor reads them back in
 * that same order, and CREATOR lets Android rebuild instances and arrays. Because the flags also
 * travel through the parcel, a rebuilt coupon keeps its selection and display state.
 */
package com.zallato.town.pub.http.impl.ticket.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CouponPoJo implements MultiItemEntity, Parcelable {

    /**
     * Client-side state, not taken from the voucher fields; it is parcelled as the first four
     * bytes, in this order.
     */
    private boolean ssSelected;
    private boolean ssShowRuleDetail;
    /**
     * Set through setCanUse and read through isCanUse; nothing in the class derives it from
     * voucherStatus or the dates.
     */
    private boolean isCanUse;
    private boolean isUseChoose;

    /**
     * Returns the raw value, which may be null, unlike getVoucherRegulation.
     */
    public String getSsVoucherDetailRegulation() {
        return ssVoucherDetailRegulation;
    }

    public void setSsVoucherDetailRegulation(String ssVoucherDetailRegulation) {
        this.ssVoucherDetailRegulation = ssVoucherDetailRegulation;
    }

    public boolean isSsSelected() {
        return ssSelected;
    }

    public void setSsSelected(boolean ssSelected) {
        this.ssSelected = ssSelected;
    }

    public boolean isSsShowRuleDetail() {
        return ssShowRuleDetail;
    }

    public void setSsShowRuleDetail(boolean ssShowRuleDetail) {
        this.ssShowRuleDetail = ssShowRuleDetail;
    }

    public boolean isCanUse() {
        return isCanUse;
    }

    public void setCanUse(boolean canUse) {
        isCanUse = canUse;
    }

    public boolean isUseChoose() {
        return isUseChoose;
    }

    public void setUseChoose(boolean useChoose) {
        isUseChoose = useChoose;
    }

    /**
     * The class keeps two rule texts: this one, with a plain getter, and voucherRegulation, whose
     * getter never returns null.
     */
    private String ssVoucherDetailRegulation;

    private String beginTime ;
    private String endTime ;
    private String id ;
    private String memberId ;
    private String parkId ;
    private String participationShopId ;//参与优惠店铺Id集合
    private String participationShopName ;//参与优惠店铺名称集合
    private String useOrderCode ;
    private String useOrderId ;
    private String useShopId ;        //":"使用店铺Id",
    private String useShopName ;      //":"使用店铺名称",
    private String useTime ;
    private String voucherId ;
    private int voucherMoney ;         //":"面值",
    private String voucherName ;      //":"名称",
    private String voucherRegulation ; //":"说明",
    private String voucherStatus ;    //":"状态(劵状态（0--已启用，1--已停用 2--已过期 3--已失效 4--已使用），如果是:“已启用”再判定时间是否在有效期内，确定具体状态)",
    private int voucherThreshold ;

    @Override
    public int getItemType() {
        // Always 0, so all coupons share one view type in a multi-item adapter.
        return 0;
    }



    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getParkId() {
        return parkId;
    }

    public String getParticipationShopId() {
        return participationShopId;
    }

    public String getParticipationShopName() {
        return participationShopName;
    }

    public String getUseOrderCode() {
        return useOrderCode;
    }

    public String getUseOrderId() {
        return useOrderId;
    }

    public String getUseShopId() {
        return useShopId;
    }

    public String getUseShopName() {
        return useShopName;
    }

    public String getUseTime() {
        return useTime;
    }

    public String getVoucherId() {
        return voucherId;
    }

    public int getVoucherMoney() {
        return voucherMoney;
    }

    public String getVoucherName() {
        return voucherName;
    }

    public String getVoucherRegulation() {
        // Maps null to an empty string, so callers can show or concatenate it without a null
        // check. The field itself keeps null, and writeToParcel writes that raw value.
        return voucherRegulation==null? "" :voucherRegulation;
    }

    public String getVoucherStatus() {
        return voucherStatus;
    }

    public int getVoucherThreshold() {
        return voucherThreshold;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public void setParticipationShopId(String participationShopId) {
        this.participationShopId = participationShopId;
    }

    public void setParticipationShopName(String participationShopName) {
        this.participationShopName = participationShopName;
    }

    public void setUseOrderCode(String useOrderCode) {
        this.useOrderCode = useOrderCode;
    }

    public void setUseOrderId(String useOrderId) {
        this.useOrderId = useOrderId;
    }

    public void setUseShopId(String useShopId) {
        this.useShopId = useShopId;
    }

    public void setUseShopName(String useShopName) {
        this.useShopName = useShopName;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    public void setVoucherId(String voucherId) {
        this.voucherId = voucherId;
    }

    public void setVoucherMoney(int voucherMoney) {
        this.voucherMoney = voucherMoney;
    }

    public void setVoucherName(String voucherName) {
        this.voucherName = voucherName;
    }

    public void setVoucherRegulation(String voucherRegulation) {
        this.voucherRegulation = voucherRegulation;
    }

    public void setVoucherStatus(String voucherStatus) {
        this.voucherStatus = voucherStatus;
    }

    public void setVoucherThreshold(int voucherThreshold) {
        this.voucherThreshold = voucherThreshold;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans go out as one byte each, 1 for true and 0 for false; the Parcel constructor
        // turns any nonzero byte back into true.
        dest.writeByte(this.ssSelected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.ssShowRuleDetail ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCanUse ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isUseChoose ? (byte) 1 : (byte) 0);
        // Strings are written by writeString, which keeps null, so a null field comes back as null
        // rather than an empty string.
        dest.writeString(this.ssVoucherDetailRegulation);
        dest.writeString(this.beginTime);
        dest.writeString(this.endTime);
        dest.writeString(this.id);
        dest.writeString(this.memberId);
        dest.writeString(this.parkId);
        dest.writeString(this.participationShopId);
        dest.writeString(this.participationShopName);
        dest.writeString(this.useOrderCode);
        dest.writeString(this.useOrderId);
        dest.writeString(this.useShopId);
        dest.writeString(this.useShopName);
        dest.writeString(this.useTime);
        dest.writeString(this.voucherId);
        // Ints sit between strings at fixed points. Reading them out of place shifts every later
        // field, so this order must mirror the constructor line for line.
        dest.writeInt(this.voucherMoney);
        dest.writeString(this.voucherName);
        dest.writeString(this.voucherRegulation);
        dest.writeString(this.voucherStatus);
        dest.writeInt(this.voucherThreshold);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, so adding a field means
     * inserting it at the same position in both methods. Example: ssSelected true is written as
     * byte 1, then read back as 1 != 0, giving true.
     */
    protected CouponPoJo(Parcel in) {
        this.ssSelected = in.readByte() != 0;
        this.ssShowRuleDetail = in.readByte() != 0;
        this.isCanUse = in.readByte() != 0;
        this.isUseChoose = in.readByte() != 0;
        this.ssVoucherDetailRegulation = in.readString();
        this.beginTime = in.readString();
        this.endTime = in.readString();
        this.id = in.readString();
        this.memberId = in.readString();
        this.parkId = in.readString();
        this.participationShopId = in.readString();
        this.participationShopName = in.readString();
        this.useOrderCode = in.readString();
        this.useOrderId = in.readString();
        this.useShopId = in.readString();
        this.useShopName = in.readString();
        this.useTime = in.readString();
        this.voucherId = in.readString();
        this.voucherMoney = in.readInt();
        this.voucherName = in.readString();
        this.voucherRegulation = in.readString();
        this.voucherStatus = in.readString();
        this.voucherThreshold = in.readInt();
    }

    /**
     * Android uses this static CREATOR to rebuild coupons from a parcel. createFromParcel
     * delegates to the protected constructor, and newArray allocates an array of the requested
     * size.
     */
    public static final Creator<CouponPoJo> CREATOR = new Creator<CouponPoJo>() {
        @Override
        public CouponPoJo createFromParcel(Parcel source) {
            return new CouponPoJo(source);
        }

        @Override
        public CouponPoJo[] newArray(int size) {
            return new CouponPoJo[size];
        }
    };
}
