package com.zallato.town.pub.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Helpers of the WeChat share: the thumbnail bytes of a share card.
 */
public class HzqUtils {

    /**
     * 微信分享缩略图的大小上限(小程序消息封面 128KB)
     */
    public static final int MAX_THUMB_BYTES = 128 * 1024;

    private HzqUtils() {
    }

    /**
     * The bitmap as JPEG bytes, with the quality lowered step by step until the bytes fit in
     * MAX_THUMB_BYTES (down to quality 10). The bitmap is not recycled. A null bitmap gives an empty
     * array.
     */
    public static byte[] bitmapToJpegBytes(Bitmap bitmap) {
        if (bitmap == null) {
            return new byte[0];
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
        while (output.size() > MAX_THUMB_BYTES && quality > 10) {
            quality -= 10;
            output.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
        }
        return output.toByteArray();
    }
}
