/*
 * Holds one FAQ entry (id, title, answer and owning type id) as a plain bean that a multi-type
 * list adapter can display, plus an expand flag for showing the answer.
 */
package com.zallato.town.pub.http.impl.help.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * @Description: 常见问题实体
 */
public class FAQPoJo implements MultiItemEntity {

    /**
     * 常见问题ID
     */
    private String id;
    /**
     * 常见问题Title
     */
    private String problemTitle;

    /**
     * 常见问题Answer
     */
    private String problemAnswer;
    /**
     * 所属类型Id
     */
    private String problemTypeId;

    /**
     * 是否展开描述
     */
    private boolean isShowDesc;

    public String getId() {
        return id;
    }

    public String getProblemAnswer() {
        return problemAnswer;
    }

    public String getProblemTitle() {
        return problemTitle;
    }

    public String getProblemTypeId() {
        return problemTypeId;
    }

    public boolean isShowDesc() {
        return isShowDesc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProblemAnswer(String problemAnswer) {
        this.problemAnswer = problemAnswer;
    }

    public void setProblemTitle(String problemTitle) {
        this.problemTitle = problemTitle;
    }

    public void setProblemTypeId(String problemTypeId) {
        this.problemTypeId = problemTypeId;
    }

    /**
     * Writes isShowDesc. As a boolean field the flag starts false, so an entry shows no
     * description until this is called with true.
     */
    public void setShowDesc(boolean showDesc) {
        isShowDesc = showDesc;
    }

    /**
     * Every instance reports item type 0, so in a multi-type list all FAQ rows map to the same
     * item type.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
