/*
 * Connects LoginActivity's annotated fields and click handler to views in its layout, and undoes
 * that on unbind. The constructors look up the container and the environment label, fail if either
 * is missing, and route clicks on the label to onViewClicked. unbind clears the activity's fields
 * and the listener, and may run only once per binding.
 */
package com.zallato.town.login;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallato.town.R;

public class LoginActivity_ViewBinding implements Unbinder {

    private LoginActivity target;

    private View environmentView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);

        View environment = Utils.findRequiredView(source, R.id.tv_environment, "field 'tvEnvironment' and method 'onViewClicked'");
        target.tvEnvironment = Utils.castView(environment, R.id.tv_environment, "field 'tvEnvironment'", TextView.class);
        // Kept so unbind can detach the click listener after the activity's field has been
        // cleared.
        environmentView = environment;
        // The debouncing listener drops clicks that arrive in quick succession, so rapid taps
        // reach onViewClicked once.
        environment.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        LoginActivity target = this.target;

        // A null target means unbind has already run, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target          = null;
        target.flContainer   = null;
        target.tvEnvironment = null;

        environmentView.setOnClickListener(null);
        environmentView      = null;
    }
}
