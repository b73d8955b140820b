// Stand-in for PictureSelector's ImageEngine (not served here): how the picker would show pictures; the stand-in picker shows none.
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public interface ImageEngine {
    void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView);
}
