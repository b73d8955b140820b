// Stand-in for PictureSelector's LocalMedia (not served here): one picked file, travelling in the result Intent.
package com.luck.picture.lib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.net.URLConnection;

public class LocalMedia implements Parcelable {
    private String path;
    private String androidQToPath;
    private String mimeType;

    public LocalMedia() {
    }

    /** A file of the gallery; its mime type is guessed from the name (image/jpeg, video/mp4...). */
    public LocalMedia(String path) {
        this.path = path;
        this.mimeType = path == null ? null : URLConnection.guessContentTypeFromName(path);
    }

    protected LocalMedia(Parcel in) {
        path = in.readString();
        androidQToPath = in.readString();
        mimeType = in.readString();
    }

    public String getPath() {
        return path;
    }

    /** The copy in the app's own storage that the picker makes on Android Q and later; null: use getPath. */
    public String getAndroidQToPath() {
        return androidQToPath;
    }

    public String getMimeType() {
        return mimeType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(androidQToPath);
        dest.writeString(mimeType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LocalMedia> CREATOR = new Creator<LocalMedia>() {
        @Override
        public LocalMedia createFromParcel(Parcel in) {
            return new LocalMedia(in);
        }

        @Override
        public LocalMedia[] newArray(int size) {
            return new LocalMedia[size];
        }
    };
}
