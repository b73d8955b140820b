// Stand-in for PictureSelector's PictureSelectionModel (not served here): the options of one gallery, which forResult answers.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;

import java.lang.reflect.Method;
import java.util.ArrayList;

public final class PictureSelectionModel {
    private final Activity activity;
    private final int mimeType;
    private int maxSelectNum = 9;

    PictureSelectionModel(Activity activity, int mimeType) {
        this.activity = activity;
        this.mimeType = mimeType;
    }

    /** Kept for showing pictures; the stand-in gallery shows none. */
    public PictureSelectionModel loadImageEngine(ImageEngine engine) {
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /**
     * Opens no screen: posts on the main looper a call of the activity's onActivityResult(requestCode,
     * RESULT_OK, the picks of the right kind, at most maxSelectNum), or RESULT_CANCELED with no
     * Intent when there are none.
     */
    public void forResult(final int requestCode) {
        final ArrayList<LocalMedia> chosen = new ArrayList<>();
        for (LocalMedia media : PictureSelector.picks()) {
            if (chosen.size() >= maxSelectNum) {
                break;
            }
            String mime = media.getMimeType();
            if (mimeType == PictureMimeType.ofImage() && mime != null && !mime.startsWith("image/")) {
                continue;
            }
            chosen.add(media);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            if (chosen.isEmpty()) {
                deliver(requestCode, Activity.RESULT_CANCELED, null);
            } else {
                Intent data = new Intent();
                data.putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, chosen);
                deliver(requestCode, Activity.RESULT_OK, data);
            }
        });
    }

    private void deliver(int requestCode, int resultCode, Intent data) {
        try {
            Method method = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            method.setAccessible(true);
            method.invoke(activity, requestCode, resultCode, data);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot deliver the picker result", e);
        }
    }
}
