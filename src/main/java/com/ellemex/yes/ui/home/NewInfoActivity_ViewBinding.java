/*
 * Binds NewInfoActivity's views into its fields from a root view, and sends clicks on the back and
 * search containers to the activity's onViewClicked through debouncing listeners. Build it only
 * after the activity's layout is set, because each required lookup fails if its id is not present
 * under the root. unbind releases the fields and listeners once, and a second call throws.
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

public class NewInfoActivity_ViewBinding implements Unbinder {
  private NewInfoActivity target;

  /**
   * Kept here so that unbind can still detach the click listener after the activity's own field
   * has been set to null.
   */
  private View rlBackView;

  private View rlSearchView;

  @UiThread
  public NewInfoActivity_ViewBinding(NewInfoActivity target) {
    // With no root given, the window's decor view is used, so the whole content view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewInfoActivity_ViewBinding(final NewInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    // Holding the same view in this binding is what lets unbind reach it later.
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rl_search' and method 'onViewClicked'");
    target.rl_search = Utils.castView(view, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
    rlSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.easyrecycleview = Utils.findRequiredViewAsType(source, R.id.easyrecycleview, "field 'easyrecycleview'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means a repeated unbind finds null and throws.
    this.target = null;

    target.rlBack = null;
    target.rl_search = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.easyrecycleview = null;

    // Removing the listeners drops their reference to the captured target activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
  }
}
