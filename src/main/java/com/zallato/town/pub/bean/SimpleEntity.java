/*
 * Pairs a title with a drawable value typed as Object, so it can store whatever kind of drawable
 * reference the consuming adapter accepts. As a MultiItemEntity it always reports item type 0, so
 * all entries share one view type.
 */
package com.zallato.town.pub.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SimpleEntity implements MultiItemEntity {
    private String title;
    private Object drawableRes;

    public SimpleEntity(String title, Object drawableRes) {
        this.title = title;
        this.drawableRes = drawableRes;
    }

    public Object getDrawableRes() {
        return drawableRes;
    }

    public String getTitle() {
        return title;
    }

    public void setDrawableRes(Object drawableRes) {
        this.drawableRes = drawableRes;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
