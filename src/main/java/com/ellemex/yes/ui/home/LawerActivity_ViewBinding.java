/*
 * Binds LawerActivity's title, list and back button by id, and sends back-button clicks to
 * onViewClicked. unbind reverses this, and a second call throws.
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
import com.jude.easyrecyclerview.EasyRecyclerView;

public class LawerActivity_ViewBinding implements Unbinder {
  private LawerActivity target;

  private View rlBackView;

  @UiThread
  public LawerActivity_ViewBinding(LawerActivity target) {
    // Uses the window's decor view as root, so the activity's content must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LawerActivity_ViewBinding(final LawerActivity target, View source) {
    this.target = target;

    View view;
    // Throws if rl_back is absent; the description string names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.easyrecycleview = Utils.findRequiredViewAsType(source, R.id.easyrecycleview, "field 'easyrecycleview'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LawerActivity target = this.target;
    // Target is cleared first, so any later unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.easyrecycleview = null;

    // Removing the listener stops the back view from holding the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
