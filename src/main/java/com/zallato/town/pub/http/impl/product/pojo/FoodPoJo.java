/*
 * Holds one recommended dish for a list row: its product and shop ids, name, short intro, a price
 * in whole fen and a list of photos. getItemType always returns 0, so it fits an adapter that
 * expects MultiItemEntity. Serializable lets it be put into a Bundle or Intent.
 */
package com.zallato.town.pub.http.impl.product.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zallato.town.pub.http.impl.common.pojo.FilePoJo;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 推荐菜品, one item of /ops/cater/queryRecmdFoodList (FoodAdapter item type 0). The first
 * of recmdPhotos is its cover; price is in fen.
 */
public class FoodPoJo implements MultiItemEntity, Serializable {
    private String productId;//商品ID
    private String productName;
    private String abbName;//简介
    private String shopId;
    /**
     * Whole fen, so 899 is shown as 8.99 yuan.
     */
    private int price;//价格(分)
    /**
     * Null or empty when the dish has no photos, so reading the cover needs a size check first.
     */
    private List<FilePoJo> recmdPhotos;//推荐图片

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getAbbName() {
        return abbName;
    }

    public String getShopId() {
        return shopId;
    }

    public int getPrice() {
        return price;
    }

    public List<FilePoJo> getRecmdPhotos() {
        return recmdPhotos;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setAbbName(String abbName) {
        this.abbName = abbName;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setRecmdPhotos(List<FilePoJo> recmdPhotos) {
        this.recmdPhotos = recmdPhotos;
    }

    /**
     * A constant 0 for every item, so all dishes share one row layout.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
