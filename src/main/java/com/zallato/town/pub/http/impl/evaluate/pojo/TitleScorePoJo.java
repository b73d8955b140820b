/*
 * Holds an overall average score and a list of per-title scores. Each TitleScore keeps a title,
 * its id and a float score, and unlike ScoreTitlePoJo it carries no count and is not a
 * MultiItemEntity.
 */
package com.zallato.town.pub.http.impl.evaluate.pojo;

import java.util.List;

public class TitleScorePoJo {

    /**
     * Set directly, not derived from titleList, so nothing here makes it agree with the per-title
     * scores.
     */
    private float avgScore;
    private List<TitleScore> titleList;

    public float getAvgScore() {
        return avgScore;
    }

    public List<TitleScore> getTitleList() {
        return titleList;
    }

    public void setAvgScore(float avgScore) {
        this.avgScore = avgScore;
    }

    public void setTitleList(List<TitleScore> titleList) {
        this.titleList = titleList;
    }

    /**
     * A plain holder with no view type, used only as an element of titleList.
     */
    public static class TitleScore {
        private String title;
        private String titleId;
        private float titleScore;

        public String getTitle() {
            return title;
        }

        public String getTitleId() {
            return titleId;
        }

        public float getTitleScore() {
            return titleScore;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleId(String titleId) {
            this.titleId = titleId;
        }

        public void setTitleScore(float titleScore) {
            this.titleScore = titleScore;
        }
    }
}
