/*
 * Holds one topic's fields as plain values that are read and written through matching getters and
 * setters, with no logic between them. It extends RObject and implements MultiItemEntity, so code
 * working with either type can take the same object. It is also Serializable, so a whole topic can
 * be passed wherever Java serialization is used. Flags such as the focus and main state are ints,
 * not booleans, so callers compare them against numbers.
 */
package com.zallato.town.pub.http.impl.topic.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zallato.town.pub.widget.redit.RObject;

import java.io.Serializable;

/**
 * 话题相关数据结构
 */
public class TopicPoJo extends RObject implements MultiItemEntity, Serializable {

    /** 话题 id */
    private String id;

    /** 是否被关注 */
    private int isFocus;

    /** 是否是主要话题 */
    private int isMain;

    /** 状态 */
    private int status;

    /** 关注基数 */
    private int themeBaseFocusCnt;

    /** 话题关注数 */
    private int themeFocusCnt;

    /** 话题图标点击链接 */
    private String themeIconClickUrl;

    /** 话题图标 */
    private String themeIconUrl;

    /** 话题大图 */
    private String themeImageUrl;

    /** 话题介绍 */
    private String themeIntroduce;

    /** 话题标记数 */
    private int themeMarkCnt;

    /** 话题名称 */
    private String themeName;

    /** 话题编号 */
    private String themeNo;

    /**
     * id is a String and stays null when it is never set, since nothing here gives it a default.
     */
    public String getId() {
        return id;
    }

    /**
     * Returns the raw int with no mapping to true or false, so 0, 1 or any other number passes
     * through unchanged.
     */
    public int getIsFocus() {
        return isFocus;
    }

    public int getIsMain() {
        return isMain;
    }

    public int getStatus() {
        return status;
    }

    public int getThemeBaseFocusCnt() {
        return themeBaseFocusCnt;
    }

    /**
     * themeBaseFocusCnt and themeFocusCnt are kept apart and never added together here, so the
     * caller must compute any total a screen shows.
     */
    public int getThemeFocusCnt() {
        return themeFocusCnt;
    }

    public String getThemeIconClickUrl() {
        return themeIconClickUrl;
    }

    public String getThemeIconUrl() {
        return themeIconUrl;
    }

    public String getThemeImageUrl() {
        return themeImageUrl;
    }

    public String getThemeIntroduce() {
        return themeIntroduce;
    }

    public int getThemeMarkCnt() {
        return themeMarkCnt;
    }

    public String getThemeName() {
        return themeName;
    }

    public String getThemeNo() {
        return themeNo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsFocus(int isFocus) {
        this.isFocus = isFocus;
    }

    public void setIsMain(int isMain) {
        this.isMain = isMain;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setThemeBaseFocusCnt(int themeBaseFocusCnt) {
        this.themeBaseFocusCnt = themeBaseFocusCnt;
    }

    public void setThemeFocusCnt(int themeFocusCnt) {
        this.themeFocusCnt = themeFocusCnt;
    }

    public void setThemeIconClickUrl(String themeIconClickUrl) {
        this.themeIconClickUrl = themeIconClickUrl;
    }

    public void setThemeIconUrl(String themeIconUrl) {
        this.themeIconUrl = themeIconUrl;
    }

    public void setThemeImageUrl(String themeImageUrl) {
        this.themeImageUrl = themeImageUrl;
    }

    public void setThemeIntroduce(String themeIntroduce) {
        this.themeIntroduce = themeIntroduce;
    }

    public void setThemeMarkCnt(int themeMarkCnt) {
        this.themeMarkCnt = themeMarkCnt;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public void setThemeNo(String themeNo) {
        this.themeNo = themeNo;
    }

    @Override
    public int getItemType() {
        // Always 0, so a multi-item adapter maps every topic to the same view type, including
        // TopicDetailPoJo objects, which do not override this. A second layout would need a stored
        // type, as TrackPoJo has.
        return 0;
    }
}
