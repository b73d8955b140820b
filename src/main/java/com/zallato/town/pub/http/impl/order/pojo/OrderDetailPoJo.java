/*
 * Holds the full detail of one order as a serializable value object. It has top-level order fields
 * plus separate lists for catering, car, hotel and ticket line items, hotel guests and payment
 * entries, each list typed by a nested static class. Nearly every accessor is a plain get or set
 * on its own field; the exceptions are getRealAmount and getPreAmount. Those two combine
 * realAmount, preAmount and voucherMoney on every read, moving the voucher-covered part of the
 * real amount over to the pre amount. So those getters do not return what the matching setters
 * stored, and callers never see the raw values through them.
 */
package com.zallato.town.pub.http.impl.order.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization of an instance works only if every non-null field value is serializable too.
 * That is why each nested item class also implements Serializable; ArrayList is serializable, so
 * the six lists are written together with the order.
 */
public class OrderDetailPoJo implements Serializable {

    private String id;
    private String orderCode;
    /**
     * An int defaults to 0 when nothing sets it, so a payType of 0 cannot be told apart from a
     * missing value.
     */
    private int payType;
    private String payTime;
    private String shopName;
    private String shopId;
    /**
     * amount is returned as stored, unlike realAmount and preAmount, which pass through the
     * voucher arithmetic in their getters.
     */
    private int amount;
    /**
     * Holds the raw value given to setRealAmount. getRealAmount and getPreAmount both read it, so
     * changing it moves value between those two results.
     */
    private int realAmount;
    private String status;
    private String orderTime;
    private String parkId;
    private String overdue;
    private String address;
    private String shopLogo;
    private String hotelPhone;
    private String oldOrderId;
    private String bussOrderId;
    private String ident;
    private String formatId;
    private String mobile;
    private String orderSource;
    private int payAmount;
    /**
     * voucherMoney is the only amount read by two derived getters. It is subtracted from
     * realAmount and its covered part (at most realAmount) is added to preAmount.
     */
    private int voucherMoney;
    private String num;
    /**
     * Raw value as set. getPreAmount adds the voucher-covered share of realAmount on top of it.
     */
    private int preAmount;
    private int balanceTrue;
    private int balanceFalse;
    private String formatName;
    private String evaluateStatus;
    private String url;
    private String extAtt;
    /**
     * The six list fields stay null until set. The getters hand back the same list object, so a
     * caller that edits a returned list edits this order's data.
     */
    private ArrayList<OrderPayInfoDTO> orderPayInfoDTOS;
    private ArrayList<HotelGuestInfoDTO> hotelGuestInfoDTOS;
    private ArrayList<CarOrderDetail> carOrderDetailDTOS;
    private ArrayList<HotelOrderDetail> hotelOrderDetailDTOS;
    private ArrayList<CaterOrderDetail> caterOrderDetailDTOS;
    private ArrayList<TicketOrderDetail> ticketOrderDetailDTOS;

    public String getAddress() {
        return address;
    }

    public int getAmount() {
        return amount;
    }

    public int getBalanceFalse() {
        return balanceFalse;
    }

    public int getBalanceTrue() {
        return balanceTrue;
    }

    public String getBussOrderId() {
        return bussOrderId;
    }

    public ArrayList<CarOrderDetail> getCarOrderDetailDTOS() {
        return carOrderDetailDTOS;
    }

    public ArrayList<CaterOrderDetail> getCaterOrderDetailDTOS() {
        return caterOrderDetailDTOS;
    }

    public String getEvaluateStatus() {
        return evaluateStatus;
    }

    public String getExtAtt() {
        return extAtt;
    }

    public String getFormatId() {
        return formatId;
    }

    public String getFormatName() {
        return formatName;
    }

    public ArrayList<HotelGuestInfoDTO> getHotelGuestInfoDTOS() {
        return hotelGuestInfoDTOS;
    }

    public ArrayList<HotelOrderDetail> getHotelOrderDetailDTOS() {
        return hotelOrderDetailDTOS;
    }

    public String getHotelPhone() {
        return hotelPhone;
    }

    public String getId() {
        return id;
    }

