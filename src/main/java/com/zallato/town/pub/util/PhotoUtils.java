/*
 * Turns views and bitmaps into JPEG images and puts them into the device gallery, plus a
 * standalone RenderScript blur. captureView draws a View into an ARGB_8888 bitmap and is the first
 * step of saveViewToGallery, which inserts a MediaStore row and writes the JPEG through the
 * returned URI. saveImageViewToFile instead writes an ImageView's drawing cache into the folder
 * from getSavePath and registers that file. saveFileToGallery copies an existing file into a new
 * MediaStore entry and deletes the source after a full copy. The gallery save paths end with
 * media-scanner broadcasts.
 */
package com.zallato.town.pub.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.RequiresApi;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 照片相关工具类。
 *
 * <p>说明：提供保存到相册、生成分享图、截图与模糊等能力。
 */
public class PhotoUtils {


    /**
     * 截取控件的显示图片。
     *
     * @param view 需要截取的 View
     * @return 位图（若 View 无尺寸则返回 null）
     */
    public static Bitmap captureView(View view) {
        // A width or height of zero means the view has not been laid out yet; returning null lets
        // saveViewToGallery stop early, since createBitmap rejects zero sizes.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            //如果是在UI显示之前调，一定要屏幕刷新一次，以便得到width 和height
            return null;
        }
        // The bitmap matches the view's size at 4 bytes per pixel, e.g. a 1080 x 400 view takes
        // 1,728,000 bytes; view.draw paints the view and its children into it.
        Bitmap screenShoot = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screenShoot);
        view.draw(canvas);
        return screenShoot;
    }

    /**
     * 获取截图存放文件路径
     *
     * @return 路径
     */
    public static String getSavePath(Context context) {
        String path;
        // From API 29 (Q) the path is the app's external files directory plus "Media"; below that
        // it is the shared DCIM/Camera folder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //针对API 29，使用 Android/data/包名/files/Media
            path = context.getExternalFilesDir("") + File.separator + "Media" +
                    File.separator;
        } else {
            path = Environment.getExternalStorageDirectory() + File.separator + "DCIM" + File.separator + "Camera" + File.separator;
        }
        File parent = new File(path);
        //没有这个文件夹的话创建一下
        if (!parent.exists()) {
            // mkdirs creates every missing level; the path is returned with a trailing separator
            // either way.
            parent.mkdirs();
        }
        return path;
    }

    /**
     * 模糊图片
     *
     * @param bmp 源图
     * @param radius 模糊半径
     * @param context 上下文
     * @return 处理后的图片
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static Bitmap blurBitmap(Bitmap bmp, float radius, Context context) {
        // The output bitmap has the source's size; the blur reads bmp through one allocation,
        // writes into a second, and copies the result back into resultBmp. ScriptIntrinsicBlur
        // accepts radii above 0 up to 25 and treats pixels as 4 bytes each (U8_4).
        Bitmap resultBmp = Bitmap.createBitmap(bmp.getWidth(),
                bmp.getHeight(),
                Bitmap.Config.ARGB_8888);
        RenderScript rs = RenderScript.create(context);
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs,
                Element.U8_4(rs));
        Allocation originAlloc = Allocation.createFromBitmap(rs, bmp);
        Allocation outAlloc = Allocation.createFromBitmap(rs, resultBmp);
        blurScript.setRadius(radius);
        blurScript.setInput(originAlloc);
        blurScript.forEach(outAlloc);
        outAlloc.copyTo(resultBmp);
        // The context is destroyed only after copyTo, since the output allocation belongs to rs.
        rs.destroy();
        return resultBmp;
    }


    /**
     * 保存控件信息到Picture, 并发送媒体扫描，更新到相册
     *
     * @param context 上下文
     * @param iv 需要保存的控件
     * @return 图片的存放路径
     */
    @RequiresApi(api = Build.VERSION_CODES.DONUT)
    public static String saveImageViewToFile(Context context, ImageView iv) {
        // The drawing cache holds what the ImageView currently shows; turning caching off after
        // the write releases it.
        iv.buildDrawingCache(true);
        iv.buildDrawingCache();
        Bitmap bitmap = iv.getDrawingCache();
        //创建一个DCIM的File对象
        String savePath = getSavePath(context);
        File fileDCIM = new File(savePath);
        //没有这个文件夹的话创建一下
        if (!fileDCIM.exists()) {
            boolean mkdir = fileDCIM.mkdir();
            if (!mkdir) {
                return "";
            }
        }
        //保存BitMap到本地
        String fileName = "standard_image_" + System.currentTimeMillis() + ".JPEG";
        File savePngFile = new File(fileDCIM, fileName);
        // saveBitmapToFile writes JPEG at quality 100; if it fails, an empty string is returned
        // after the cache has been released.
        boolean saved = saveBitmapToFile(bitmap, savePngFile.getAbsolutePath());
        //关闭绘图缓存
        iv.setDrawingCacheEnabled(false);
        if (!saved) {
            return "";
        }
        //其次把文件插入到系统图库
        try {
            // insertImage adds a gallery copy titled with the file name; a FileNotFoundException
            // is only printed and the path is still returned.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    savePngFile.getAbsolutePath(),
                    fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        //最后通知图库更新
        Uri uri = Uri.fromFile(savePngFile);
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        // Returns the written file's absolute path; both earlier failure branches return "".
        return savePngFile.getAbsolutePath();
    }


    //将Bitmap保存到文件中
    private static boolean saveBitmapToFile(Bitmap bitmap, String filePath) {
        File file = new File(filePath);
        // Returns true once compress and flush finish without an IOException; try-with-resources
        // closes the stream on every path.
        try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 将View对象保存到Gallery并且通知相册更新
     *
     * @param context 上下文对象
     * @param view 需要保存的View
     * @return 图片路径，失败时为空串
     */
    public static String saveViewToGallery(Context context, View view) {
        String filePath = "";
        // A view with no size gives null and ends the method with "" before any MediaStore row is
        // created.
        Bitmap bitmap = captureView(view);
        if (bitmap == null) {
            return "";
        }
        String fileName = "standard_image_" + System.currentTimeMillis() + ".JPEG";//文件名称
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.DESCRIPTION, fileName);
        // On Q and later the entry is placed under DCIM through RELATIVE_PATH; below Q the DATA
        // column gives its location as a file in the app's external files directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/");
            filePath = context.getExternalFilesDir("").getAbsolutePath() + File.separator + fileName;
        } else {
            filePath = context.getExternalFilesDir("").getAbsolutePath() + File.separator + fileName;
            values.put(MediaStore.MediaColumns.DATA, filePath);
        }
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = null;

        try {
            // If the insert throws, it is tried once more, with the Pictures folder on Q and later
            // and with unchanged values below Q; a second failure returns "".
            uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values);

        } catch (Exception e) {
            e.printStackTrace();
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/");
                }
                uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        values);
            } catch (Exception e2) {
                e2.printStackTrace();
                return "";
            }
        }

        try {
            // The bitmap is compressed to JPEG at quality 100 straight into the resolver's stream;
            // any exception here returns "" even though the row was already inserted.
            OutputStream outputStream = context.getContentResolver().openOutputStream(uri);
            // 将 bitmap 写入到相册
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        //保存图片后发送广播通知更新数据库
        Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // Two scan broadcasts are sent, one for the content URI and one for filePath as a file
        // URI; an error in the second is printed and ignored.
        scannerIntent.setData(uri);
        context.sendBroadcast(scannerIntent);
        try {
            if (!TextUtils.isEmpty(filePath)) {
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                File file = new File(filePath);
                Uri uri2 = Uri.fromFile(file);
                intent.setData(uri2);
                context.sendBroadcast(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filePath;
    }

    /**
     * 将图片（文件）保存到Gallery并且通知相册更新，完成后删除源文件
     *
     * @param context 上下文对象
     * @param from 需要保存的图片文件
     * @return 是否成功
     */
    public static boolean saveFileToGallery(Context context, File from) {
        // The source file is deleted in the finally block only when the copy
        // succeeded.
        ContentValues values = new ContentValues();
        // The gallery entry reuses the source file's name as display name and description, and the
        // MIME type is image/jpeg whatever the file holds.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, from.getName());
        values.put(MediaStore.Images.Media.DESCRIPTION, from.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        String filePath = "";

        Uri uri = null;
        try {
            // On Q and later the entry goes under DCIM through RELATIVE_PATH; below Q the DATA
            // column is set to the source file's own path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/");
                filePath = from.getAbsolutePath();
            } else {
                filePath = from.getAbsolutePath();
                values.put(MediaStore.MediaColumns.DATA, filePath);
            }
            uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values);

        } catch (Exception e) {
            e.printStackTrace();
            // Same single retry as saveViewToGallery: Pictures on Q and later, unchanged values
            // below Q; a second failure returns false.
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/");
                }
                uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        values);
            } catch (Exception e2) {
                e2.printStackTrace();
                return false;
            }
        }

        OutputStream os = null;
        BufferedInputStream bis = null;
        boolean copied = false;
        try {
            // The source is opened before the URI is checked, so a missing source throws
            // FileNotFoundException, which is caught below as an IOException and leads to false.
            bis = new BufferedInputStream(new FileInputStream(from));
            // A null URI or stream skips the copy, and the source is kept.
            if (uri != null) {
                os = context.getContentResolver().openOutputStream(uri);
            }
            if (os != null) {
                // Copies in 4096-byte blocks until read returns -1; e.g. a 10,000-byte file can be
                // written as 4096, 4096 and 1808 bytes.
                byte[] buffer = new byte[4096];
                int len;
                while ((len = bis.read(buffer)) != -1) {
                    os.write(buffer, 0, len);
                }
                os.flush();
                // Set only after every byte is written and flushed; a throw partway through leaves
                // it false.
                copied = true;
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        } finally {
            try {
                // Both streams are closed in finally on every path; a close failure is printed and
                // does not change copied.
                if (os != null) {
                    os.close();
                }
                if (bis != null) {
                    bis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Deletion happens only after a complete copy, so a failed copy keeps the source.
            if (copied) {
                from.delete();
            }
        }
        if (!copied) {
            return false;
        }

        //保存图片后发送广播通知更新数据库
        Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // When copied is true the URI is non-null, because the copy only runs after a stream was
        // opened from a non-null uri.
        scannerIntent.setData(uri);
        context.sendBroadcast(scannerIntent);
        try {
            if (!TextUtils.isEmpty(filePath)) {
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                File file = new File(filePath);
                Uri uri2 = Uri.fromFile(file);
                intent.setData(uri2);
                context.sendBroadcast(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // False is returned here, when both inserts throw, or when the copy fails.
            return false;
        }
        return true;
    }
}
