package com.zallato.updatelib.http.pojo;

import com.zallato.updatelib.bean.IVersionCheckRst;

import java.io.Serializable;

/**
 * The "data" of the version check: the newest published version of the app. isForce 1 marks a
 * forced update; any other value lets the user skip it.
 */
public class VersionPoJo implements IVersionCheckRst, Serializable {

    public static final int FORCE_UPDATE = 1;

    private int newVersionNum;//最新版本号
    private String newVersionName;//最新版本名称
    private String downloadURL;//下载地址
    private String updateLog;//更新说明
    private int isForce;//是否强制更新 1是
    private String publishTime;//发布时间

    @Override
    public int getNewVersionNum() {
        return newVersionNum;
    }

    @Override
    public String getNewVersionName() {
        return newVersionName;
    }

    @Override
    public String getDownloadURL() {
        return downloadURL;
    }

    @Override
    public String getUpdateLog() {
        return updateLog;
    }

    @Override
    public boolean forceUpdate() {
        return isForce == FORCE_UPDATE;
    }

    public int getIsForce() {
        return isForce;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setNewVersionNum(int newVersionNum) {
        this.newVersionNum = newVersionNum;
    }

    public void setNewVersionName(String newVersionName) {
        this.newVersionName = newVersionName;
    }

    public void setDownloadURL(String downloadURL) {
        this.downloadURL = downloadURL;
    }

    public void setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
    }

    public void setIsForce(int isForce) {
        this.isForce = isForce;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }
}
