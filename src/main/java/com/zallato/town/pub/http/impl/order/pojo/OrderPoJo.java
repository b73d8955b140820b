/*
 * Holds one order as a plain data object: the customer, shop, amounts, times and status are fields
 * set through setters. Most getters return their field unchanged, but getHeadImg, getPreAmount and
 * getRealAmount compute their result on each read, so a value read back can differ from the value
 * set. The voucher arithmetic in the last two splits realAmount between a voucher-covered share
 * and a remainder. Three nested detail types, for a ticket, a hotel stay and a list of catering
 * items, hang off the order as fields. getItemType lets the order sit in a multi-item list
 * adapter.
 */
package com.zallato.town.pub.http.impl.order.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zallato.town.pub.util.BusinessUtil;

import java.util.List;

public class OrderPoJo implements MultiItemEntity {
    private String id;
    private String bussOrderId;
    private String orderCode;
    private String nickName;//用户昵称
    private String mobile;//用户手机号
    private String headImg;
    private String oldOrderId;
    private String parkId;

    private String shopName;//商家名称
    private String shopLogo;
    private String shopId;
    private String projectName;//项目名称
    private String description;
    private String overdue;
    private int payType;//用哪种支付方式支付了订单

    private int num;//商品数量
    private int amount;//订单金额
    /**
     * This is the raw amount before the voucher. getRealAmount subtracts the voucher from it, and
     * getPreAmount uses it to cap the voucher share it adds.
     */
    private int realAmount;
    /**
     * This is subtracted in getRealAmount and added, capped, in getPreAmount, so changing it moves
     * value between those two getters.
     */
    private int voucherMoney;//优惠券额度

    private String orderTime;
    private String payTime;//支付时间
    private String orderSource;

    private String status;//订单状态
    private String evaluateStatus;//评价状态

    private TicketOrderDetail ticketOrderDetailDTO;//景区客票信息
    private HotelOrderDetail hotelOrderDetailDTO;//酒店月客房信息
    /**
     * This list is stored and handed out by reference, and stays null until
     * setCaterOrderDetailDTOS is called.
     */
    private List<CaterOrderDetail> caterOrderDetailDTOS;//餐饮商品列表
    private String url;//跳转链接
    /**
     * Returned as stored; it takes no part in the voucher arithmetic.
     */
    private int payAmount;
    /**
     * This is the base value that getPreAmount adds the covered part of the voucher to. When
     * voucherMoney and realAmount are both zero or more, the getter returns this value plus the
     * smaller of the two.
     */
    private int preAmount;
    private String ident;//订单标识

    private String hotelPhone;
    private int orderAmountReturn;

    /**
     * Every order reports type 0, so a multi-item adapter given a list of these shows all of them
     * with the same row type.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    public int getAmount() {
        return amount;
    }

    public String getBussOrderId() {
        return bussOrderId;
    }

    /**
     * Returns the stored list itself, so adding or removing items through it changes this order.
     */
    public List<CaterOrderDetail> getCaterOrderDetailDTOS() {
        return caterOrderDetailDTOS;
    }

    public String getDescription() {
        return description;
    }

    public String getEvaluateStatus() {
        return evaluateStatus;
    }

    public String getHeadImg() {
        // The image path is kept as set and passed through BusinessUtil.toThumbnailUrl on every
        // read, so callers never get the stored value back from this getter.
        return BusinessUtil.toThumbnailUrl(headImg);
    }

    public HotelOrderDetail getHotelOrderDetailDTO() {
        return hotelOrderDetailDTO;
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

    public String getNickName() {
        return nickName;
    }

    public int getNum() {
        return num;
    }

    public String getOldOrderId() {
        return oldOrderId;
    }

    public int getOrderAmountReturn() {
        return orderAmountReturn;
    }

    public String getOrderCode() {
        return orderCode;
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

    // adds the voucher, but only the part of it that the real amount covers
    public int getPreAmount() {
        // The added part works out to min(voucherMoney, realAmount). With preAmount 100,
        // voucherMoney 500 and realAmount 300, this is 100 + 500 - 200 = 400. With voucherMoney
        // 200, it is 100 + 200 - 0 = 300.
        return preAmount + voucherMoney - Math.max(voucherMoney - realAmount, 0);
    }

    public String getProjectName() {
        return projectName;
    }

    // real amount minus the voucher, never below zero
    public int getRealAmount() {
        // With realAmount 300 and voucherMoney 200, this returns 100. With voucherMoney 500, it
        // returns 0 instead of -200. For non-negative inputs, this result plus the voucher share
        // that getPreAmount adds always sums back to realAmount (100 + 200 or 0 + 300).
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

    public TicketOrderDetail getTicketOrderDetailDTO() {
        return ticketOrderDetailDTO;
    }

    public String getUrl() {
        return url;
    }

    public int getVoucherMoney() {
        return voucherMoney;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setBussOrderId(String bussOrderId) {
        this.bussOrderId = bussOrderId;
    }

    public void setCaterOrderDetailDTOS(List<CaterOrderDetail> caterOrderDetailDTOS) {
        this.caterOrderDetailDTOS = caterOrderDetailDTOS;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEvaluateStatus(String evaluateStatus) {
        this.evaluateStatus = evaluateStatus;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setHotelOrderDetailDTO(HotelOrderDetail hotelOrderDetailDTO) {
        this.hotelOrderDetailDTO = hotelOrderDetailDTO;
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

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOldOrderId(String oldOrderId) {
        this.oldOrderId = oldOrderId;
    }

    public void setOrderAmountReturn(int orderAmountReturn) {
        this.orderAmountReturn = orderAmountReturn;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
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
     * This stores only the base. The next getPreAmount call adds the covered voucher share on top.
     */
    public void setPreAmount(int preAmount) {
        this.preAmount = preAmount;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    /**
     * This stores the amount before the voucher, so getRealAmount right after it returns the
     * discounted figure, not this argument.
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

    public void setTicketOrderDetailDTO(TicketOrderDetail ticketOrderDetailDTO) {
        this.ticketOrderDetailDTO = ticketOrderDetailDTO;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * This changes what both getRealAmount and getPreAmount return afterwards, since neither
     * caches a result.
     */
    public void setVoucherMoney(int voucherMoney) {
        this.voucherMoney = voucherMoney;
    }

    /**
     * One catering line. Here amount is a quantity held next to a separate unit price, and nothing
     * in this class multiplies them into a line total.
     */
    public static class CaterOrderDetail {
        private String productId;
        private String productName;//商品名称
        private int amount;//商品数量
        private int price;//商品价格

        public int getAmount() {
            return amount;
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

        public void setAmount(int amount) {
            this.amount = amount;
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
    }

    /**
     * The stay dates and stayDay are all strings, and no code here ties stayDay to the span
     * between beginTime and endTime.
     */
    public static class HotelOrderDetail {
        private String beginTime;
        private String endTime;
        private String productName;
        private String stayDay;

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getProductName() {
            return productName;
        }

        public String getStayDay() {
            return stayDay;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setStayDay(String stayDay) {
            this.stayDay = stayDay;
        }
    }

    /**
     * Here amount is a String, unlike the int amount fields of the order and the catering line, so
     * callers must parse it before doing any arithmetic.
     */
    public static class TicketOrderDetail {
        private String beginTime;
        private String endTime;
        private String facilityName;
        private String amount;

        public String getAmount() {
            return amount;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getFacilityName() {
            return facilityName;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setFacilityName(String facilityName) {
            this.facilityName = facilityName;
        }
    }

}
