/*
 * Builds the POST request that saves a hotel order, returning true from isJSONParams so its
 * params, including the nested OrderDetailDTO, are flagged as a JSON body. The constructor fills
 * the sent fields, addMyParams copies them into the map on top of the base params, and the getters
 * and setters let a caller read or change them before sending. Because addMyParams reads the
 * fields when it runs, a setter called beforehand changes what goes out.
 */
package com.zallato.town.pub.http.impl.order;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;

import java.util.HashMap;

public class SaveHotelOrderRequest extends BaseRequest<String> {

    /**
     * Values meant for payType, but neither the constructor nor setPayType checks the argument
     * against them, so any int is accepted and sent.
     */
    public static final int PAY_TYPE_ONLINE = 1;
    public static final int PAY_TYPE_OFFLINE = 2;

    private int amount;
    private int realAmount;
    private String shopId;
    private String shopName;
    private String shopLogo;
    private String formatId;
    private int num;
    private String parkId;        //入园ID
    private OrderDetailDTO hotelOrderDetailDTO;
    private int payType;
    private String extAtt;

    public SaveHotelOrderRequest(int amount, int realAmount, String shopId, String shopName, String shopLogo, String formatId, int num, String parkId, OrderDetailDTO hotelOrderDetailDTO, int payType) {
        this.amount = amount;
        this.realAmount = realAmount;
        this.shopId = shopId;
        this.shopName = shopName;
        this.shopLogo = shopLogo;
        this.formatId = formatId;
        this.num = num;
        this.parkId = parkId;
        this.hotelOrderDetailDTO = hotelOrderDetailDTO;
        this.payType = payType;
    }

    @Override
    public String getUrlPath() {
        return "/ops/order/terminal/saveHotelOrder";
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        // Base params go in first, so any key that also appears below is overwritten by this
        // request's value, since HashMap.put replaces an existing entry.
        super.addMyParams(params);
        // Strings are added only when non-empty and the DTO only when non-null, so a missing shop
        // name or logo simply drops that key from the request.
        if (!TextUtils.isEmpty(shopId)){
            params.put("shopId",shopId);
        }
        if (!TextUtils.isEmpty(shopName)){
            params.put("shopName",shopName);
        }
        if (!TextUtils.isEmpty(shopLogo)){
            params.put("shopLogo",shopLogo);
        }
        if (!TextUtils.isEmpty(formatId)){
            params.put("formatId",formatId);
        }
        if (!TextUtils.isEmpty(parkId)){
            params.put("parkId",parkId);
        }
        if (hotelOrderDetailDTO != null){
            params.put("hotelOrderDetailDTO",hotelOrderDetailDTO);
        }
        // The int fields are always sent, even at their default of 0, because a primitive cannot
        // mark absence; a request built with num 0 still sends num=0.
        params.put("amount",amount);
        params.put("realAmount",realAmount);
        params.put("num",num);
        params.put("payType",payType);
    }

    public int getAmount() {
        return amount;
    }

    public String getFormatId() {
        return formatId;
    }

    public OrderDetailDTO getHotelOrderDetailDTO() {
        return hotelOrderDetailDTO;
    }

    public int getNum() {
        return num;
    }

    public String getParkId() {
        return parkId;
    }

    public int getPayType() {
        return payType;
    }

    public int getRealAmount() {
        return realAmount;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.POST;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public String getShopName() {
        return shopName;
    }

    /**
     * Setters only replace the stored field and recompute nothing, so changing amount leaves
     * realAmount, num and the DTO's price as they were.
     */
    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setFormatId(String formatId) {
        this.formatId = formatId;
    }

    public void setHotelOrderDetailDTO(OrderDetailDTO hotelOrderDetailDTO) {
        this.hotelOrderDetailDTO = hotelOrderDetailDTO;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setRealAmount(int realAmount) {
        this.realAmount = realAmount;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    @Override
    public boolean isJSONParams() {
        return true;
    }

    /**
     * Room booking detail carried whole as the value of hotelOrderDetailDTO. Its numeric fields
     * are boxed Integers and the rest are Strings, so any of them can be null. It has only the
     * default constructor and is filled through setters.
     */
    public static class OrderDetailDTO {
        private Integer     price;              //价格总计
        private String      productId;          //产品Id
        private String      productName;        //房间类型
        private Integer     stayDay;            //入住天数
        private Integer     numPeople;          //入住人数
        private String      rmtype;             //房间类型id
        private String      rateCode;           //价格类型id
        private String      hotelId;            //酒店ID
        private String      contactName;        //入住人
        private String      mobile;             //入住人手机号
        private String      beginTime;          //入住时间
        private String      endTime;            //离开时间

        /**
         * Prints all twelve fields in an order that differs from the declarations and quotes the
         * string values; an unset field appears as null, for example price=null or mobile='null'.
         */
        @Override
        public String toString() {
            return "OrderDetailDTO{" +
                    "productId='" + productId + '\'' +
                    ", productName='" + productName + '\'' +
                    ", price=" + price +
                    ", stayDay=" + stayDay +
                    ", numPeople=" + numPeople +
                    ", rmtype='" + rmtype + '\'' +
                    ", rateCode='" + rateCode + '\'' +
                    ", hotelId='" + hotelId + '\'' +
                    ", contactName='" + contactName + '\'' +
                    ", mobile='" + mobile + '\'' +
                    ", beginTime='" + beginTime + '\'' +
                    ", endTime='" + endTime + '\'' +
                    '}';
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getContactName() {
            return contactName;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getHotelId() {
            return hotelId;
        }

        public String getMobile() {
            return mobile;
        }

        public Integer getNumPeople() {
            return numPeople;
        }

        public Integer getPrice() {
            return price;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getRateCode() {
            return rateCode;
        }

        public String getRmtype() {
            return rmtype;
        }

        public Integer getStayDay() {
            return stayDay;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setHotelId(String hotelId) {
            this.hotelId = hotelId;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setNumPeople(Integer numPeople) {
            this.numPeople = numPeople;
        }

        public void setPrice(Integer price) {
            this.price = price;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setRateCode(String rateCode) {
            this.rateCode = rateCode;
        }

        public void setRmtype(String rmtype) {
            this.rmtype = rmtype;
        }

        public void setStayDay(Integer stayDay) {
            this.stayDay = stayDay;
        }
    }

}
