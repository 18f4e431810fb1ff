/*
 * Connects the views and the back-button click handler that EcnoMsgActivity declares, and
 * disconnects them again. The constructor finds each required view under source and assigns it to
 * the target's field. unbind sets those fields to null and removes the listener, and it may be
 * called only once.
 */
package com.ellemex.yes.ui.service;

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

public class EcnoMsgActivity_ViewBinding implements Unbinder {
  private EcnoMsgActivity target;

  private View rlBackView;

  @UiThread
  public EcnoMsgActivity_ViewBinding(EcnoMsgActivity target) {
    // Uses the activity window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EcnoMsgActivity_ViewBinding(final EcnoMsgActivity target, View source) {
    this.target = target;

    View view;
    // rl_back is looked up once and serves both as the field and as the click source. It is kept
    // in rlBackView so that unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // Forwards clicks to onViewClicked; ButterKnife's debouncing listener ignores repeated clicks
    // that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.easyrecycleview = Utils.findRequiredViewAsType(source, R.id.easyrecycleview, "field 'easyrecycleview'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EcnoMsgActivity target = this.target;
    // The first call sets target to null, so a second call throws here.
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
