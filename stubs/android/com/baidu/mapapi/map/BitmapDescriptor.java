// Stand-in for the Baidu map SDK's BitmapDescriptor (not served here): a marker image, by drawable resource id or bitmap.
package com.baidu.mapapi.map;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.Serializable;

public class BitmapDescriptor implements Serializable {
    private final int resourceId;
    private transient Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }

    /** The drawable resource id it was made from, or 0 when made from a bitmap. */
    public int getResourceId() {
        return resourceId;
    }

    /** The image, decoded from the resource on first use; null when it can't be decoded. */
    public Bitmap getBitmap(Resources resources) {
        if (bitmap == null && resourceId != 0 && resources != null) {
            try {
                bitmap = BitmapFactory.decodeResource(resources, resourceId);
            } catch (RuntimeException e) {
                bitmap = null;
            }
        }
        return bitmap;
    }

    public void recycle() {
        bitmap = null;
    }
}
