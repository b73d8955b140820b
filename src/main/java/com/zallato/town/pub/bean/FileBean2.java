/*
 * Describes one entry of a picture or video list. It holds paths, add and modify flags, an
 * optional FilePoJo, and an int type that is TYPE_PIC, TYPE_VIDEO or 0. Only the three-argument
 * constructor and setAdd derive type from isAdd. The other constructors leave type at 0, and
 * isPicture and isVideo are stored apart from type, so callers must keep them consistent.
 */
package com.zallato.town.pub.bean;

import com.zallato.town.pub.http.impl.common.pojo.FilePoJo;

public class FileBean2 {

    public static final int TYPE_PIC = 1;
    public static final int TYPE_VIDEO = 2;

    private boolean isAdd;
    private boolean isPicture;
    private boolean isVideo;
    private boolean modify;
    private FilePoJo filePoJo;
    private String picPath;
    private String videoPath;
    /**
     * Stays 0 until it is set or derived; otherwise it is TYPE_PIC or TYPE_VIDEO.
     */
    private int type;

    public FileBean2(String picPath, boolean isAdd, boolean modify) {
        this.picPath = picPath;
        this.isAdd = isAdd;
        this.modify = modify;
        // A non-add entry counts as a picture, while an add entry keeps type 0.
        if (!isAdd) {
            this.type = TYPE_PIC;
        }
    }

    public FileBean2(String picPath, String videoPath, boolean isVideo, boolean isPicture, boolean modify) {
        this.picPath = picPath;
        this.videoPath = videoPath;
        this.isVideo = isVideo;
        this.isPicture = isPicture;
        this.modify = modify;
    }

    public FileBean2(String picPath, String videoPath) {
        this.picPath = picPath;
        this.videoPath = videoPath;
    }

    public FilePoJo getFilePoJo() {
        return filePoJo;
    }

    public String getPicPath() {
        return picPath;
    }

    public int getType() {
        return type;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public boolean isModify() {
        return modify;
    }

    public boolean isPicture() {
        return isPicture;
    }

    public boolean isVideo() {
        return isVideo;
    }

    /**
     * Overwrites type: false gives TYPE_PIC and true gives 0. Any TYPE_VIDEO set earlier is lost,
     * so setType(TYPE_VIDEO) followed by setAdd(false) leaves type at 1.
     */
    public void setAdd(boolean add) {
        isAdd = add;
        if (!add) {
            type = TYPE_PIC;
        } else {
            type = 0;
        }
    }

    public void setFilePoJo(FilePoJo filePoJo) {
        this.filePoJo = filePoJo;
    }

    public void setModify(boolean modify) {
        this.modify = modify;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public void setPicture(boolean picture) {
        isPicture = picture;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}
