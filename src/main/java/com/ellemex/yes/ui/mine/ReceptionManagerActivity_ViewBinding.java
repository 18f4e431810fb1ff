/*
 * Connects ReceptionManagerActivity's annotated fields and its click method to views in the
 * layout. The constructor finds each required view by id and casts it into its field. It then
 * gives rl_back and tv_add debouncing click listeners that pass the clicked view on to
 * onViewClicked. unbind undoes all of this: it nulls the fields, removes both listeners, and works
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
import com.jude.easyrecyclerview.EasyRecyclerView;

public class ReceptionManagerActivity_ViewBinding implements Unbinder {
  private ReceptionManagerActivity target;

  /**
   * These views are kept so unbind can remove the click listeners set on them.
   */
  private View rlBackView;
  private View tvAddView;

  @UiThread
  public ReceptionManagerActivity_ViewBinding(ReceptionManagerActivity target) {
    // With no root given, views are looked up in the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceptionManagerActivity_ViewBinding(final ReceptionManagerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.easyrecycleview = Utils.findRequiredViewAsType(source, R.id.easyrecycleview, "field 'easyrecycleview'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceptionManagerActivity target = this.target;
    // After the first unbind, target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.easyrecycleview = null;
    target.tvAdd = null;

    // Removing the listeners stops later clicks from reaching an activity whose fields are now
    // null.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
