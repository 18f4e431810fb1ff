/*
 * Binds NewPreQueryActivity's views into its fields from a root view, and sends clicks on the back
 * container and the query text to the activity's onViewClicked through debouncing listeners. Build
 * it only after the layout is set, because each required lookup fails if its id is missing. unbind
 * clears the fields and detaches the listeners once, and a second call throws.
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

public class NewPreQueryActivity_ViewBinding implements Unbinder {
  private NewPreQueryActivity target;

  private View rlBackView;

  /**
   * Kept so that unbind can remove the query text's click listener after the activity field is
   * nulled.
   */
  private View tvQueryView;

  @UiThread
  public NewPreQueryActivity_ViewBinding(NewPreQueryActivity target) {
    // The window's decor view serves as the search root when none is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewPreQueryActivity_ViewBinding(final NewPreQueryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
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
    // The lookup is required even for users whose query button is later hidden, so the layout must
    // always contain tv_query.
    view = Utils.findRequiredView(source, R.id.tv_query, "field 'tvQuery' and method 'onViewClicked'");
    target.tvQuery = Utils.castView(view, R.id.tv_query, "field 'tvQuery'", TextView.class);
    tvQueryView = view;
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
    NewPreQueryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a second unbind throw instead of clearing twice.
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.easyrecycleview = null;
    target.tvQuery = null;

    // Detaching the listeners releases the activity that they captured.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvQueryView.setOnClickListener(null);
    tvQueryView = null;
  }
}
