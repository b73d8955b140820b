/*
 * Carries a picture path and an optional video path between components as a Parcelable. It also
 * serves as a multi-type list item, which counts as video when a video path is set.
 */
package com.zallato.town.pub.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PreviewBean implements Parcelable, MultiItemEntity {

    private String picPath;
    private String videoPath;

    /**
     * Reads the fields in the same order that writeToParcel writes them. Changing either order
     * would swap the two paths.
     */
    protected PreviewBean(Parcel in) {
        picPath = in.readString();
        videoPath = in.readString();
    }

    @Override
    public int getItemType() {
        // Returns 1 when the video path is non-empty and 0 otherwise, so a null or empty video
        // path is treated as a picture item.
        if (!TextUtils.isEmpty(videoPath)) {
            return 1;
        }
        return 0;
    }

    public String getPicPath() {
        return picPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public static final Creator<PreviewBean> CREATOR = new Creator<PreviewBean>() {
        @Override
        public PreviewBean createFromParcel(Parcel in) {
            return new PreviewBean(in);
        }

        @Override
        public PreviewBean[] newArray(int size) {
            return new PreviewBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(picPath);
        dest.writeString(videoPath);
    }

    public PreviewBean(String picPath, String videoPath) {
        this.picPath = picPath;
        this.videoPath = videoPath;
    }
}
