/*
 * ButterKnife binding for ChooseClassicCaseActivity: looks up the back view, title, right text and
 * list in the given root and assigns them to the activity's fields. Back clicks are routed to
 * onViewClicked through a debouncing listener. unbind nulls those fields, detaches the listener,
 * and throws if called twice.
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
import com.jude.easyrecyclerview.EasyRecyclerView;

public class ChooseClassicCaseActivity_ViewBinding implements Unbinder {
  private ChooseClassicCaseActivity target;

  private View rlBackView;

  @UiThread
  public ChooseClassicCaseActivity_ViewBinding(ChooseClassicCaseActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseClassicCaseActivity_ViewBinding(final ChooseClassicCaseActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field and method when the id is not in
    // the layout.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    // Held only so unbind can clear its click listener.
    rlBackView = view;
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
    ChooseClassicCaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.easyrecycleview = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
