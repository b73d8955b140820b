/*
 * Measures and empties the app's internal and external cache folders by walking each tree
 * recursively: getTotalCacheSize sums both and formats the total, and clearAllCache deletes
 * everything inside them but keeps the folders.
 */
package com.cynetix.baselib.util;

import android.content.Context;

import java.io.File;

/**
 * The app's cache: its internal and external cache folders.
 */
public final class CacheDataManager {
    private CacheDataManager() {
    }

    public static String getTotalCacheSize(Context context) {
        long size = folderSize(context.getCacheDir());
        size += folderSize(context.getExternalCacheDir());
        return FileUtil.formatFileSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    /**
     * A missing external cache folder (null) counts as zero, and a directory that lists as null
     * adds nothing.
     */
    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children go first because a directory must be empty before delete succeeds.
                deleteContents(child);
                child.delete();
            }
        }
    }
}
