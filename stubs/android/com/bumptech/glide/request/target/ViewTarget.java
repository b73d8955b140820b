// Stand-in for Glide's ViewTarget (not served here): a target on a view; the current load of a view is kept under the tag id given to setTagId.
package com.bumptech.glide.request.target;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewTarget<T extends View, Z> implements Target<Z> {
    private static int tagId;
    /** Used while no tag id is set, so the view's plain tag stays free. */
    private static final Map<View, Object> untagged = new WeakHashMap<>();

    protected final T view;

    public ViewTarget(@NonNull T view) {
        this.view = view;
    }

    public static void setTagId(int tagId) {
        ViewTarget.tagId = tagId;
    }

    /** Records the load now going into the view; a later load replaces it. */
    public void setRequest(Object request) {
        if (tagId != 0) {
            view.setTag(tagId, request);
        } else {
            synchronized (untagged) {
                untagged.put(view, request);
            }
        }
    }

    public Object getRequest() {
        if (tagId != 0) {
            return view.getTag(tagId);
        }
        synchronized (untagged) {
            return untagged.get(view);
        }
    }
}