    public String getIdent() {
        return ident;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNum() {
        return num;
    }

    public String getOldOrderId() {
        return oldOrderId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public ArrayList<OrderPayInfoDTO> getOrderPayInfoDTOS() {
        return orderPayInfoDTOS;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getOverdue() {
        return overdue;
    }

    public String getParkId() {
        return parkId;
    }

    public int getPayAmount() {
        return payAmount;
    }

    public String getPayTime() {
        return payTime;
    }

    public int getPayType() {
        return payType;
    }

    /**
     * Equals preAmount + min(voucherMoney, realAmount), because subtracting max(voucherMoney -
     * realAmount, 0) from voucherMoney caps it at realAmount. With preAmount 100, voucherMoney 200
     * and realAmount 500 the result is 100 + 200 - 0 = 300. With voucherMoney 800 it is 100 + 800
     * - 300 = 600. For non-negative values this result plus getRealAmount() always sums to
     * preAmount + realAmount.
     */
    public int getPreAmount() {
        return preAmount + voucherMoney - Math.max(voucherMoney - realAmount, 0);
    }

    /**
     * Deducts the voucher from the stored real amount and floors the result at 0. With realAmount
     * 500 and voucherMoney 200 the result is 300. With voucherMoney 800 it is 0 instead of -300,
     * and the 500 that the voucher covers shows up in getPreAmount.
     */
    public int getRealAmount() {
        return Math.max(0, realAmount - voucherMoney);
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

    public String getStatus() {
        return status;
    }

    public ArrayList<TicketOrderDetail> getTicketOrderDetailDTOS() {
        return ticketOrderDetailDTOS;
    }

    public String getUrl() {
        return url;
    }

    public int getVoucherMoney() {
        return voucherMoney;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setBalanceFalse(int balanceFalse) {
        this.balanceFalse = balanceFalse;
    }

    public void setBalanceTrue(int balanceTrue) {
        this.balanceTrue = balanceTrue;
    }

    public void setBussOrderId(String bussOrderId) {
        this.bussOrderId = bussOrderId;
    }

    public void setCarOrderDetailDTOS(ArrayList<CarOrderDetail> carOrderDetailDTOS) {
        this.carOrderDetailDTOS = carOrderDetailDTOS;
    }

    public void setCaterOrderDetailDTOS(ArrayList<CaterOrderDetail> caterOrderDetailDTOS) {
        this.caterOrderDetailDTOS = caterOrderDetailDTOS;
    }

    public void setEvaluateStatus(String evaluateStatus) {
        this.evaluateStatus = evaluateStatus;
    }

    public void setExtAtt(String extAtt) {
        this.extAtt = extAtt;
    }

    public void setFormatId(String formatId) {
        this.formatId = formatId;
    }

    public void setFormatName(String formatName) {
        this.formatName = formatName;
    }

    public void setHotelGuestInfoDTOS(ArrayList<HotelGuestInfoDTO> hotelGuestInfoDTOS) {
        this.hotelGuestInfoDTOS = hotelGuestInfoDTOS;
    }

    public void setHotelOrderDetailDTOS(ArrayList<HotelOrderDetail> hotelOrderDetailDTOS) {
        this.hotelOrderDetailDTOS = hotelOrderDetailDTOS;
    }

    public void setHotelPhone(String hotelPhone) {
        this.hotelPhone = hotelPhone;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdent(String ident) {
        this.ident = ident;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setOldOrderId(String oldOrderId) {
        this.oldOrderId = oldOrderId;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderPayInfoDTOS(ArrayList<OrderPayInfoDTO> orderPayInfoDTOS) {
        this.orderPayInfoDTOS = orderPayInfoDTOS;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setOverdue(String overdue) {
        this.overdue = overdue;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public void setPayAmount(int payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    /**
     * Stores the raw value; passing getPreAmount() back in here would add the voucher share a
     * second time.
     */
    public void setPreAmount(int preAmount) {
        this.preAmount = preAmount;
    }

    /**
     * Stores the raw value; passing getRealAmount() back in here would subtract the voucher a
     * second time on the next read.
     */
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

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTicketOrderDetailDTOS(ArrayList<TicketOrderDetail> ticketOrderDetailDTOS) {
        this.ticketOrderDetailDTOS = ticketOrderDetailDTOS;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Changing the voucher after the amounts are set changes the next results of both
     * getRealAmount and getPreAmount; nothing is cached.
     */
    public void setVoucherMoney(int voucherMoney) {
        this.voucherMoney = voucherMoney;
    }

    /**
     * A catering line item. It also implements the adapter library's MultiItemEntity, whose
     * getItemType is how a multi-type list adapter picks a row layout for each entry.
     */
    public static class CaterOrderDetail implements Serializable, MultiItemEntity {
        /**
         * amount : 金额
         * productId : 菜品ID
         * orderId : 订单ID
         * price : 单价
         * productName : 菜品名称
         * avgPrice : 均价
         * score : 评价状态
         */

        private String productId;
        private String orderId;
        /**
         * price, amount and avgPrice are ints here, so an unset value reads as 0.
         * TicketOrderDetail keeps its amount as a String instead.
         */
        private int price;
        private int amount;
        private String productName;
        private int avgPrice;
        private String score;

        public int getAmount() {
            return amount;
        }

        public int getAvgPrice() {
            return avgPrice;
        }

        public String getOrderId() {
            return orderId;
        }

        public int getPrice() {
            return price;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getScore() {
            return score;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setAvgPrice(int avgPrice) {
            this.avgPrice = avgPrice;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setScore(String score) {
            this.score = score;
        }

        /**
         * Returns the constant 0, so every catering item reports the same view type and a
         * multi-type adapter treats all of them as a single kind of row.
         */
        @Override
        public int getItemType() {
            return 0;
        }
    }

    /**
     * A car parking line item. All of its fields are plain values with no derived getters.
     */
    public static class CarOrderDetail implements Serializable {
        /**
         * beginTime : 进场时间
         * orderId : 订单ID
         * parkId : 泊车ID
         * carNumber : 车牌
         * endTime : 出场时间
         */

        private String beginTime;
        private String orderId;
        private String parkId;
        /**
         * parkingTime is the only int here and reads 0 when unset; the times around it are kept as
         * unparsed Strings.
         */
        private int parkingTime;
        private String carNumber;
        private String endTime;

        public String getBeginTime() {
            return beginTime;
        }

        public String getCarNumber() {
            return carNumber;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getParkId() {
            return parkId;
        }

        public int getParkingTime() {
            return parkingTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public void setCarNumber(String carNumber) {
            this.carNumber = carNumber;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setParkId(String parkId) {
            this.parkId = parkId;
        }

        public void setParkingTime(int parkingTime) {
            this.parkingTime = parkingTime;
        }
    }

    /**
     * A hotel room line item. Its times are plain Strings, and its prices and day count are ints.
     */
    public static class HotelOrderDetail implements Serializable {
        /**
         * contactName : 联系人
         * mobile : 电话
         * orderId : 订单ID
         * price : 会员价
         * beginTime : 开始时间
         * productId : 房间ID
         * avgPrice : 日均价
         * numPeople : 入住人数
         * endTime : 离店时间
         * productName : 房间名称
         * stayDay : 入住天数
         * score : 入住时间
         */

        private String contactName;
        private String mobile;
        private String orderId;
        private int price;
        private String beginTime;
        private String productId;
        private int avgPrice;
        /**
         * numPeople is a String while stayDay is an int, so arithmetic on the guest count needs an
         * explicit parse first.
         */
        private String numPeople;
        private String endTime;
        private String productName;
        private int stayDay;
        private String score;

        public int getAvgPrice() {
            return avgPrice;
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

        public String getMobile() {
            return mobile;
        }

        public String getNumPeople() {
            return numPeople;
        }

        public String getOrderId() {
            return orderId;
        }

        public int getPrice() {
            return price;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getScore() {
            return score;
        }

        public int getStayDay() {
            return stayDay;
        }

        public void setAvgPrice(int avgPrice) {
            this.avgPrice = avgPrice;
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

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setNumPeople(String numPeople) {
            this.numPeople = numPeople;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setStayDay(int stayDay) {
            this.stayDay = stayDay;
        }

        /**
         * Holds one contact pair. Its accessor names follow the field spelling exactly, so any
         * name-based mapping must use that same spelling.
         */
        public static class People implements Serializable {
            private String mobie;
            private String contactName;

            public String getContactName() {
                return contactName;
            }

            public String getMobie() {
                return mobie;
            }

            public void setContactName(String contactName) {
                this.contactName = contactName;
            }

            public void setMobie(String mobie) {
                this.mobie = mobie;
            }
        }
    }

    /**
     * A ticket line item. Unlike the catering item it does not implement MultiItemEntity, and it
     * carries a picture url and a facility name.
     */
    public static class TicketOrderDetail implements Serializable {
        /**
         * amount : 数量
         * productId : 商品ID
         * orderId : 订单ID
         * price : 会员价
         * productName : 商品名称
         * facilityName : 场馆名称
         * avgPrice : 均价
         * url : 图片
         * score : 状态
         */

        private String productId;
        private String orderId;
        private int price;
        private String productName;
        private String facilityName;
        private int avgPrice;
        private String url;
        private String score;
        /**
         * amount is a String in this class but an int in CaterOrderDetail, so shared code cannot
         * treat the two amount values alike without converting one of them.
         */
        private String amount;

        public String getAmount() {
            return amount;
        }

        public int getAvgPrice() {
            return avgPrice;
        }

        public String getFacilityName() {
            return facilityName;
        }

        public String getOrderId() {
            return orderId;
        }

        public int getPrice() {
            return price;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getScore() {
            return score;
        }

        public String getUrl() {
            return url;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setAvgPrice(int avgPrice) {
            this.avgPrice = avgPrice;
        }

        public void setFacilityName(String facilityName) {
            this.facilityName = facilityName;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setUrl(String url) {
            this.url = url;
        }

    }

    /**
     * A guest attached to a hotel order. orderDetailId ties the guest to one hotel line item, and
     * orderId ties it to the order.
     */
    public static class HotelGuestInfoDTO implements Serializable {
        /**
         * contactName : 联系人
         * mobile : 手机号
         * orderDetailId : 子订单ID
         * orderId : 订单ID
         */

        private String contactName;
        private String idCard;
        private String mobile;
        private String orderDetailId;
        private String orderId;

        public String getContactName() {
            return contactName;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getMobile() {
            return mobile;
        }

        public String getOrderDetailId() {
            return orderDetailId;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setOrderDetailId(String orderDetailId) {
            this.orderDetailId = orderDetailId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }
    }

    /**
     * One payment entry of the order. Its two fields use boxed Integer, so each can be null when
     * the source omits it.
     */
    public static class OrderPayInfoDTO implements Serializable {

        /**
         * Both fields can be null, and unboxing a null into an int throws NullPointerException, so
         * callers must check before doing arithmetic.
         */
        private Integer payMoney;
        private Integer payWay;

        public Integer getPayMoney() {
            return payMoney;
        }

        public Integer getPayWay() {
            return payWay;
        }

        public void setPayMoney(Integer payMoney) {
            this.payMoney = payMoney;
        }

        public void setPayWay(Integer payWay) {
            this.payWay = payWay;
        }

    }

    /**
     * A recharge record. No field of OrderDetailPoJo holds one; it is nested here only for
     * grouping, and its getters return stored values unchanged.
     */
    public static class RechargeOrder implements Serializable {
        private String vipId;

        private int amount;
        /**
         * fakeMoney, realMoney and the other int amounts read 0 when the source leaves them out.
         */
        private int fakeMoney;
        private String mobile;
        private String orderSource;
        private String parkId;
        private int preAmount;
        private int realAmount;
        private int realMoney;
        private String rechargeTime;
        private String status;

        public int getAmount() {
            return amount;
        }

        public int getFakeMoney() {
            return fakeMoney;
        }

        public String getMobile() {
            return mobile;
        }

        public String getOrderSource() {
            return orderSource;
        }

        public String getParkId() {
            return parkId;
        }

        public int getPreAmount() {
            return preAmount;
        }

        public int getRealAmount() {
            return realAmount;
        }

        public int getRealMoney() {
            return realMoney;
        }

        public String getRechargeTime() {
            return rechargeTime;
        }

        public String getStatus() {
            return status;
        }

        public String getVipId() {
            return vipId;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setFakeMoney(int fakeMoney) {
            this.fakeMoney = fakeMoney;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setOrderSource(String orderSource) {
            this.orderSource = orderSource;
        }

        public void setParkId(String parkId) {
            this.parkId = parkId;
        }

        public void setPreAmount(int preAmount) {
            this.preAmount = preAmount;
        }

        public void setRealAmount(int realAmount) {
            this.realAmount = realAmount;
        }

        public void setRealMoney(int realMoney) {
            this.realMoney = realMoney;
        }

        public void setRechargeTime(String rechargeTime) {
            this.rechargeTime = rechargeTime;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setVipId(String vipId) {
            this.vipId = vipId;
        }
    }
}
