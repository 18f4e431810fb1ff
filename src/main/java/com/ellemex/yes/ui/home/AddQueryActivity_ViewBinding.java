/*
 * Wires AddQueryActivity's layout views into its fields, sends clicks on three of them to the
 * activity's onViewClicked handlers, and undoes both on unbind. The constructor looks up each view
 * by id under a root view. A missing view, or one of the wrong type, raises an error that names
 * the field. The three clickable views are also kept in this object's own fields, so unbind can
 * detach their listeners after nulling the activity's fields. unbind can run only once, because it
 * clears the target reference that it checks first.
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

public class AddQueryActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings have already been
   * released.
   */
  private AddQueryActivity target;

  private View rlBackView;
  private View rlFwlxView;
  private View tvSubmitView;

  @UiThread
  public AddQueryActivity_ViewBinding(AddQueryActivity target) {
    // Uses the window's decor view as the lookup root, so every id below must exist in the content
    // view once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddQueryActivity_ViewBinding(final AddQueryActivity target, View source) {
    this.target = target;

    View view;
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
    target.ivNext1 = Utils.findRequiredViewAsType(source, R.id.iv_next1, "field 'ivNext1'", ImageView.class);
    target.tvFwlx = Utils.findRequiredViewAsType(source, R.id.tv_fwlx, "field 'tvFwlx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_fwlx, "field 'rlFwlx' and method 'onViewClicked'");
    target.rlFwlx = Utils.castView(view, R.id.rl_fwlx, "field 'rlFwlx'", RelativeLayout.class);
    rlFwlxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Unlike the other two listeners, this one calls the no-argument onViewClicked overload,
        // so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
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
    AddQueryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivNext1 = null;
    target.tvFwlx = null;
    target.rlFwlx = null;
    target.etContent = null;
    target.tvSubmit = null;

    // Listeners are removed through the saved View references because the activity's fields were
    // nulled just above.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlFwlxView.setOnClickListener(null);
    rlFwlxView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
