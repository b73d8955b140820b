/*
 * Builds the JSON POST that publishes an order evaluation: text fields, an anonymity flag,
 * per-title scores, per-product scores, score title ids and photos. The constructor only stores
 * its arguments, and addMyParams decides what reaches the parameter map. The nested ScoreTitle and
 * GoodScore classes are the element types of the evaluateScore and goodsScoreList lists.
 */
package com.zallato.town.pub.http.impl.evaluate;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.common.pojo.FilePoJo;

import java.util.HashMap;
import java.util.List;

public class PublishEvaluateRequest extends BaseRequest<Void> {

    private String id;
    private String orderId;
    private String shopId;
    private String orderSource;
    private String formatId;
    private String content;
    private List<ScoreTitle> evaluateScore;
    private List<FilePoJo> evaluatePhotos;
    private List<GoodScore> goodsScoreList;
    private List<String> scoreTitleList;
    private int isAnonymous;

    /**
     * @param id            id
     * @param orderId       订单id
     * @param shopId        店铺id
     * @param orderSource   订单来源
     * @param formatId      业态
     * @param content       评价内容
     * @param isAnonymous   是否匿名
     * @param scoreTitleList        评分标题Id
     * @param evaluateScore 评分
     * @param evaluatePhotos 评价照片
     */
    public PublishEvaluateRequest(String id, String orderId, String shopId, String orderSource, String formatId, String content, int isAnonymous, List<String> scoreTitleList, List<ScoreTitle> evaluateScore, List<FilePoJo> evaluatePhotos, List<GoodScore> goodScoreList) {
        // The argument order differs from the field order: isAnonymous comes before the lists and
        // goodScoreList comes last. The lists are stored by reference, not copied, so later
        // changes a caller makes to them are still seen here.
        super();
        this.id = id;
        this.orderId = orderId;
        this.shopId = shopId;
        this.orderSource = orderSource;
        this.formatId = formatId;
        this.content = content;
        this.isAnonymous = isAnonymous;
        this.evaluateScore = evaluateScore;
        this.evaluatePhotos = evaluatePhotos;
        this.goodsScoreList = goodScoreList;
        this.scoreTitleList = scoreTitleList;
    }

    @Override
    public String getUrlPath() {
        return "/ops/order/terminal/publishEvaluate";
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.POST;
    }

    @Override
    public boolean isJSONParams() {
        return true;
    }

    /**
     * Strings are skipped when null or empty, but lists are skipped only when null, so an empty
     * list is still put into the map. For example, content "" with an empty evaluatePhotos list
     * omits content but includes evaluatePhotos. isAnonymous is a primitive int and is always put,
     * as 0 if the caller passed 0.
     */
    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        if (!TextUtils.isEmpty(id)) {
            params.put("id", id);
        }
        if (!TextUtils.isEmpty(orderId)) {
            params.put("orderId", orderId);
        }
        if (!TextUtils.isEmpty(shopId)) {
            params.put("shopId", shopId);
        }
        if (!TextUtils.isEmpty(orderSource)) {
            params.put("orderSource", orderSource);
        }
        if (!TextUtils.isEmpty(formatId)) {
            params.put("formatId", formatId);
        }
        if (!TextUtils.isEmpty(content)) {
            params.put("content", content);
        }
        if (null != evaluateScore) {
            params.put("evaluateScore", evaluateScore);
        }
        if (null != evaluatePhotos) {
            params.put("evaluatePhotos", evaluatePhotos);
        }
        params.put("isAnonymous", isAnonymous);
        if (null != goodsScoreList) {
            params.put("goodsScoreList", goodsScoreList);
        }
        if (null != scoreTitleList) {
            params.put("scoreTitleList", scoreTitleList);
        }
    }

    /**
     * One rating for a score title: titleId names the title and score holds the float value.
     * Instances go into the evaluateScore list.
     */
    public static class ScoreTitle {
        private float score;
        private String titleId;

        public ScoreTitle(float score, String titleId) {
            this.score = score;
            this.titleId = titleId;
        }

        public float getScore() {
            return score;
        }

        public String getTitleId() {
            return titleId;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public void setTitleId(String titleId) {
            this.titleId = titleId;
        }
    }

    /**
     * One score for a product within an order. Instances go into the list sent under the key
     * goodsScoreList.
     */
    public static class GoodScore {
        private String orderId;
        private float score;
        private String productId;

        public GoodScore(String orderId, float score, String productId) {
            this.orderId = orderId;
            this.score = score;
            this.productId = productId;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getProductId() {
            return productId;
        }

        public float getScore() {
            return score;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setScore(float score) {
            this.score = score;
        }
    }
}
