package com.zallato.town.pub.imagebrowse;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture of ImageBrowseActivity: its address (an http URL or a local path). Parcelable, as the
 * list is handed over in the intent.
 */
public class ImageBean implements Parcelable {

    private String url;

    public ImageBean(String url) {
        this.url = url;
    }

    protected ImageBean(Parcel in) {
        url = in.readString();
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public static final Creator<ImageBean> CREATOR = new Creator<ImageBean>() {
        @Override
        public ImageBean createFromParcel(Parcel in) {
            return new ImageBean(in);
        }

        @Override
        public ImageBean[] newArray(int size) {
            return new ImageBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }
}
