/*
 * Connects AddCommentActivity's fields to views in its layout and routes clicks on five of them
 * (back, counselor row, time row, remark row and submit) to onViewClicked; unbind reverses both.
 * Lookups run in the constructor, and a required view that is absent or of the wrong class throws
 * and stops the binding. unbind may be called only once: it nulls the activity's twelve view
 * fields, detaches the listeners and drops its own references.
 */
package com.ellemex.yes.ui.home;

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

public class AddCommentActivity_ViewBinding implements Unbinder {
  private AddCommentActivity target;

  /**
   * Views that carry a listener are kept here as well, because unbind nulls the activity fields
   * before it removes the listeners.
   */
  private View viewRlBack;

  private View viewRlCounselor;

  private View viewRlTime;

  private View viewRlRemark;

  private View viewTvSubmit;

  /**
   * Uses the decor view as the root, so setContentView must come first; AddCommentActivity calls
   * ButterKnife.bind after it.
   */
  @UiThread
  public AddCommentActivity_ViewBinding(AddCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCommentActivity_ViewBinding(final AddCommentActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivNext3 = Utils.findRequiredViewAsType(source, R.id.iv_next3, "field 'ivNext3'", ImageView.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_counselor, "field 'rlCounselor' and method 'onViewClicked'");
    target.rlCounselor = Utils.castView(view, R.id.rl_counselor, "field 'rlCounselor'", RelativeLayout.class);
    viewRlCounselor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivNext4 = Utils.findRequiredViewAsType(source, R.id.iv_next4, "field 'ivNext4'", ImageView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_time, "field 'rlTime' and method 'onViewClicked'");
    target.rlTime = Utils.castView(view, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
    viewRlTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rl_remark gets the shared listener too, so its clicks reach onViewClicked like the others,
    // and that method decides by id what to do.
    view = Utils.findRequiredView(source, R.id.rl_remark, "field 'rlRemark' and method 'onViewClicked'");
    target.rlRemark = Utils.castView(view, R.id.rl_remark, "field 'rlRemark'", RelativeLayout.class);
    viewRlRemark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewTvSubmit = view;
    // Debounced like the rest, so a quick double tap on submit reaches onViewClicked once.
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
    AddCommentActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivNext3 = null;
    target.tvService = null;
    target.rlCounselor = null;
    target.ivNext4 = null;
    target.tvLevel = null;
    target.rlTime = null;
    target.rlRemark = null;
    target.etComment = null;
    target.tvSubmit = null;

    // Removing the listeners releases their captured reference to the activity.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewRlCounselor.setOnClickListener(null);
    viewRlCounselor = null;
    viewRlTime.setOnClickListener(null);
    viewRlTime = null;
    viewRlRemark.setOnClickListener(null);
    viewRlRemark = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
