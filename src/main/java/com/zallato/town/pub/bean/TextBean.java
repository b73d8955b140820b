package com.zallato.town.pub.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A plain text row of TextAdapter (item type 1), e.g. the "see all comments" link under a mark's
 * comments.
 */
public class TextBean implements MultiItemEntity {
    private String text;

    public TextBean(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
