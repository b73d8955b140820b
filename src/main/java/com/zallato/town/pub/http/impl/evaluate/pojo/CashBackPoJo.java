/*
 * Carries a cashback payload made of two order-level ratios and a list of products, each product
 * held in a nested SinglePoJo. Every getter and setter only reads or writes its field, with no
 * check, copy or derived value. A list passed to setProductList is the same object getProductList
 * returns, and both ratios stay 0 until they are set.
 */
package com.zallato.town.pub.http.impl.evaluate.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class CashBackPoJo {

    private int ratioAllAmountReturn;//全额返现比例(%)
    private int ratioOrderReturn;//订单返现比例
    /**
     * Null until setProductList is called, so code that iterates it must handle null as well as an
     * empty list.
     */
    private List<SinglePoJo> productList;

    public List<SinglePoJo> getProductList() {
        return productList;
    }

    public int getRatioAllAmountReturn() {
        return ratioAllAmountReturn;
    }

    public int getRatioOrderReturn() {
        return ratioOrderReturn;
    }

    public void setProductList(List<SinglePoJo> productList) {
        this.productList = productList;
    }

    public void setRatioAllAmountReturn(int ratioAllAmountReturn) {
        this.ratioAllAmountReturn = ratioAllAmountReturn;
    }

    public void setRatioOrderReturn(int ratioOrderReturn) {
        this.ratioOrderReturn = ratioOrderReturn;
    }

    /**
     * One product in the cashback list; it implements the adapter library's MultiItemEntity so
     * that a multi-item adapter can hold these rows.
     */
    public static class SinglePoJo implements MultiItemEntity {

        private float extraScore;//商品额外积分
        private String imagePath;//商品主图
        private int num;//数量
        /**
         * Only the unit price and the quantity are kept; no line total is stored or computed here.
         */
        private int price;//金额
        private String productId;//商品id
        private String productName;//商品名称
        private String projectIntroduce;//项目介绍
        private int ratioGoodsReturn;//返现比例(%)

        public float getExtraScore() {
            return extraScore;
        }

        public String getImagePath() {
            return imagePath;
        }

        public int getNum() {
            return num;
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

        public String getProjectIntroduce() {
            return projectIntroduce;
        }

        public int getRatioGoodsReturn() {
            return ratioGoodsReturn;
        }

        public void setExtraScore(float extraScore) {
            this.extraScore = extraScore;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setNum(int num) {
            this.num = num;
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

        public void setProjectIntroduce(String projectIntroduce) {
            this.projectIntroduce = projectIntroduce;
        }

        public void setRatioGoodsReturn(int ratioGoodsReturn) {
            this.ratioGoodsReturn = ratioGoodsReturn;
        }

        /**
         * Constant 0, so every product row reports the same view type and cannot be given its own
         * layout by setting a value.
         */
        @Override
        public int getItemType() {
            return 0;
        }
    }
}
