/*
 * Binds the record-detail screen's views into the activity's fields and wires its back area to the
 * activity's no-argument onViewClicked. The constructors look up every view under one root view
 * and are meant to run on the UI thread. unbind reverses this once: it nulls each field, detaches
 * the listener, and throws if it is called again.
 */
package com.ellemex.yes.ui.mine.auth;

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

public class ReceiveReocrdDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, and a null value marks the bindings as already cleared.
   */
  private ReceiveReocrdDetailActivity target;

  /**
   * Kept apart from the activity field so unbind can still detach the click listener after rlBack
   * has been nulled.
   */
  private View rlBackView;

  @UiThread
  public ReceiveReocrdDetailActivity_ViewBinding(ReceiveReocrdDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiveReocrdDetailActivity_ViewBinding(final ReceiveReocrdDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails with this description if the layout has no rl_back, instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener ignores a repeat tap that arrives before the previous one has been
    // handled, so a quick double tap on back reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each lookup both finds and casts the view, so a view of another type fails here during
    // binding rather than at first use.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvDsrTip = Utils.findRequiredViewAsType(source, R.id.tv_dsr_tip, "field 'tvDsrTip'", TextView.class);
    target.tvHfrName = Utils.findRequiredViewAsType(source, R.id.tv_hfr_name, "field 'tvHfrName'", TextView.class);
    target.tvTimeTip = Utils.findRequiredViewAsType(source, R.id.tv_time_tip, "field 'tvTimeTip'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tlChooseTime = Utils.findRequiredViewAsType(source, R.id.tl_choose_time, "field 'tlChooseTime'", RelativeLayout.class);
    target.tvNextTimeTip = Utils.findRequiredViewAsType(source, R.id.tv_next_time_tip, "field 'tvNextTimeTip'", TextView.class);
    target.tvNextTime = Utils.findRequiredViewAsType(source, R.id.tv_next_time, "field 'tvNextTime'", TextView.class);
    target.tlChooseNextTime = Utils.findRequiredViewAsType(source, R.id.tl_choose_next_time, "field 'tlChooseNextTime'", RelativeLayout.class);
    target.etDes = Utils.findRequiredViewAsType(source, R.id.et_des, "field 'etDes'", TextView.class);
    target.easyrecycleview = Utils.findRequiredViewAsType(source, R.id.easyrecycleview, "field 'easyrecycleview'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveReocrdDetailActivity target = this.target;
    // A second unbind finds target already null and throws, so the fields and listener are
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvDsrTip = null;
    target.tvHfrName = null;
    target.tvTimeTip = null;
    target.tvTime = null;
    target.tlChooseTime = null;
    target.tvNextTimeTip = null;
    target.tvNextTime = null;
    target.tlChooseNextTime = null;
    target.etDes = null;
    target.easyrecycleview = null;

    // Detaching the listener drops its captured reference to the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
