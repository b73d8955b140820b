/*
 * Holds one "also bought" goods row: the product id, name and image, an average price in whole fen
 * and a nested sales record. getItemType always returns 0. Both this class and its nested type are
 * Serializable, so a whole item can be put into a Bundle.
 */
package com.zallato.town.pub.http.impl.product.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * @Description: 推荐商品, one item of /ops/order/terminal/recommendGoods ("bought this, also bought"),
 * FoodDetailAdapter item type 0. The row shows imagePath, productName and avgPrice (fen) only while
 * fireGoodsInfoDTO, the goods' sales record, is present.
 */
public class RecommendGoodPoJo implements MultiItemEntity, Serializable {
    private String productId;//商品ID
    private String productName;
    private String imagePath;//商品图片
    /**
     * Whole fen, for example 3500 shows as 35.00 yuan.
     */
    private int avgPrice;//均价(分)
    /**
     * Null when the reply leaves it out, and the row reads that as "hide the price and image", so
     * code that builds items by hand must set it for them to show.
     */
    private FireGoodsInfoDTO fireGoodsInfoDTO;//商品销售信息

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getAvgPrice() {
        return avgPrice;
    }

    public FireGoodsInfoDTO getFireGoodsInfoDTO() {
        return fireGoodsInfoDTO;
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

    public void setAvgPrice(int avgPrice) {
        this.avgPrice = avgPrice;
    }

    public void setFireGoodsInfoDTO(FireGoodsInfoDTO fireGoodsInfoDTO) {
        this.fireGoodsInfoDTO = fireGoodsInfoDTO;
    }

    /**
     * A constant 0, so every recommendation uses the same row layout.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * 商品销售信息
     */
    public static class FireGoodsInfoDTO implements Serializable {
        /**
         * goodsId and goodsName come with the sales record itself and are kept apart from the
         * outer productId and productName.
         */
        private String goodsId;
        private String goodsName;
        /**
         * An int count of sales, 0 when the server sends none.
         */
        private int salesCnt;//销量

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public int getSalesCnt() {
            return salesCnt;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setSalesCnt(int salesCnt) {
            this.salesCnt = salesCnt;
        }
    }
}
