/*
 * Wires PreviewActivity2's banner, index text and back arrow to their views and sends back-arrow
 * taps to the activity's onViewClicked. The constructor must run after the layout is set, since
 * each lookup is required and throws with the field's name if the id is missing or has another
 * type; unbind then runs once.
 */
package com.zallato.town.module.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.zallato.town.R;

/**
 * Binds PreviewActivity2's views by id and routes its clickable views to onViewClicked. unbind
 * releases both.
 */
public class PreviewActivity2_ViewBinding implements Unbinder {
  private PreviewActivity2 target;

  private View viewIvBack;

  @UiThread
  public PreviewActivity2_ViewBinding(PreviewActivity2 target) {
    // The decor view is the root of the whole window, so each id is searched across the activity's
    // entire content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewActivity2_ViewBinding(final PreviewActivity2 target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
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
    PreviewActivity2 target = this.target;
    // target was nulled by the first unbind, so a second call stops here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.tvIndex = null;
    target.ivBack = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
