/*
 * Describes one file attached to a business record, marked as picture or video by fileType, and
 * picks which URL to show or play. getImageUrl chooses a still or animated preview for videos and
 * the plain url otherwise, while getVideoUrl prefers the transcoded address. itemType is kept
 * apart from fileType: it holds only what setItemType stored, defaulting to 0, for a multi-type
 * list adapter.
 */
package com.zallato.town.pub.http.impl.common.pojo;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class FilePoJo implements MultiItemEntity, Serializable {

    /**
     * Values of fileType. Only TYPE_VIDEO is tested in this class, so any other value, TYPE_PIC
     * included, gets url from getImageUrl.
     */
    public static final int TYPE_PIC = 2;
    public static final int TYPE_VIDEO = 3;

    private String bussType;
    private String bussId;
    private int fileType;
    private String url;
    private String fileCover;
    private String fileGif;
    private int height;
    private int width;

    private int itemType;

    private String transUrl;

    public String getBussType() {
        return bussType;
    }

    public String getBussId() {
        return bussId;
    }

    public int getFileType() {
        return fileType;
    }

    public String getUrl() {
        return url;
    }

    public String getFileCover() {
        return fileCover;
    }

    public String getFileGif() {
        return fileGif;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    /**
     * For a video, falls back from fileGif to fileCover to url, skipping null or empty strings
     * through TextUtils.isEmpty. For example, a video with fileGif "" and fileCover set returns
     * fileCover. The result is null when the chosen fallback url is null.
     */
    public String getImageUrl() {
        if (TYPE_VIDEO == fileType) {
            if (!TextUtils.isEmpty(fileGif)) {
                return fileGif;
            } else if (!TextUtils.isEmpty(fileCover)) {
                return fileCover;
            } else {
                return url;
            }
        } else {
            return url;
        }
    }

    //默认转码url为空
    public String getVideoUrl() {
        // A null or empty transUrl falls back to url, so callers get the transcoded address when
        // it exists and the original otherwise.
        if (!TextUtils.isEmpty(transUrl)) {
            return transUrl;
        } else {
            return url;
        }
    }

    public String getTransUrl() {
        return transUrl;
    }

    public void setBussType(String bussType) {
        this.bussType = bussType;
    }

    public void setBussId(String bussId) {
        this.bussId = bussId;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTransUrl(String transUrl) {
        this.transUrl = transUrl;
    }

    public void setFileCover(String fileCover) {
        this.fileCover = fileCover;
    }

    public void setFileGif(String fileGif) {
        this.fileGif = fileGif;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public String toString() {
        // Leaves out fileGif, transUrl and itemType, so two objects that print the same text can
        // still differ in those fields.
        return "FilePoJo{" +
                "bussType='" + bussType + '\'' +
                ", bussId='" + bussId + '\'' +
                ", fileType=" + fileType +
                ", url='" + url + '\'' +
                ", fileCover='" + fileCover + '\'' +
                ", height=" + height +
                ", width=" + width +
                '}';
    }
}
