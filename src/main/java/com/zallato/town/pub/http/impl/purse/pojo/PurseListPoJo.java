/*
 * Holds one entry of the purse usage history that QueryPurseListRequest is typed to return. It
 * carries ids, a time, a type code with its name, an explanation and two integer amounts,
 * transTrue and transFalse. Through MultiItemEntity it reports item type 0, which a
 * BaseRecyclerViewAdapterHelper multi-type adapter uses to choose the view for the row.
 */
package com.zallato.town.pub.http.impl.purse.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PurseListPoJo implements MultiItemEntity {
    private String id;
    private String memberId;
    private String transExplain;
    /**
     * Kept as an int, so an instance whose value was never set holds 0 rather than null.
     */
    private int transFalse;
    private String transTime;
    private int transTrue;
    private String transType;
    private String transTypeName;

    public String getId() {
        return id;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getTransExplain() {
        return transExplain;
    }

    public int getTransFalse() {
        return transFalse;
    }

    public String getTransTime() {
        return transTime;
    }

    public int getTransTrue() {
        return transTrue;
    }

    public String getTransType() {
        return transType;
    }

    public String getTransTypeName() {
        return transTypeName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setTransExplain(String transExplain) {
        this.transExplain = transExplain;
    }

    public void setTransFalse(int transFalse) {
        this.transFalse = transFalse;
    }

    public void setTransTime(String transTime) {
        this.transTime = transTime;
    }

    public void setTransTrue(int transTrue) {
        this.transTrue = transTrue;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    public void setTransTypeName(String transTypeName) {
        this.transTypeName = transTypeName;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
