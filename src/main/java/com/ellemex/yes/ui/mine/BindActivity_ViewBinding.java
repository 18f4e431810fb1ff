/*
 * Connects a BindActivity to its views. It looks up each bound id under the activity's decor view,
 * assigns the matching fields, and sends clicks on the back, send-code and bind views to
 * onViewClicked. unbind undoes this once, clearing the fields and the three click listeners it
 * set.
 */
package com.ellemex.yes.ui.mine;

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

import mehdi.sakout.fancybuttons.FancyButton;

public class BindActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and a null value is how a second unbind call is
   * detected.
   */
  private BindActivity target;

  /**
   * Clickable views are kept apart from the target's fields so unbind can still remove their
   * listeners after those fields are cleared.
   */
  private View rlBackView;
  private View fbRegisterCodeView;
  private View fbBindView;

  @UiThread
  public BindActivity_ViewBinding(BindActivity target) {
    // Uses the window's decor view as the search root, so every id must already exist in the
    // content set by setContentView when binding runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindActivity_ViewBinding(final BindActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the description string names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener drops rapid repeat clicks before it passes the view to
    // onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivPhoneicon = Utils.findRequiredViewAsType(source, R.id.iv_phoneicon, "field 'ivPhoneicon'", ImageView.class);
    target.loginEtPhone = Utils.findRequiredViewAsType(source, R.id.login_et_phone, "field 'loginEtPhone'", EditText.class);
    target.ivVerCode = Utils.findRequiredViewAsType(source, R.id.iv_ver_code, "field 'ivVerCode'", ImageView.class);
    target.loginEtVerCode = Utils.findRequiredViewAsType(source, R.id.login_et_ver_code, "field 'loginEtVerCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fb_register_code, "field 'fbRegisterCode' and method 'onViewClicked'");
    target.fbRegisterCode = Utils.castView(view, R.id.fb_register_code, "field 'fbRegisterCode'", FancyButton.class);
    fbRegisterCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlVerCode = Utils.findRequiredViewAsType(source, R.id.rl_ver_code, "field 'rlVerCode'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.fb_bind, "field 'fbBind' and method 'onViewClicked'");
    target.fbBind = Utils.castView(view, R.id.fb_bind, "field 'fbBind'", FancyButton.class);
    fbBindView = view;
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
    BindActivity target = this.target;
    // A second unbind fails here instead of running into null references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.ivPhoneicon = null;
    target.loginEtPhone = null;
    target.ivVerCode = null;
    target.loginEtVerCode = null;
    target.fbRegisterCode = null;
    target.rlVerCode = null;
    target.fbBind = null;

    // Listeners are removed through the saved view references, because the target's fields were
    // set to null above.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    fbRegisterCodeView.setOnClickListener(null);
    fbRegisterCodeView = null;
    fbBindView.setOnClickListener(null);
    fbBindView = null;
  }
}
