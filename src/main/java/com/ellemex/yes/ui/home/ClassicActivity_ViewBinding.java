/*
 * Connects ClassicActivity's fields to views in its layout and wires the back row to its
 * onViewClicked. The constructor looks up each id under a root view and throws if a view is
 * missing or has the wrong type. unbind clears every field and the single listener, and it throws
 * if called a second time.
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

public class ClassicActivity_ViewBinding implements Unbinder {
  private ClassicActivity target;

  /**
   * Kept so unbind can remove the back row's listener after the target's rlBack field has been
   * nulled.
   */
  private View rlBackView;

  @UiThread
  public ClassicActivity_ViewBinding(ClassicActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassicActivity_ViewBinding(final ClassicActivity target, View source) {
    this.target = target;

    View view;
    // The back row is fetched untyped so one reference can be cast into the field, stored and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is not passed on because the target handler takes no argument.
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvFwlx = Utils.findRequiredViewAsType(source, R.id.tv_fwlx, "field 'tvFwlx'", TextView.class);
    target.tvAjlx = Utils.findRequiredViewAsType(source, R.id.tv_ajlx, "field 'tvAjlx'", TextView.class);
    target.tvWtsj = Utils.findRequiredViewAsType(source, R.id.tv_wtsj, "field 'tvWtsj'", TextView.class);
    target.tvJj = Utils.findRequiredViewAsType(source, R.id.tv_jj, "field 'tvJj'", TextView.class);
    target.tvGd = Utils.findRequiredViewAsType(source, R.id.tv_gd, "field 'tvGd'", TextView.class);
    target.tvJg = Utils.findRequiredViewAsType(source, R.id.tv_jg, "field 'tvJg'", TextView.class);
    target.easyrecycleview = Utils.findRequiredViewAsType(source, R.id.easyrecycleview, "field 'easyrecycleview'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassicActivity target = this.target;
    // The target reference becomes null on the first unbind, so any second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvFwlx = null;
    target.tvAjlx = null;
    target.tvWtsj = null;
    target.tvJj = null;
    target.tvGd = null;
    target.tvJg = null;
    target.easyrecycleview = null;

    // Detaches the listener through the stored view, since target.rlBack is already null at this
    // point.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
