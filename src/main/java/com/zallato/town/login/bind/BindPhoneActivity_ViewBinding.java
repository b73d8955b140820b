/*
 * Wires the views of BindPhoneActivity's layout into the activity's fields and sends taps on four
 * of them to the activity's onViewClicked. The constructor looks up each view by id, stores it in
 * the matching target field, and keeps its own reference to each clickable view so that unbind can
 * detach the listener later. unbind must come after construction and at most once: it clears every
 * target field, then removes the four click listeners and drops the references.
 */
package com.zallato.town.login.bind;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallato.town.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, and a second unbind call sees that
   * null and throws.
   */
  private BindPhoneActivity target;

  /**
   * Private copies of the four clickable views, so unbind can still reach them after the matching
   * target fields have been nulled.
   */
  private View codeView;

  private View confirmView;

  private View agreeView;

  private View protocolView;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View view) {
    this.target = target;

    // findRequiredView throws IllegalStateException when the id is missing, and the quoted
    // description is used in that message; the AsType variants also throw when the view has a
    // different class.
    target.commonViewStatusBar = Utils.findRequiredView(view, R.id.common_view_status_bar, "field 'commonViewStatusBar'");
    target.commonIvToolbarLeft = Utils.findRequiredViewAsType(view, R.id.common_iv_toolbar_left, "field 'commonIvToolbarLeft'", ImageView.class);
    target.commonTvToolbarLeft = Utils.findRequiredViewAsType(view, R.id.common_tv_toolbar_left, "field 'commonTvToolbarLeft'", TextView.class);
    target.commonLlToolbarLeft = Utils.findRequiredViewAsType(view, R.id.common_ll_toolbar_left, "field 'commonLlToolbarLeft'", LinearLayout.class);
    target.commonTvToolBarTitle = Utils.findRequiredViewAsType(view, R.id.common_tv_tool_bar_title, "field 'commonTvToolBarTitle'", TextView.class);
    target.commonTvToolbarRight = Utils.findRequiredViewAsType(view, R.id.common_tv_toolbar_right, "field 'commonTvToolbarRight'", TextView.class);
    target.commonIvToolbarRight = Utils.findRequiredViewAsType(view, R.id.common_iv_toolbar_right, "field 'commonIvToolbarRight'", ImageView.class);
    target.commonLlToolbarRight = Utils.findRequiredViewAsType(view, R.id.common_ll_toolbar_right, "field 'commonLlToolbarRight'", LinearLayout.class);
    target.commonRlToolBar = Utils.findRequiredViewAsType(view, R.id.common_rl_tool_bar, "field 'commonRlToolBar'", RelativeLayout.class);
    target.commonToolbar = Utils.findRequiredViewAsType(view, R.id.common_toolbar, "field 'commonToolbar'", LinearLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(view, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(view, R.id.et_code, "field 'etCode'", EditText.class);
    // The description names both the field and the method, because a missing view breaks the field
    // assignment and the click binding alike.
    View tvCodeView = Utils.findRequiredView(view, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(tvCodeView, R.id.tv_code, "field 'tvCode'", TextView.class);
    codeView = tvCodeView;
    // A DebouncingOnClickListener drops a repeated click that arrives before the previous one has
    // been handled, so a double tap on the code button produces one call.
    tvCodeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four clickable views call the same target method, which has to tell them apart by
        // v's id.
        target.onViewClicked(v);
      }
    });
    target.llValidateCode = Utils.findRequiredViewAsType(view, R.id.ll_validate_code, "field 'llValidateCode'", LinearLayout.class);
    View tvConfirmView = Utils.findRequiredView(view, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(tvConfirmView, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    confirmView = tvConfirmView;
    tvConfirmView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivAgree = Utils.findRequiredViewAsType(view, R.id.iv_agree, "field 'ivAgree'", ImageView.class);
    View flAgreeView = Utils.findRequiredView(view, R.id.fl_agree, "field 'flAgree' and method 'onViewClicked'");
    target.flAgree = Utils.castView(flAgreeView, R.id.fl_agree, "field 'flAgree'", FrameLayout.class);
    agreeView = flAgreeView;
    flAgreeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View tvProtocolView = Utils.findRequiredView(view, R.id.tv_protocol, "field 'tvProtocol' and method 'onViewClicked'");
    target.tvProtocol = Utils.castView(tvProtocolView, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    protocolView = tvProtocolView;
    tvProtocolView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // Guards against a double unbind; the field is cleared before any view work so the guard still
    // holds if a later step throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonViewStatusBar = null;
    target.commonIvToolbarLeft = null;
    target.commonTvToolbarLeft = null;
    target.commonLlToolbarLeft = null;
    target.commonTvToolBarTitle = null;
    target.commonTvToolbarRight = null;
    target.commonIvToolbarRight = null;
    target.commonLlToolbarRight = null;
    target.commonRlToolBar = null;
    target.commonToolbar = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvCode = null;
    target.llValidateCode = null;
    target.tvConfirm = null;
    target.ivAgree = null;
    target.flAgree = null;
    target.tvProtocol = null;

    // Listeners are removed as well as references dropped, because the anonymous listeners capture
    // target and would keep the activity reachable from the views.
    codeView.setOnClickListener(null);
    codeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;
  }
}
