package com.zallato.updatelib.bean;

/**
 * The result of a version check as the upgrade dialogs read it: the newest version (number and
 * name), where to download it, what changed, and whether the update is forced.
 */
public interface IVersionCheckRst {

    /**
     * 最新版本号(versionCode)，大于本机版本号时提示升级
     */
    int getNewVersionNum();

    /**
     * 最新版本名称(versionName)
     */
    String getNewVersionName();

    /**
     * 安装包下载地址
     */
    String getDownloadURL();

    /**
     * 更新说明
     */
    String getUpdateLog();

    /**
     * 是否强制更新：强制时升级弹窗不能取消
     */
    boolean forceUpdate();
}
