/*
 * Binds LawerGoodAtActivity's views: it looks up four views by id in a source view, casts them
 * into the activity's fields, and routes clicks on the back and save views to onViewClicked.
 * unbind reverses this by clearing the fields and detaching both click listeners, and it may run
 * only once.
 */
package com.ellemex.yes.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellemex.yes.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class LawerGoodAtActivity_ViewBinding implements Unbinder {
  private LawerGoodAtActivity target;

  /**
   * Kept so unbind can detach the click listeners it set.
   */
  private View viewRlBack;
  private View viewTvRight;

  @UiThread
  public LawerGoodAtActivity_ViewBinding(LawerGoodAtActivity target) {
    // Uses the window's decor view as the source, so it must run after setContentView or the
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LawerGoodAtActivity_ViewBinding(final LawerGoodAtActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the text names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    viewRlBack = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one has finished
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tagCarType = Utils.findRequiredViewAsType(source, R.id.tag_carType, "field 'tagCarType'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LawerGoodAtActivity target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tagCarType = null;

    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
  }
}
