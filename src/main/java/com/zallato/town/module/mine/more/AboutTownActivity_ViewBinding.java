/*
 * Binds the eight document rows of AboutTownActivity. The constructor looks up each view by id,
 * keeps a reference to it, and routes its clicks through a debouncing listener to onViewClicked.
 * unbind later detaches every listener and drops the references. The views must already exist in
 * the window when the constructor runs, and unbind may run only once.
 */
package com.zallato.town.module.mine.more;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallato.town.R;

public class AboutTownActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings have already been cleared.
   */
  private AboutTownActivity target;

  /**
   * These references are kept only so that unbind can detach the listener from each row.
   */
  private View vipAgreementView;
  private View privateProtocolView;
  private View walletAgreementView;
  private View yearCardProtocolView;
  private View singleCardProtocolView;
  private View infoCollectView;
  private View applicationAuthorityView;
  private View infoShareView;

  @UiThread
  public AboutTownActivity_ViewBinding(AboutTownActivity target) {
    // Uses the window's decor view as the search root, so the ids are found anywhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutTownActivity_ViewBinding(final AboutTownActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout; the text argument names the
    // failed binding in that error.
    view = Utils.findRequiredView(source, R.id.fl_vip_agreement, "method 'onViewClicked'");
    vipAgreementView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap opens the page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_protocol_private, "method 'onViewClicked'");
    privateProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_wallet_agreement, "method 'onViewClicked'");
    walletAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_protocol_year_card, "method 'onViewClicked'");
    yearCardProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_protocol_single_card, "method 'onViewClicked'");
    singleCardProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_info_collect, "method 'onViewClicked'");
    infoCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_application_authority, "method 'onViewClicked'");
    applicationAuthorityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_info_share, "method 'onViewClicked'");
    infoShareView = view;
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
    // A second call throws instead of failing later on the listener fields, which have already
    // been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Every anonymous listener holds the activity, so clearing it stops a surviving view from
    // keeping the activity alive.
    vipAgreementView.setOnClickListener(null);
    vipAgreementView = null;
    privateProtocolView.setOnClickListener(null);
    privateProtocolView = null;
    walletAgreementView.setOnClickListener(null);
    walletAgreementView = null;
    yearCardProtocolView.setOnClickListener(null);
    yearCardProtocolView = null;
    singleCardProtocolView.setOnClickListener(null);
    singleCardProtocolView = null;
    infoCollectView.setOnClickListener(null);
    infoCollectView = null;
    applicationAuthorityView.setOnClickListener(null);
    applicationAuthorityView = null;
    infoShareView.setOnClickListener(null);
    infoShareView = null;
  }
}
