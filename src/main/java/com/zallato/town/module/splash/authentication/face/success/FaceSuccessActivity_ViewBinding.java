/*
 * Wires FaceSuccessActivity's tv_save button to its tvSave field and its onViewClicked method, and
 * unwires it again in unbind. The one-argument constructor binds against the window's decor view.
 * The view is also kept in viewTvSave so that unbind can clear its listener.
 */
package com.zallato.town.module.splash.authentication.face.success;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallato.town.R;

public class FaceSuccessActivity_ViewBinding implements Unbinder {
    private FaceSuccessActivity target;

    private View viewTvSave;

    @UiThread
    public FaceSuccessActivity_ViewBinding(FaceSuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FaceSuccessActivity_ViewBinding(final FaceSuccessActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if tv_save is absent from the layout, and the description names
        // both the field and the method in that error.
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        viewTvSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FaceSuccessActivity target = this.target;
        // target is cleared before the views, so a second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSave = null;

        viewTvSave.setOnClickListener(null);
        viewTvSave = null;
    }
}
