/*
 * Holds one room listing's detail, as returned by QueryHouseDetailRequest: room fields, the owning
 * hotel as a nested HotelDetailPoJo, a list of per-day prices and a list of discount entries. Most
 * members are plain getters and setters. The one derived value is getLeftAmt, which prefers the
 * per-day list over the stored leftAmt field. The two nested classes implement Serializable so
 * that a serialized HouseDetailPoJo can include its lists, and MultiItemEntity so that their items
 * can be shown in a multi-type adapter.
 */
package com.zallato.town.pub.http.impl.hotel.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zallato.town.pub.http.impl.common.pojo.FilePoJo;

import java.io.Serializable;
import java.util.List;

public class HouseDetailPoJo implements Serializable {

    private int isBreakfast; // 是否含早
    private int totalPriceDiscountsAmount; // 折扣总额
    private int support;
    /**
     * Null until set; the getter hands back this list itself, so any caller that edits it changes
     * this object.
     */
    private List<PriceDiscountsType> priceDiscountsTypes;
    private int isWindow; // 是否有窗
    private List<FilePoJo> fileDTOList;
    /**
     * When this list has entries, getLeftAmt ignores the leftAmt field and works from these
     * entries instead.
     */
    private List<DayPrice> dayPrice;
    /**
     * The nested hotel detail; its own getters supply the hotel name, location and phone, which
     * this class does not copy into its own fields.
     */
    private HotelDetailPoJo hotelDTO;
    private String id;
    private int occupancy; // 居住人数
    private String houseCode; // 房源编码
    private String bedType; // 床型编码
    private String houseName; // 房源名称
    private String houseFloor; // 所在楼层
    private String isNetwork; // 是否有网络
    private String houseArea; // 房屋面积
    private int isSmoking; // 是否可以吸烟
    private int price;
    /**
     * Read directly only when dayPrice is null or empty, although setLeftAmt still stores the
     * value in every case.
     */
    private int leftAmt; // 剩余房间数
    private float score; // 评分

    /**
     * One day's entry in dayPrice; its leftAmt feeds the minimum that the outer getLeftAmt
     * returns, and its getItemType returns the fixed value 0 for every instance.
     */
    public static class DayPrice implements MultiItemEntity, Serializable {
        private String date;
        private int price;
        private int extraNum;
        private int leftAmt;

        public String getDate() {
            return date;
        }

        public int getExtraNum() {
            return extraNum;
        }

        public int getLeftAmt() {
            return leftAmt;
        }

        public int getPrice() {
            return price;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setExtraNum(int extraNum) {
            this.extraNum = extraNum;
        }

        public void setLeftAmt(int leftAmt) {
            this.leftAmt = leftAmt;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        @Override
        public int getItemType() {
            return 0;
        }
    }

    /**
     * One entry of priceDiscountsTypes; nothing here links it to totalPriceDiscountsAmount, so the
     * outer total is not recomputed from these entries.
     */
    public static class PriceDiscountsType implements MultiItemEntity, Serializable {
        private int priceDiscountsAmount;  // 优惠额度
        private String priceDiscountsType; // 优惠类型
        private int extraNum;


        public int getExtraNum() {
            return extraNum;
        }

        public int getPriceDiscountsAmount() {
            return priceDiscountsAmount;
        }

        public String getPriceDiscountsType() {
            return priceDiscountsType;
        }

        public void setExtraNum(int extraNum) {
            this.extraNum = extraNum;
        }

        public void setPriceDiscountsAmount(int priceDiscountsAmount) {
            this.priceDiscountsAmount = priceDiscountsAmount;
        }

        public void setPriceDiscountsType(String priceDiscountsType) {
            this.priceDiscountsType = priceDiscountsType;
        }

        @Override
        public int getItemType() {
            return 0;
        }
    }

    public String getBedType() {
        return bedType;
    }

    public List<DayPrice> getDayPrice() {
        return dayPrice;
    }

    public List<FilePoJo> getFileDTOList() {
        return fileDTOList;
    }

    public HotelDetailPoJo getHotelDTO() {
        return hotelDTO;
    }

    public String getHouseArea() {
        return houseArea;
    }

    public String getHouseCode() {
        return houseCode;
    }

    public String getHouseFloor() {
        return houseFloor;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getId() {
        return id;
    }

    public int getIsBreakfast() {
        return isBreakfast;
    }

    public String getIsNetwork() {
        return isNetwork;
    }

    public int getIsSmoking() {
        return isSmoking;
    }

    public int getIsWindow() {
        return isWindow;
    }

    /**
     * Returns the smallest leftAmt across all dayPrice entries, which is the tightest day in the
     * list. Example: entries with 3, 1 and 2 give min(MAX_VALUE,3)=3, then min(3,1)=1, then
     * min(1,2)=1, so 1 is returned.
     */
    public int getLeftAmt() {
        // 判断是否有每日价格
        if (getDayPrice() != null && getDayPrice().size() > 0) {
            // 取每日剩余房间数中的最小值
            int minLeftAmt = Integer.MAX_VALUE;
            for (DayPrice dayPrice : getDayPrice()) {
                minLeftAmt = Math.min(minLeftAmt, dayPrice.getLeftAmt());
            }
            return minLeftAmt;
        } else {
            return leftAmt;
        }
    }

    public int getOccupancy() {
        return occupancy;
    }

    public int getPrice() {
        return price;
    }

    public List<PriceDiscountsType> getPriceDiscountsTypes() {
        return priceDiscountsTypes;
    }

    public float getScore() {
        return score;
    }

    public int getSupport() {
        return support;
    }

    public int getTotalPriceDiscountsAmount() {
        return totalPriceDiscountsAmount;
    }

    public void setBedType(String bedType) {
        this.bedType = bedType;
    }

    public void setDayPrice(List<DayPrice> dayPrice) {
        this.dayPrice = dayPrice;
    }

    public void setFileDTOList(List<FilePoJo> fileDTOList) {
        this.fileDTOList = fileDTOList;
    }

    public void setHotelDTO(HotelDetailPoJo hotelDTO) {
        this.hotelDTO = hotelDTO;
    }

    public void setHouseArea(String houseArea) {
        this.houseArea = houseArea;
    }

    public void setHouseCode(String houseCode) {
        this.houseCode = houseCode;
    }

    public void setHouseFloor(String houseFloor) {
        this.houseFloor = houseFloor;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsBreakfast(int isBreakfast) {
        this.isBreakfast = isBreakfast;
    }

    public void setIsNetwork(String isNetwork) {
        this.isNetwork = isNetwork;
    }

    public void setIsSmoking(int isSmoking) {
        this.isSmoking = isSmoking;
    }

    public void setIsWindow(int isWindow) {
        this.isWindow = isWindow;
    }

    public void setLeftAmt(int leftAmt) {
        this.leftAmt = leftAmt;
    }

    public void setOccupancy(int occupancy) {
        this.occupancy = occupancy;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setPriceDiscountsTypes(List<PriceDiscountsType> priceDiscountsTypes) {
        this.priceDiscountsTypes = priceDiscountsTypes;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setSupport(int support) {
        this.support = support;
    }

    public void setTotalPriceDiscountsAmount(int totalPriceDiscountsAmount) {
        this.totalPriceDiscountsAmount = totalPriceDiscountsAmount;
    }
}
