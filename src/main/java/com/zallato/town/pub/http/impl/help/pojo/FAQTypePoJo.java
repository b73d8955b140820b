/*
 * Holds one FAQ category as the server sends it: an id, the name to show, a parkId and an int
 * sort, which reads 0 when the reply leaves it out.
 */
package com.zallato.town.pub.http.impl.help.pojo;

import java.io.Serializable;

/**
 * @Description: 常见问题类型
 * Serializable, as HelpFragment keeps it in its arguments.
 */
public class FAQTypePoJo implements Serializable {
    private String id;//类型ID
    private String problemTypeName;//类型名称
    /**
     * Kept as a plain string and never checked here; a category with no park simply has null.
     */
    private String parkId;
    private int sort;

    public String getId() {
        return id;
    }

    public String getProblemTypeName() {
        return problemTypeName;
    }

    public String getParkId() {
        return parkId;
    }

    public int getSort() {
        return sort;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProblemTypeName(String problemTypeName) {
        this.problemTypeName = problemTypeName;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
