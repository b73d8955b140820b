/*
 * Uploads a list of picture and video items one at a time and reports the gathered results to the
 * attached view. uploadFrom walks the list by index, skips items of any other type, and passes
 * each one to dispatchUpload, whose per-type method answers through an UploadResultListener. A
 * success appends to the shared results list and calls uploadFrom for the next index, so uploads
 * run strictly in order and results keep list order. Each finished upload is stored back on its
 * bean, so calling uploadFrom again on the same beans skips work already done; the first failure
 * ends the chain.
 */
package com.zallato.town.module.base.upload;

import android.text.TextUtils;

import com.zallato.town.pub.TownApplication;
import com.zallato.town.pub.bean.FileBean2;
import com.zallato.town.pub.http.impl.common.pojo.FilePoJo;
import com.zallato.town.pub.http.impl.mine.pojo.FileResultPoJo;
import com.zallato.town.pub.http.impl.oss.OssCallback;
import com.zallato.town.pub.http.impl.oss.OssService;
import com.zallato.town.pub.util.ImageUploadHelper;
import com.zallato.town.pub.util.UploadUtils;
import com.cynetix.core.base.presenter.BasePresenter;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class UploadPresenter<V extends UploadView> extends BasePresenter<V> {
    /**
     * Any type other than picture or video gets no call at all, so the listener never fires;
     * uploadFrom filters those items out before calling here.
     */
    private void dispatchUpload(final FileBean2 bean, final UploadResultListener l) {
        if (bean.getType() == FileBean2.TYPE_PIC) {
            uploadPicture(bean, l);
        } else if (bean.getType() == FileBean2.TYPE_VIDEO) {
            uploadVideo(bean, l);
        }
    }

    private void uploadPicture(final FileBean2 bean, final UploadResultListener l) {
        // Already uploaded: answer at once with the stored result, synchronously on the caller's
        // stack.
        if (bean.getFilePoJo() != null && !TextUtils.isEmpty(bean.getFilePoJo().getUrl())) {
            l.onResult(true, bean.getFilePoJo());
            return;
        }
        // The picture at picPath is compressed by ImageUploadHelper and sent as raw bytes through
        // UploadUtils.
        ByteArrayOutputStream os = ImageUploadHelper.compressImage(bean.getPicPath(), 1024);
        byte[] buf = os.toByteArray();
        UploadUtils.getInstance().uploadBytes(2, buf, new UploadUtils.UploadListener() {
            @Override
            public void onSuccess(FileResultPoJo file, String fileName) {
                // With the view gone the listener is not called, so the chain stops without any
                // report.
                if (!isViewAttached()) {
                    return;
                }
                FilePoJo f = new FilePoJo();
                f.setFileType(2);
                f.setUrl(file.getUrl());
                f.setWidth(file.getWidth());
                f.setHeight(file.getHeight());
                // Stored on the bean so a later pass takes the early return above.
                bean.setFilePoJo(f);
                l.onResult(true, f);
            }

            @Override
            public void onFailure() {
                if (!isViewAttached()) {
                    return;
                }
                l.onResult(false, null);
            }
        });
    }

    private void uploadVideo(final FileBean2 bean, final UploadResultListener l) {
        if (bean.getFilePoJo() != null && !TextUtils.isEmpty(bean.getFilePoJo().getUrl())) {
            l.onResult(true, bean.getFilePoJo());
            return;
        }
        // The cover picture is uploaded first, then the video file itself
        ByteArrayOutputStream os = ImageUploadHelper.compressImage(bean.getPicPath(), 1024);
        byte[] buf = os.toByteArray();
        UploadUtils.getInstance().uploadBytes(2, buf, new UploadUtils.UploadListener() {
            @Override
            public void onSuccess(FileResultPoJo file, String fileName) {
                if (!isViewAttached()) {
                    return;
                }
                // A success callback without a file is treated as failure before the video is
                // sent.
                if (file == null) {
                    l.onResult(false, null);
                    return;
                }
                List<OssService.OssFile> files = new ArrayList<>();
                // The video goes to OssService only after the cover upload succeeds, as a
                // one-element list.
                files.add(new OssService.OssFile(bean.getVideoPath(), "mp4"));
                OssService.getInstance().uploadFiles(TownApplication.getInstance2(), files, new OssCallback() {
                    @Override
                    public void onSuccess(List<String> fileList) {
                        FilePoJo f = new FilePoJo();
                        f.setFileType(3);
                        f.setFileCover(file.getUrl());
                        // The cover's URL and size go into the result; the video URL is the first
                        // and only entry returned for the single file sent.
                        f.setUrl(fileList.get(0));
                        f.setWidth(file.getWidth());
                        f.setHeight(file.getHeight());
                        bean.setFilePoJo(f);
                        l.onResult(true, f);
                    }

                    @Override
                    public void onFail(String msg) {
                        l.onResult(false, null);
                    }
                });

            }

            @Override
            public void onFailure() {
                if (!isViewAttached()) {
                    return;
                }
                l.onResult(false, null);
            }
        });
    }


    /**
     * Start with index 0 and an empty, mutable results list; the same list is filled and handed to
     * onUploadFinished. Example: beans [picture, other, video] upload the picture (results [p]),
     * skip index 1, upload the video (results [p, v]), then index 3 reaches size 3 and the view
     * gets success with [p, v].
     */
    public void uploadFrom(int index, List<FileBean2> beans, List<FilePoJo> results) {
        if (beans.size() <= index) {
            if (!isViewAttached()) {
                return;
            }
            ((V) view).onUploadFinished(true, "", results);
            return;
        }
        FileBean2 bean = beans.get(index);
        // Skipped items recurse at once on the same stack, as do already-uploaded ones through
        // their synchronous listener.
        if (bean.getType() != FileBean2.TYPE_PIC && bean.getType() != FileBean2.TYPE_VIDEO) {
            uploadFrom(index + 1, beans, results);
        } else {
            final UploadResultListener l = new UploadResultListener() {
                @Override
                public void onResult(boolean success, FilePoJo filePoJo) {
                    if (success) {
                        results.add(filePoJo);
                        uploadFrom(index + 1, beans, results);
                    } else {
                        ((V) view).onUploadFinished(false, "文件上传失败", null);
                    }
                }
            };
            dispatchUpload(bean, l);
        }
    }

    /**
     * Result of one file's upload: the uploaded file on success, null on failure.
     */
    interface UploadResultListener {
        void onResult(boolean success, FilePoJo filePoJo);
    }
}
