/*
 * Describes one benefit row by an int drawable id, a title and a subtitle. As a MultiItemEntity it
 * always returns item type 0, so every row uses the same view type in an adapter keyed on it. The
 * setters change fields without any checks.
 */
package com.zallato.town.pub.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class VipBenefitBean implements MultiItemEntity {
    private int drawableId;
    private String title;
    private String subTitle;

    public VipBenefitBean(int drawableId, String title, String subTitle) {
        this.drawableId = drawableId;
        this.title = title;
        this.subTitle = subTitle;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
