// Stand-in for Glide's CustomTarget (not served here): a target the caller fills in; start and failure do nothing unless overridden.
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

public abstract class CustomTarget<T> implements Target<T> {
    public CustomTarget() {
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
    }
}
