/*
 * Binds the add-form views into AddEconomicActivity's fields and routes taps on the back area, the
 * add-image icon and the submit text to onViewClicked(View). That method tells the three apart by
 * view id. The lookups run under one root on the UI thread. unbind nulls all nine fields, detaches
 * the three listeners and throws if called twice.
 */
package com.ellemex.yes.ui.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellemex.yes.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class AddEconomicActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, and a null value marks the bindings as already cleared.
   */
  private AddEconomicActivity target;

  /**
   * This field and the two below keep the clickable views so unbind can detach their listeners
   * after the activity's fields are nulled.
   */
  private View rlBackView;

  private View ivAddDesView;

  private View tvAddView;

  @UiThread
  public AddEconomicActivity_ViewBinding(AddEconomicActivity target) {
    // Searches from the window's decor view, so setContentView must already have run or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddEconomicActivity_ViewBinding(final AddEconomicActivity target, View source) {
    this.target = target;

    View view;
    // A missing rl_back fails with this description instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // Passes the tapped view through so the activity's single handler can switch on its id; the
    // debouncing listener drops a repeat tap that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvDsrTip = Utils.findRequiredViewAsType(source, R.id.tv_dsr_tip, "field 'tvDsrTip'", TextView.class);
    // Each of these lookups finds and casts the view in one step, so a view of the wrong type
    // fails during binding.
    target.etDsrName = Utils.findRequiredViewAsType(source, R.id.et_dsr_name, "field 'etDsrName'", EditText.class);
    target.etDes = Utils.findRequiredViewAsType(source, R.id.et_des, "field 'etDes'", EditText.class);
    target.easyrecycleviewDes = Utils.findRequiredViewAsType(source, R.id.easyrecycleview_des, "field 'easyrecycleviewDes'", EasyRecyclerView.class);
    // The local view variable is reused for each clickable view, so the view is saved into its own
    // field before the next lookup replaces it.
    view = Utils.findRequiredView(source, R.id.iv_add_des, "field 'ivAddDes' and method 'onViewClicked'");
    target.ivAddDes = Utils.castView(view, R.id.iv_add_des, "field 'ivAddDes'", ImageView.class);
    ivAddDesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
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
    AddEconomicActivity target = this.target;
    // A second unbind finds target null and throws, so the fields and listeners are released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvDsrTip = null;
    target.etDsrName = null;
    target.etDes = null;
    target.easyrecycleviewDes = null;
    target.ivAddDes = null;
    target.tvAdd = null;

    // Detaching each listener drops its captured reference to the activity before the saved view
    // reference is cleared.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    ivAddDesView.setOnClickListener(null);
    ivAddDesView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
