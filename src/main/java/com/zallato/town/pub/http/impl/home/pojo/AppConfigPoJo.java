/*
 * Holds one configuration entry as a key, a name and four string values, filled field by field
 * through plain setters and read back unchanged through the getters. It implements MultiItemEntity
 * from BaseRecyclerViewAdapterHelper so a multi-type list adapter can show it, and every instance
 * reports view type 0.
 */
package com.zallato.town.pub.http.impl.home.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AppConfigPoJo implements MultiItemEntity{
    /**
     * No setter checks its argument, so null or empty strings are stored as given and each getter
     * returns them unchanged.
     */
    private String configKey;
    private String configName;
    private String configValueFour;
    private String configValueOne;
    private String configValueThree;
    private String configValueTwo;

    public String getConfigKey() {
        return configKey;
    }

    public String getConfigName() {
        return configName;
    }

    public String getConfigValueFour() {
        return configValueFour;
    }

    public String getConfigValueOne() {
        return configValueOne;
    }

    public String getConfigValueThree() {
        return configValueThree;
    }

    public String getConfigValueTwo() {
        return configValueTwo;
    }

    public void setConfigKey(String configKey) {
        this.configKey = configKey;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }

    public void setConfigValueFour(String configValueFour) {
        this.configValueFour = configValueFour;
    }

    public void setConfigValueOne(String configValueOne) {
        this.configValueOne = configValueOne;
    }

    public void setConfigValueThree(String configValueThree) {
        this.configValueThree = configValueThree;
    }

    public void setConfigValueTwo(String configValueTwo) {
        this.configValueTwo = configValueTwo;
    }

    /**
     * The type is constant, so every AppConfigPoJo gets one layout in a multi-type adapter, shared
     * with any other entity there that also reports 0.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
