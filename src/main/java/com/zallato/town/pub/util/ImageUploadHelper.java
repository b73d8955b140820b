package com.zallato.town.pub.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;

/**
 * Prepares a picture for upload: decodes it no larger than MAX_SIDE pixels on its longer side,
 * turns it upright as its EXIF orientation says, and compresses it to JPEG within a size limit.
 */
public class ImageUploadHelper {

    /**
     * 上传图片的最长边(像素)
     */
    public static final int MAX_SIDE = 1920;

    private ImageUploadHelper() {
    }

    /**
     * The picture at path as JPEG, at most maxSizeKb kilobytes where the quality (down to 10)
     * allows. A missing or unreadable file gives an empty stream.
     */
    public static ByteArrayOutputStream compressImage(String path, int maxSizeKb) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        if (TextUtils.isEmpty(path)) {
            return output;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        int longest = Math.max(options.outWidth, options.outHeight);
        while (longest / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return output;
        }
        int degree = readDegree(path);
        if (degree != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (rotated != bitmap) {
                bitmap.recycle();
                bitmap = rotated;
            }
        }
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
        long maxBytes = maxSizeKb * 1024L;
        while (maxSizeKb > 0 && output.size() > maxBytes && quality > 10) {
            quality -= 10;
            output.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
        }
        bitmap.recycle();
        return output;
    }

    /**
     * 读取图片的旋转角度，读取失败时为0
     */
    public static int readDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
