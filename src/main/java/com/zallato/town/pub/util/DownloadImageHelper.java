/*
 * Saves an image that Glide can load, where url is any model Glide accepts, into a fixed folder
 * under the external storage root, then asks the media scanner to index it. saveImageToGallery
 * runs Glide's blocking download on an RxJava io thread. On an io thread it copies the cached file
 * to a new name from the current time in milliseconds and broadcasts a scan request for that path.
 * copyFile does the byte copy, and the existence check after it decides whether the broadcast is
 * sent. Failures are printed and never reported back to the caller.
 */
package com.zallato.town.pub.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.bumptech.glide.request.target.Target;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * @desc ：图片下载保存工具类
 */

public class DownloadImageHelper {

    @SuppressLint("CheckResult")
    public static void saveImageToGallery(Context context, final Object url) {

        //下载文件并重新保存到指定的位置
        Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                // get() blocks this io thread until Glide has the file; SIZE_ORIGINAL asks for no
                // resizing. A failed download throws here and goes to the error consumer below.
                emitter.onNext(com.bumptech.glide.Glide.with(context).download(url).submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get());
                emitter.onComplete();

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        //获取根目录
                        File sdCard = Environment.getExternalStorageDirectory();
                        //新建文件夹
                        File dirFile = new File(sdCard, "szss_town");
                        if (!dirFile.exists()) {
                            dirFile.mkdirs();
                        }
                        //赋值文件名为当前时间
                        String fileName = System.currentTimeMillis() + ".jpg";
                        File mCurrentPhotoFile = new File(dirFile, fileName);
                        // 将imgFile复制新路径
                        copyFile(file, mCurrentPhotoFile);
                        // No broadcast is sent when copyFile removed the target after an error.
                        if (!mCurrentPhotoFile.exists()) {
                            return;
                        }
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.fromFile(new File(mCurrentPhotoFile.getPath()));
                        intent.setData(uri);
                        context.sendBroadcast(intent);//通知媒体库扫描新文件，使图片出现在相册中
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only prints; the caller gets no signal that the save failed.
                        throwable.printStackTrace();
                    }
                });
    }


    /**
     * 复制文件
     *
     * @param sdFile   源文件
     * @param saveFile 目标文件
     */

    public static void copyFile(File sdFile, File saveFile) {
        // Errors are printed and swallowed. A failed copy deletes the target file, so callers can
        // check whether it exists.
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(sdFile);
            fos = new FileOutputStream(saveFile);
            //设置一个数据存储格式
            byte[] temp = new byte[1024];
            int len;
            // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
            while ((len = fis.read(temp)) > 0) {
                fos.write(temp, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
            saveFile.delete();
        } finally {
            // Runs whether the copy finished or failed, so the streams opened above are closed on
            // both paths.
            try {
                if (fis != null) {
                    fis.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
