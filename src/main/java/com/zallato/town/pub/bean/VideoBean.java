package com.zallato.town.pub.bean;

import java.io.Serializable;

/**
 * A video that a web page asks to play (JsBridge.playVideo): its cover picture and its URL.
 */
public class VideoBean implements Serializable {
    private String picPath;
    private String url;

    public String getPicPath() {
        return picPath;
    }

    public String getUrl() {
        return url;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
