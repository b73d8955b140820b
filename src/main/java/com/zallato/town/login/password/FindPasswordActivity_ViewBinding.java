/*
 * Fills FindPasswordActivity's view fields from its layout and routes taps on four views to its
 * onViewClicked. The constructor resolves each id, checks its type, stores the view in the
 * activity and keeps the clickable views locally. unbind clears the activity's fields and detaches
 * those listeners, and it may be called only once.
 */
package com.zallato.town.login.password;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallato.town.R;

public class FindPasswordActivity_ViewBinding implements Unbinder {
  private FindPasswordActivity target;

  /**
   * Local references to the clickable views, used only by unbind to remove their listeners.
   */
  private View tvValidateCodeView;

  private View tvInputPasswordView;

  private View tvCodeView;

  private View tvConfirmView;

  @UiThread
  public FindPasswordActivity_ViewBinding(FindPasswordActivity target) {
    // Searches the window's decor view, so the activity's content must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPasswordActivity_ViewBinding(final FindPasswordActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup throw, naming the field quoted here.
    view = Utils.findRequiredView(source, R.id.tv_validate_code, "field 'tvValidateCode' and method 'onViewClicked'");
    target.tvValidateCode = Utils.castView(view, R.id.tv_validate_code, "field 'tvValidateCode'", TextView.class);
    tvValidateCodeView = view;
    // The debounced listeners all forward to one handler, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_input_password, "field 'tvInputPassword' and method 'onViewClicked'");
    target.tvInputPassword = Utils.castView(view, R.id.tv_input_password, "field 'tvInputPassword'", TextView.class);
    tvInputPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // tvCode is both a field and a click target, so the same lookup feeds castView and the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llValidateCode = Utils.findRequiredViewAsType(source, R.id.ll_validate_code, "field 'llValidateCode'", LinearLayout.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etRePassword = Utils.findRequiredViewAsType(source, R.id.et_re_password, "field 'etRePassword'", EditText.class);
    target.llInputPassword = Utils.findRequiredViewAsType(source, R.id.ll_input_password, "field 'llInputPassword'", LinearLayout.class);
    // tv_confirm has no field in the activity. Only its click is bound, so the view is kept just
    // in tvConfirmView.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPasswordActivity target = this.target;
    // target is null after a first unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvValidateCode = null;
    target.tvInputPassword = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvCode = null;
    target.llValidateCode = null;
    target.etPassword = null;
    target.etRePassword = null;
    target.llInputPassword = null;

    // Detaching the listeners drops the anonymous classes that capture the activity.
    tvValidateCodeView.setOnClickListener(null);
    tvValidateCodeView = null;
    tvInputPasswordView.setOnClickListener(null);
    tvInputPasswordView = null;
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
