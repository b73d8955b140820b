// Stand-in for Glide (not served here): with(context) starts image loads that really run (resource, file, Uri, http URL through OkHttp) off the main thread.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

public class Glide {

    private Glide() {
    }

    /** A destroyed Activity is refused, as no load may be started for it. */
    @NonNull
    public static RequestManager with(@NonNull Context context) {
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            throw new IllegalArgumentException("You cannot start a load for a destroyed activity");
        }
        return new RequestManager(context);
    }
}
