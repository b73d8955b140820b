/*
 * Carries one dish's detail page data. The product and pricing fields (productName, price,
 * feeTypeName, support, introduction, fileDTOList) fill the page body. The shop fields (shopId,
 * shopName, shopTag, formatId, telephone) link out to the shop. id and productId are kept as two
 * separate values. Any field the reply omits stays null, or 0 for the ints.
 */
package com.zallato.town.pub.http.impl.product.pojo;

import com.zallato.town.pub.http.impl.common.pojo.FilePoJo;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 菜品(餐饮商品)详情, the "data" of /ops/cater/queryCaterDetail.
 * price is in fen (BusinessUtil.formatMoney); formatId and shopId lead to the shop on the map and to
 * its evaluations.
 */
public class CaterDetailPoJo implements Serializable {
    private String id;
    private String productId;//商品ID
    private String productName;//菜品名称
    /**
     * Together with formatId this is what the page passes on to open the shop and its evaluations,
     * so both must be present for those links.
     */
    private String shopId;//商铺ID
    private String shopName;
    private String shopTag;//商铺标签
    private String formatId;//业态ID
    /**
     * A string, so leading zeros, area codes and separators survive as the server wrote them.
     */
    private String telephone;
    /**
     * Whole fen in an int: 1250 means 12.50 yuan once divided by 100, and the largest value it can
     * hold is 2147483647 fen, about 21.47 million yuan.
     */
    private int price;//价格(分)
    /**
     * The unit the price is quoted per, shown next to it; it is not used in any arithmetic.
     */
    private String feeTypeName;//计价单位
    /**
     * A plain count, 0 when absent.
     */
    private int support;//点赞数
    private String introduction;
    /**
     * Null when the reply has no pictures, so callers check it before reading its first element.
     */
    private List<FilePoJo> fileDTOList;//菜品图片

    public String getId() {
        return id;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopTag() {
        return shopTag;
    }

    public String getFormatId() {
        return formatId;
    }

    public String getTelephone() {
        return telephone;
    }

    public int getPrice() {
        return price;
    }

    public String getFeeTypeName() {
        return feeTypeName;
    }

    public int getSupport() {
        return support;
    }

    public String getIntroduction() {
        return introduction;
    }

    public List<FilePoJo> getFileDTOList() {
        return fileDTOList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopTag(String shopTag) {
        this.shopTag = shopTag;
    }

    public void setFormatId(String formatId) {
        this.formatId = formatId;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setFeeTypeName(String feeTypeName) {
        this.feeTypeName = feeTypeName;
    }

    public void setSupport(int support) {
        this.support = support;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setFileDTOList(List<FilePoJo> fileDTOList) {
        this.fileDTOList = fileDTOList;
    }
}
