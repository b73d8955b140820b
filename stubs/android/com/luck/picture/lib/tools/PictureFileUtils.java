// Stand-in for PictureSelector's PictureFileUtils (not served here): clears the picker's own cache folder.
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

public final class PictureFileUtils {
    private PictureFileUtils() {
    }

    /** Deletes the files the picker left in its cache folder (the stand-in picker copies none there). */
    public static void deleteCacheDirFile(Context context, int mimeType) {
        File dir = new File(context.getCacheDir(), "picture_selector");
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            }
        }
    }
}
