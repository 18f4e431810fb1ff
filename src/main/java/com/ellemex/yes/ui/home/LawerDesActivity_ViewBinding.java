/*
 * Binds LawerDesActivity's back button, title, right-hand text and description by id, and sends
 * back-button clicks to onViewClicked. unbind nulls each bound field and detaches the click
 * listener. A second unbind throws.
 */
package com.ellemex.yes.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellemex.yes.R;

public class LawerDesActivity_ViewBinding implements Unbinder {
  private LawerDesActivity target;

  private View rlBackView;

  @UiThread
  public LawerDesActivity_ViewBinding(LawerDesActivity target) {
    // Uses the window's decor view as root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LawerDesActivity_ViewBinding(final LawerDesActivity target, View source) {
    this.target = target;

    View view;
    // Throws if rl_back is missing from the layout; the string names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // Repeat clicks in quick succession are debounced, so finish is not triggered twice by a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LawerDesActivity target = this.target;
    // Bindings can be cleared only once; target is nulled next to mark this.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvDes = null;

    // Detaching the listener breaks the view's reference to the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
