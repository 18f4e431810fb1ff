/*
 * Connects CirclelateActivity's annotated fields to views in its layout and routes taps on five
 * rows to its onViewClicked. The constructor looks up each id under a root view and throws if a
 * view is missing or has the wrong type. It also keeps the five clickable views so their listeners
 * can be removed later. unbind nulls every field and listener and can be called only once.
 */
package com.ellemex.yes.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellemex.yes.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class CirclelateActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; that null value is what makes a second unbind throw.
   */
  private CirclelateActivity target;

  /**
   * Kept only so unbind can detach the click listener from this view after the target's field has
   * been cleared.
   */
  private View rlBackView;

  private View rlAjlxView;

  private View rlSfView;

  private View rlYjView;

  private View rlJsgcView;

  @UiThread
  public CirclelateActivity_ViewBinding(CirclelateActivity target) {
    // When no root is given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CirclelateActivity_ViewBinding(final CirclelateActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are fetched untyped first, so the same reference can be stored, cast into
    // the field and given a listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener forwards the tapped view, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are fetched and cast in one step, and nothing else is stored for
    // them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivNext2 = Utils.findRequiredViewAsType(source, R.id.iv_next2, "field 'ivNext2'", ImageView.class);
    target.tvAjlx = Utils.findRequiredViewAsType(source, R.id.tv_ajlx, "field 'tvAjlx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_ajlx, "field 'rlAjlx' and method 'onViewClicked'");
    target.rlAjlx = Utils.castView(view, R.id.rl_ajlx, "field 'rlAjlx'", RelativeLayout.class);
    rlAjlxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
    target.tvSf = Utils.findRequiredViewAsType(source, R.id.tv_sf, "field 'tvSf'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_sf, "field 'rlSf' and method 'onViewClicked'");
    target.rlSf = Utils.castView(view, R.id.rl_sf, "field 'rlSf'", RelativeLayout.class);
    rlSfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivNext1 = Utils.findRequiredViewAsType(source, R.id.iv_next1, "field 'ivNext1'", ImageView.class);
    target.tvYj = Utils.findRequiredViewAsType(source, R.id.tv_yj, "field 'tvYj'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_yj, "field 'rlYj' and method 'onViewClicked'");
    target.rlYj = Utils.castView(view, R.id.rl_yj, "field 'rlYj'", RelativeLayout.class);
    rlYjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTipLeft = Utils.findRequiredViewAsType(source, R.id.tv_tip_left, "field 'tvTipLeft'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvTipRight = Utils.findRequiredViewAsType(source, R.id.tv_tip_right, "field 'tvTipRight'", TextView.class);
    target.tvLsf = Utils.findRequiredViewAsType(source, R.id.tv_lsf, "field 'tvLsf'", TextView.class);
    target.ivNext4 = Utils.findRequiredViewAsType(source, R.id.iv_next4, "field 'ivNext4'", ImageView.class);
    target.tvZk = Utils.findRequiredViewAsType(source, R.id.tv_zk, "field 'tvZk'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_jsgc, "field 'rlJsgc' and method 'onViewClicked'");
    target.rlJsgc = Utils.castView(view, R.id.rl_jsgc, "field 'rlJsgc'", RelativeLayout.class);
    rlJsgcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.easyrecycleview = Utils.findRequiredViewAsType(source, R.id.easyrecycleview, "field 'easyrecycleview'", EasyRecyclerView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CirclelateActivity target = this.target;
    // Guards against double unbinding. The target reference is cleared before the fields, so the
    // check fails on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivNext2 = null;
    target.tvAjlx = null;
    target.rlAjlx = null;
    target.ivNext = null;
    target.tvSf = null;
    target.rlSf = null;
    target.ivNext1 = null;
    target.tvYj = null;
    target.rlYj = null;
    target.tvTipLeft = null;
    target.etContent = null;
    target.tvTipRight = null;
    target.tvLsf = null;
    target.ivNext4 = null;
    target.tvZk = null;
    target.rlJsgc = null;
    target.easyrecycleview = null;
    target.ll_bottom = null;
    target.tv_total = null;

    // The stored view references are needed here because the target's fields were already set to
    // null above.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlAjlxView.setOnClickListener(null);
    rlAjlxView = null;
    rlSfView.setOnClickListener(null);
    rlSfView = null;
    rlYjView.setOnClickListener(null);
    rlYjView = null;
    rlJsgcView.setOnClickListener(null);
    rlJsgcView = null;
  }
}
