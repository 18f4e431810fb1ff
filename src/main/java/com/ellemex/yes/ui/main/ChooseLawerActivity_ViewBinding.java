/*
 * Binds ChooseLawerActivity's back layout, title and list by id, and routes clicks on the back
 * layout to onViewClicked. The one-argument constructor uses the window's decor view as the root.
 * unbind can run only once. It nulls the three fields, then removes the click listener from the
 * saved back view.
 */
package com.ellemex.yes.ui.main;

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

public class ChooseLawerActivity_ViewBinding implements Unbinder {
  private ChooseLawerActivity target;

  /**
   * Keeps its own reference to the back view, because unbind nulls target.rlBack before it removes
   * the listener.
   */
  private View rlBackView;

  @UiThread
  public ChooseLawerActivity_ViewBinding(ChooseLawerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseLawerActivity_ViewBinding(final ChooseLawerActivity target, View source) {
    this.target = target;

    View view;
    // The view is fetched once and used both for the rlBack field and for the click listener. The
    // message names both, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so a double tap calls
    // onViewClicked only once.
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
    ChooseLawerActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.easyrecycleview = null;

    // Removing the listener stops a later click on the view from calling onViewClicked on the
    // unbound activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
