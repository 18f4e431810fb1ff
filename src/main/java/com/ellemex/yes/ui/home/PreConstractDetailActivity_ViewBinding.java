/*
 * Connects PreConstractDetailActivity's view fields and its onViewClicked handler to the inflated
 * layout. The two-argument constructor looks up each id in source, casts the view to the field's
 * type and stores it in target. For the back, right-title and pay views it also keeps the view and
 * sends its clicks to onViewClicked. unbind reverses all of this by nulling each field and
 * detaching the three listeners. It works once: a second call finds target null and throws.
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

public class PreConstractDetailActivity_ViewBinding implements Unbinder {
  private PreConstractDetailActivity target;

  /**
   * Kept only so unbind can detach the click listeners from these three views.
   */
  private View rlBackView;
  private View tvRightView;
  private View tvPayNowView;

  @UiThread
  public PreConstractDetailActivity_ViewBinding(PreConstractDetailActivity target) {
    // Uses the window's decor view as the root, so every id is searched for across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreConstractDetailActivity_ViewBinding(final PreConstractDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails if the id is absent; the description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before passing the click to the
    // activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views that need no listener are found and cast in one call, with no reference kept for
    // unbind.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvServiceType = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tvServiceType'", TextView.class);
    target.tvServiceCounselor = Utils.findRequiredViewAsType(source, R.id.tv_service_counselor, "field 'tvServiceCounselor'", TextView.class);
    target.tvServiceLawer = Utils.findRequiredViewAsType(source, R.id.tv_service_lawer, "field 'tvServiceLawer'", TextView.class);
    target.tvServiceDate = Utils.findRequiredViewAsType(source, R.id.tv_service_date, "field 'tvServiceDate'", TextView.class);
    target.tvServiceEndDate = Utils.findRequiredViewAsType(source, R.id.tv_service_end_date, "field 'tvServiceEndDate'", TextView.class);
    target.tvServiceTimeLength = Utils.findRequiredViewAsType(source, R.id.tv_service_timeLength, "field 'tvServiceTimeLength'", TextView.class);
    target.tvServiceMoney = Utils.findRequiredViewAsType(source, R.id.tv_service_money, "field 'tvServiceMoney'", TextView.class);
    target.tvServiceDetail = Utils.findRequiredViewAsType(source, R.id.tv_service_detail, "field 'tvServiceDetail'", TextView.class);
    target.tvServicePayState = Utils.findRequiredViewAsType(source, R.id.tv_service_payState, "field 'tvServicePayState'", TextView.class);
    target.easyrecycleview = Utils.findRequiredViewAsType(source, R.id.easyrecycleview, "field 'easyrecycleview'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_payNow, "field 'tvPayNow' and method 'onViewClicked'");
    target.tvPayNow = Utils.castView(view, R.id.tv_payNow, "field 'tvPayNow'", TextView.class);
    tvPayNowView = view;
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
    PreConstractDetailActivity target = this.target;
    // Guards against unbinding twice, since target is cleared right below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call fails fast at the guard.
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvServiceType = null;
    target.tvServiceCounselor = null;
    target.tvServiceLawer = null;
    target.tvServiceDate = null;
    target.tvServiceEndDate = null;
    target.tvServiceTimeLength = null;
    target.tvServiceMoney = null;
    target.tvServiceDetail = null;
    target.tvServicePayState = null;
    target.easyrecycleview = null;
    target.tvPayNow = null;

    // Removing the listeners drops the anonymous classes' hold on target, and with it the hold on
    // the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvPayNowView.setOnClickListener(null);
    tvPayNowView = null;
  }
}
