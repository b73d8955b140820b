/*
 * Describes one scoring title with its score and its review count. getItemType always returns 0,
 * so every row of this kind shares one view type. All other members are plain accessors.
 */
package com.zallato.town.pub.http.impl.evaluate.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ScoreTitlePoJo implements MultiItemEntity {


    private String id;//主键id
    /**
     * A long, while the similar counts in EvaluatePoJo are ints.
     */
    private long num;//评论数
    private String title;//评分标题
    private float titleScore;//标题评分

    public String getId() {
        return id;
    }

    public long getNum() {
        return num;
    }

    public String getTitle() {
        return title;
    }

    public float getTitleScore() {
        return titleScore;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNum(long num) {
        this.num = num;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleScore(float titleScore) {
        this.titleScore = titleScore;
    }

    @Override
    public int getItemType() {
        return 0;
    }

}
