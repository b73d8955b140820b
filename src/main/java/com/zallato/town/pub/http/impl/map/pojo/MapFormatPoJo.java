/*
 * Holds one format entry from QueryMapFormatListRequest: a string id and a name, each null until
 * its setter is called.
 */
package com.zallato.town.pub.http.impl.map.pojo;

import java.io.Serializable;

/**
 * @desc : 获取全部业态对象
 */
public class MapFormatPoJo implements Serializable {

    private String formatId;
    private String name;

    public String getFormatId() {
        return formatId;
    }

    public String getName() {
        return name;
    }

    public void setFormatId(String formatId) {
        this.formatId = formatId;
    }

    public void setName(String name) {
        this.name = name;
    }
}
