// Stand-in for PictureSelector (not served here): its gallery is a pick list that a run or a test fills; forResult hands the picks back to the caller's onActivityResult.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    /** The device gallery's part: what the user "picks". */
    private static final List<LocalMedia> PICKS = new ArrayList<>();

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType);
    }

    /** Replaces the files the next pickers hand back (in order, up to each one's maximum). */
    public static void putPicks(@Nullable List<LocalMedia> picks) {
        synchronized (PICKS) {
            PICKS.clear();
            if (picks != null) {
                PICKS.addAll(picks);
            }
        }
    }

    static List<LocalMedia> picks() {
        synchronized (PICKS) {
            return new ArrayList<>(PICKS);
        }
    }

    /** The picks in a picker's result Intent; empty when there are none. */
    public static List<LocalMedia> obtainMultipleResult(@Nullable Intent data) {
        if (data == null) {
            return new ArrayList<>();
        }
        ArrayList<LocalMedia> list = data.getParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION);
        return list == null ? new ArrayList<>() : list;
    }
}
