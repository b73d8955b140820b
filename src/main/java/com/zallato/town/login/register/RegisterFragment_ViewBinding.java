/*
 * Binds RegisterFragment to its inflated layout. The constructor finds each annotated view in
 * source, casts it into the matching fragment field, and gives each of the four clickable views a
 * debouncing listener that forwards to onViewClicked. unbind undoes this once by clearing the
 * fragment's fields and the listeners; a second call throws.
 */
package com.zallato.town.login.register;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallato.town.R;

public class RegisterFragment_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, which is how a repeated unbind is detected.
     */
    private RegisterFragment target;

    /**
     * These are kept apart from the fragment fields so that unbind can still detach the listeners
     * after those fields are nulled.
     */
    private View viewTvCode;
    private View viewTvRegister;
    private View viewFlAgree;
    private View viewTvProtocol;

    @UiThread
    public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is missing or the view has the wrong type, so a
        // layout change fails at bind time instead of leaving a null for later.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
        target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
        viewTvCode = view;
        // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap
        // does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.ivAgree = Utils.findRequiredViewAsType(source, R.id.iv_agree, "field 'ivAgree'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
        target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
        viewTvRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_agree, "field 'flAgree' and method 'onViewClicked'");
        target.flAgree = Utils.castView(view, R.id.fl_agree, "field 'flAgree'", FrameLayout.class);
        viewFlAgree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onViewClicked'");
        target.tvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
        viewTvProtocol = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterFragment target = this.target;
        // A second unbind fails here instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.etPhone = null;
        target.etCode = null;
        target.tvCode = null;
        target.etPassword = null;
        target.ivAgree = null;
        target.tvRegister = null;
        target.flAgree = null;
        target.tvProtocol = null;

        // Removing the listeners stops later clicks from reaching a fragment whose view fields are
        // now null.
        viewTvCode.setOnClickListener(null);
        viewTvCode = null;
        viewTvRegister.setOnClickListener(null);
        viewTvRegister = null;
        viewFlAgree.setOnClickListener(null);
        viewFlAgree = null;
        viewTvProtocol.setOnClickListener(null);
        viewTvProtocol = null;
    }
}
