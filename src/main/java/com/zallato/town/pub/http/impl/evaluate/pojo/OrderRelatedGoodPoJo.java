/*
 * Holds one product line of an order as the evaluation screens receive it. This covers the order
 * and shop it belongs to, the product and its chosen spec, the quantity, the price and the
 * evaluated flag. All fields are plain getters and setters with no checks. Numeric fields read as
 * 0 and strings as null when the server leaves them out.
 */
package com.zallato.town.pub.http.impl.evaluate.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * @Description: 订单关联商品, one item of /ops/order/terminal/orderRelatedGoods: a product of the order,
 * as its evaluation lists it. price is in fen.
 */
public class OrderRelatedGoodPoJo implements MultiItemEntity, Serializable {
    private String orderId;//订单id
    private String productId;//商品id
    private String productName;//商品名称
    private String imagePath;//商品主图
    private String formatId;//规格id
    private String formatName;//规格名称
    private String shopId;
    /**
     * An int, so a missing quantity reads as 0 rather than null.
     */
    private int num;//数量
    /**
     * Stored in fen: 1999 fen is 19.99 yuan, so divide by 100 before showing yuan.
     */
    private int price;//金额(分)
    /**
     * Kept as the int flag the server sends; a missing field also reads as 0.
     */
    private int isEvaluate;//是否已评价

    public String getOrderId() {
        return orderId;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getFormatId() {
        return formatId;
    }

    public String getFormatName() {
        return formatName;
    }

    public String getShopId() {
        return shopId;
    }

    public int getNum() {
        return num;
    }

    public int getPrice() {
        return price;
    }

    public int getIsEvaluate() {
        return isEvaluate;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setFormatId(String formatId) {
        this.formatId = formatId;
    }

    public void setFormatName(String formatName) {
        this.formatName = formatName;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setIsEvaluate(int isEvaluate) {
        this.isEvaluate = isEvaluate;
    }

    @Override
    public int getItemType() {
        // Every item reports type 0, so an adapter mixing these with other item types must
        // register this row's layout under type 0.
        return 0;
    }
}
