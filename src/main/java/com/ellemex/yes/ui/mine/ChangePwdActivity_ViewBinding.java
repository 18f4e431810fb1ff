/*
 * Connects a ChangePwdActivity to its layout. It resolves each bound id under the decor view and
 * assigns the typed fields, then sends clicks on the back and confirm views to onViewClicked.
 * unbind may run only once; it clears those fields and both click listeners.
 */
package com.ellemex.yes.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellemex.yes.R;

public class ChangePwdActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which makes any later unbind call fail.
   */
  private ChangePwdActivity target;

  /**
   * Kept only so unbind can detach the click listeners after the target's fields are cleared.
   */
  private View rlBackView;
  private View tvConfirmView;

  @UiThread
  public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
    // Uses the window's decor view as the root, so binding must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the description names the field and method to
    // report.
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
    // findRequiredViewAsType also checks the class, so a view of another type makes binding throw.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.et_oldPwd, "field 'etOldPwd'", EditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_newPwd, "field 'etNewPwd'", EditText.class);
    target.etNewAgainPwd = Utils.findRequiredViewAsType(source, R.id.et_newAgainPwd, "field 'etNewAgainPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    // The debouncing listener ignores rapid repeat taps before it forwards the view to
    // onViewClicked.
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
    ChangePwdActivity target = this.target;
    // A second unbind fails here instead of running into null references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.etOldPwd = null;
    target.etNewPwd = null;
    target.etNewAgainPwd = null;
    target.tvConfirm = null;

    // Listeners are cleared through the saved views, since the target's fields are already null.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
