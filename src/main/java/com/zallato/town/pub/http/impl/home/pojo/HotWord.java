/*
 * Holds one trending search term and its id as plain strings, stored and returned unchanged, with
 * no view type.
 */
package com.zallato.town.pub.http.impl.home.pojo;

public class HotWord {
    /**
     *    热搜词汇
     */
    private String hotWords;
    private String id;
    public String getHotWords() {
        return hotWords;
    }

    public String getId() {
        return id;
    }

    public void setHotWords(String hotWords) {
        this.hotWords = hotWords;
    }

    public void setId(String id) {
        this.id = id;
    }
}
