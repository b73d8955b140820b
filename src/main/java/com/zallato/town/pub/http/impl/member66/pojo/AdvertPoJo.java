/*
 * Serializable data holder for one advert: a title, an extra attribute string, a list of FilePoJo
 * entries, a link address, a publish time kept as a raw string, and integer status and type codes,
 * each read and written through a plain getter and setter with no checks or conversion.
 */
package com.zallato.town.pub.http.impl.member66.pojo;

import com.zallato.town.pub.http.impl.common.pojo.FilePoJo;

import java.io.Serializable;
import java.util.List;

public class AdvertPoJo implements Serializable {
    private String advertTitle;
    private String extAtt;
    /**
     * Public as well as having accessors, so code can replace or change the list directly;
     * getFiles returns this same reference. Java serialization of an AdvertPoJo includes this
     * list, so the list and its FilePoJo elements must be serializable too.
     */
    public List<FilePoJo> files;//广告图片
    private String linkUrl;//链接地址
    private String publishTime;
    private int status;
    private int type;

    public String getAdvertTitle() {
        return advertTitle;
    }

    public String getExtAtt() {
        return extAtt;
    }

    public List<FilePoJo> getFiles() {
        return files;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public void setAdvertTitle(String advertTitle) {
        this.advertTitle = advertTitle;
    }

    public void setExtAtt(String extAtt) {
        this.extAtt = extAtt;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through getFiles.
     */
    public void setFiles(List<FilePoJo> files) {
        this.files = files;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }
}
