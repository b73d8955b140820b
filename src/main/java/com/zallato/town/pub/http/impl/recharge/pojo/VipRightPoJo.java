/*
 * Holds one member right for a list: its name, description, icon address, the member level it
 * applies from, and a sort value. getItemType always returns 0, so every right uses the same row
 * layout.
 */
package com.zallato.town.pub.http.impl.recharge.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * @Description: 会员权益, one item of /ops/member/queryVipRights: a right with its icon, title and
 * description, and the member level from which it applies.
 */
public class VipRightPoJo implements MultiItemEntity, Serializable {
    private String id;
    private String rightName;//权益名称
    private String rightDesc;//权益说明
    private String rightIcon;//权益图标
    /**
     * An int level; the member's own level is compared against it, and 0 is what an omitted value
     * reads as.
     */
    private int memberLevel;//适用会员等级
    /**
     * Kept only as delivered; no ordering happens in this class.
     */
    private int sort;

    public String getId() {
        return id;
    }

    public String getRightName() {
        return rightName;
    }

    public String getRightDesc() {
        return rightDesc;
    }

    public String getRightIcon() {
        return rightIcon;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public int getSort() {
        return sort;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRightName(String rightName) {
        this.rightName = rightName;
    }

    public void setRightDesc(String rightDesc) {
        this.rightDesc = rightDesc;
    }

    public void setRightIcon(String rightIcon) {
        this.rightIcon = rightIcon;
    }

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * Constant 0, one row type for all rights.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
