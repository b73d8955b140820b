/*
 * Carries one menu entry as a key, a name and three string values, the same shape as AppConfigPoJo
 * without its fourth value; setters store what they receive, including null, and getters return it
 * unchanged. As a MultiItemEntity it always reports view type 0, the same value AppConfigPoJo
 * uses, so a multi-type adapter holding both would draw them with one layout.
 */
package com.zallato.town.pub.http.impl.home.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AppMenuPoJo implements MultiItemEntity {
    private String configKey;
    private String configName;
    private String configValueOne;
    private String configValueThree;

    private String configValueTwo;

    public String getConfigKey() {
        return configKey;
    }

    public String getConfigName() {
        return configName;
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

    public void setConfigValueOne(String configValueOne) {
        this.configValueOne = configValueOne;
    }

    public void setConfigValueThree(String configValueThree) {
        this.configValueThree = configValueThree;
    }

    public void setConfigValueTwo(String configValueTwo) {
        this.configValueTwo = configValueTwo;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
