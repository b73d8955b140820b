/*
 * Holds one review record: the reviewer, the shop and order it belongs to, its scores, photos,
 * like data and cashback ratio. It implements Serializable, so it can be written with Java
 * serialization, and MultiItemEntity, so it can sit in a multi-item list. Unlike the other view
 * models here, its view type comes from a settable field, so one list can mix review rows with
 * other layouts. Most scores are Strings, so callers must parse them before doing arithmetic. All
 * accessors are plain reads and writes.
 */
package com.zallato.town.pub.http.impl.evaluate.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zallato.town.pub.http.impl.common.pojo.FilePoJo;
import com.zallato.town.pub.http.impl.home.pojo.ShopPoJo;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding or removing
 * fields then stops older serialized instances from being read back.
 */
public class EvaluatePoJo implements Serializable, MultiItemEntity {

    private String id;//商品评论主键
    private String nickName;//用户昵称
    private String mobile;//手机号码
    private String memberId;//用户主键
    private String shopId;//商户主键
    private String shopName;//商户名称
    private String orderId;//订单主键
    /**
     * Kept as a String with no stated meaning, separate from supportStatus; the two are stored and
     * returned independently.
     */
    private String isSupport;
    private int supportNum;//点赞数
    private String evaluateTime;//评价时间
    private String formatId;//规格id
    private String formatName;//规格名称
    private String evaluateScore;//总体评分
    private String content; //评论内容
    /**
     * Java serialization writes this list and shopInfo along with the record, so when they are
     * non-null their runtime types must be Serializable, or writing fails with
     * NotSerializableException.
     */
    private List<FilePoJo> evaluatePhotos;//评价照片
    private String supportStatus; //点赞状态
    private String orderSource;//订单来源
    /**
     * Stored apart from evaluateScore, goodsScore and shopServiceScore; nothing here keeps them in
     * step.
     */
    private String score;
    private ShopPoJo shopInfo;//商户信息
    private String goodsScore;//商品评分
    private String shopServiceScore;//服务评分
    /**
     * A raw List, so the compiler does not check its element type, and callers must cast each
     * element when they read it.
     */
    private List goodsScoreList;//评分标题列表
    private int memberLevel;//会员等级
    private int commentNum;//评论数
    private boolean vip;// 是否vip
    /**
     * Only 0 and 1 are described, but any other int is accepted unchecked.
     */
    private int isAnonymous;// 0：不匿名 1：匿名
    /**
     * Starts at 0, the same value the constant-type classes in this package return.
     */
    private int itemType=0;//视图布局
    private String url;
    private int orderCashReturn;//订单返现比例

    public int getCommentNum() {
        return commentNum;
    }

    public String getContent() {
        return content;
    }

    public List<FilePoJo> getEvaluatePhotos() {
        return evaluatePhotos;
    }

    public String getEvaluateScore() {
        return evaluateScore;
    }

    public String getEvaluateTime() {
        return evaluateTime;
    }

    public String getFormatId() {
        return formatId;
    }

    public String getFormatName() {
        return formatName;
    }

    public String getGoodsScore() {
        return goodsScore;
    }

    public List getGoodsScoreList() {
        return goodsScoreList;
    }

    public String getId() {
        return id;
    }

    public int getIsAnonymous() {
        return isAnonymous;
    }

    public String getIsSupport() {
        return isSupport;
    }

    /**
     * Returns the stored field rather than a constant, so the type follows the latest setItemType
     * call.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public String getMemberId() {
        return memberId;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public int getOrderCashReturn() {
        return orderCashReturn;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public String getScore() {
        return score;
    }

    public String getShopId() {
        return shopId;
    }

    public ShopPoJo getShopInfo() {
        return shopInfo;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopServiceScore() {
        return shopServiceScore;
    }

    public int getSupportNum() {
        return supportNum;
    }

    public String getSupportStatus() {
        return supportStatus;
    }

    public String getUrl() {
        return url;
    }

    public boolean isVip() {
        return vip;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEvaluatePhotos(List<FilePoJo> evaluatePhotos) {
        this.evaluatePhotos = evaluatePhotos;
    }

    public void setEvaluateScore(String evaluateScore) {
        this.evaluateScore = evaluateScore;
    }

    public void setEvaluateTime(String evaluateTime) {
        this.evaluateTime = evaluateTime;
    }

    public void setFormatId(String formatId) {
        this.formatId = formatId;
    }

    public void setFormatName(String formatName) {
        this.formatName = formatName;
    }

    public void setGoodsScore(String goodsScore) {
        this.goodsScore = goodsScore;
    }

    public void setGoodsScoreList(List goodsScoreList) {
        this.goodsScoreList = goodsScoreList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsAnonymous(int isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

    public void setIsSupport(String isSupport) {
        this.isSupport = isSupport;
    }

    /**
     * The new value is returned the next time getItemType is called; nothing here tells an adapter
     * that the value changed.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOrderCashReturn(int orderCashReturn) {
        this.orderCashReturn = orderCashReturn;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopInfo(ShopPoJo shopInfo) {
        this.shopInfo = shopInfo;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopServiceScore(String shopServiceScore) {
        this.shopServiceScore = shopServiceScore;
    }

    public void setSupportNum(int supportNum) {
        this.supportNum = supportNum;
    }

    public void setSupportStatus(String supportStatus) {
        this.supportStatus = supportStatus;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }
}
