/*
 * Connects GWPrederailActivity's annotated fields and its click handler to the views in its layout
 * through ButterKnife. The constructor looks up each required view in the source view (the
 * window's decor view by default) and casts it to the field's type. For the five clickable views
 * it also attaches a debouncing listener that forwards to onViewClicked. It keeps those five views
 * so that unbind can later detach their listeners; unbind also clears every bound field on the
 * activity and may be called only once.
 */
package com.ellemex.yes.ui.gw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellemex.yes.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class GWPrederailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  private GWPrederailActivity target;

  private View rlBackView;
  private View tvRightView;
  private View tvSubmitLeftView;
  private View tvSubmitRightView;
  /**
   * tv_recode has no field on the activity, so this reference exists only to let unbind remove its
   * listener.
   */
  private View tvRecodeView;

  @UiThread
  public GWPrederailActivity_ViewBinding(GWPrederailActivity target) {
    // Uses the decor view as the search root, so the layout must already be set through
    // setContentView before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GWPrederailActivity_ViewBinding(final GWPrederailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and castView throws when the view
    // is not of the declared type. A layout missing any of these views therefore fails at bind
    // time rather than later.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // All five listeners call the same onViewClicked, which tells the buttons apart by view id;
    // the debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submitLeft, "field 'tvSubmitLeft' and method 'onViewClicked'");
    target.tvSubmitLeft = Utils.castView(view, R.id.tv_submitLeft, "field 'tvSubmitLeft'", TextView.class);
    tvSubmitLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submitRight, "field 'tvSubmitRight' and method 'onViewClicked'");
    target.tvSubmitRight = Utils.castView(view, R.id.tv_submitRight, "field 'tvSubmitRight'", TextView.class);
    tvSubmitRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvFwlx = Utils.findRequiredViewAsType(source, R.id.tv_fwlx, "field 'tvFwlx'", TextView.class);
    target.tvGw = Utils.findRequiredViewAsType(source, R.id.tv_gw, "field 'tvGw'", TextView.class);
    target.tvLs = Utils.findRequiredViewAsType(source, R.id.tv_ls, "field 'tvLs'", TextView.class);
    target.tvHtsj = Utils.findRequiredViewAsType(source, R.id.tv_htsj, "field 'tvHtsj'", TextView.class);
    target.tvHtsc = Utils.findRequiredViewAsType(source, R.id.tv_htsc, "field 'tvHtsc'", TextView.class);
    target.tvHtfy = Utils.findRequiredViewAsType(source, R.id.tv_htfy, "field 'tvHtfy'", TextView.class);
    target.tvAjxq = Utils.findRequiredViewAsType(source, R.id.tv_ajxq, "field 'tvAjxq'", TextView.class);
    target.easyrecycleviewImg = Utils.findRequiredViewAsType(source, R.id.easyrecycleview_img, "field 'easyrecycleviewImg'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_recode, "method 'onViewClicked'");
    tvRecodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GWPrederailActivity target = this.target;
    // A second call throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvSubmitLeft = null;
    target.tvSubmitRight = null;
    target.llBottom = null;
    target.tvFwlx = null;
    target.tvGw = null;
    target.tvLs = null;
    target.tvHtsj = null;
    target.tvHtsc = null;
    target.tvHtfy = null;
    target.tvAjxq = null;
    target.easyrecycleviewImg = null;

    // Detaching the listeners drops each view's reference to the activity held through its
    // listener.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvSubmitLeftView.setOnClickListener(null);
    tvSubmitLeftView = null;
    tvSubmitRightView.setOnClickListener(null);
    tvSubmitRightView = null;
    tvRecodeView.setOnClickListener(null);
    tvRecodeView = null;
  }
}
