/*
 * Binds the register screen's views to fields of a RegisterActivity, sends clicks on seven of them
 * to its onViewClicked(View), and undoes both in unbind. The constructor searches the source view
 * by id, casts each match to the field's type and assigns it directly to the target. The seven
 * clickable views are also kept in private fields so that unbind can detach their listeners later.
 * Construction and unbind belong on the UI thread, and unbind works only once: a second call
 * throws.
 */
package com.ellemex.yes.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellemex.yes.R;

import mehdi.sakout.fancybuttons.FancyButton;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null here means the bindings were already
   * cleared.
   */
  private RegisterActivity target;

  /**
   * Only views that got a click listener are kept here, because unbind needs them to set each
   * listener back to null.
   */
  private View rlBackView;
  private View fbForgetCodeView;
  private View fbRegisterCodeView;
  private View fbLoginView;
  private View llProtocolView;
  private View tvRegisterProtocolView;
  private View tvRegisterProtocolPricacyView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the activity window's decor view as the search root, so setContentView must already
    // have run or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null when the id is absent, and the error names
    // what this description string gives, here both the field and the handler.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    // castView checks that the found view is a RelativeLayout and throws with the field name if it
    // is not. A change of view type in the layout therefore fails at bind time rather than at
    // first use.
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // being handled, so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view passes itself in and the activity tells them apart by id, so these
        // seven ids must stay distinct in the layout.
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which does the lookup and the cast
    // in one call. They are not kept here because nothing has to be detached from them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivPhoneicon = Utils.findRequiredViewAsType(source, R.id.iv_phoneicon, "field 'ivPhoneicon'", ImageView.class);
    target.loginEtPhone = Utils.findRequiredViewAsType(source, R.id.login_et_phone, "field 'loginEtPhone'", EditText.class);
    target.ivForget = Utils.findRequiredViewAsType(source, R.id.iv_forget, "field 'ivForget'", ImageView.class);
    target.loginEtForget = Utils.findRequiredViewAsType(source, R.id.login_et_forget, "field 'loginEtForget'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fb_forget_code, "field 'fbForgetCode' and method 'onViewClicked'");
    target.fbForgetCode = Utils.castView(view, R.id.fb_forget_code, "field 'fbForgetCode'", FancyButton.class);
    fbForgetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlForget = Utils.findRequiredViewAsType(source, R.id.rl_forget, "field 'rlForget'", RelativeLayout.class);
    target.ivPwdicon = Utils.findRequiredViewAsType(source, R.id.iv_pwdicon, "field 'ivPwdicon'", ImageView.class);
    target.loginEtPwd = Utils.findRequiredViewAsType(source, R.id.login_et_pwd, "field 'loginEtPwd'", EditText.class);
    target.rlPwd = Utils.findRequiredViewAsType(source, R.id.rl_pwd, "field 'rlPwd'", RelativeLayout.class);
    target.ivVerPwdicon = Utils.findRequiredViewAsType(source, R.id.iv_ver_pwdicon, "field 'ivVerPwdicon'", ImageView.class);
    target.loginEtVerPwd = Utils.findRequiredViewAsType(source, R.id.login_et_ver_pwd, "field 'loginEtVerPwd'", EditText.class);
    target.rlVerPwd = Utils.findRequiredViewAsType(source, R.id.rl_ver_pwd, "field 'rlVerPwd'", RelativeLayout.class);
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
    view = Utils.findRequiredView(source, R.id.fb_login, "field 'fbLogin' and method 'onViewClicked'");
    target.fbLogin = Utils.castView(view, R.id.fb_login, "field 'fbLogin'", FancyButton.class);
    fbLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivRealname = Utils.findRequiredViewAsType(source, R.id.iv_realname, "field 'ivRealname'", ImageView.class);
    target.loginEtRealname = Utils.findRequiredViewAsType(source, R.id.login_et_realname, "field 'loginEtRealname'", EditText.class);
    target.rlRealname = Utils.findRequiredViewAsType(source, R.id.rl_realname, "field 'rlRealname'", RelativeLayout.class);
    target.ivID = Utils.findRequiredViewAsType(source, R.id.iv_ID, "field 'ivID'", ImageView.class);
    target.loginEtID = Utils.findRequiredViewAsType(source, R.id.login_et_ID, "field 'loginEtID'", EditText.class);
    target.rlID = Utils.findRequiredViewAsType(source, R.id.rl_ID, "field 'rlID'", RelativeLayout.class);
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_protocol, "field 'llProtocol' and method 'onViewClicked'");
    target.llProtocol = Utils.castView(view, R.id.ll_protocol, "field 'llProtocol'", LinearLayout.class);
    llProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tvMark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_register_protocol, "field 'tvRegisterProtocol' and method 'onViewClicked'");
    target.tvRegisterProtocol = Utils.castView(view, R.id.tv_register_protocol, "field 'tvRegisterProtocol'", TextView.class);
    tvRegisterProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name and the id are spelled differently, so a rename must update the description
    // string, the target field and this lookup together.
    view = Utils.findRequiredView(source, R.id.tv_register_protocol_privacy, "field 'tvRegisterProtocolPricacy' and method 'onViewClicked'");
    target.tvRegisterProtocolPricacy = Utils.castView(view, R.id.tv_register_protocol_privacy, "field 'tvRegisterProtocolPricacy'", TextView.class);
    tvRegisterProtocolPricacyView = view;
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
    // The target is copied to a local and the field is cleared before anything else, so a repeated
    // unbind fails fast with IllegalStateException instead of touching views that are already
    // detached.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every view field of the activity is null, so activity code that runs after unbind
    // and reads them will throw NullPointerException.
    target.rlBack = null;
    target.tvTitle = null;
    target.ivPhoneicon = null;
    target.loginEtPhone = null;
    target.ivForget = null;
    target.loginEtForget = null;
    target.fbForgetCode = null;
    target.rlForget = null;
    target.ivPwdicon = null;
    target.loginEtPwd = null;
    target.rlPwd = null;
    target.ivVerPwdicon = null;
    target.loginEtVerPwd = null;
    target.rlVerPwd = null;
    target.ivVerCode = null;
    target.loginEtVerCode = null;
    target.fbRegisterCode = null;
    target.rlVerCode = null;
    target.fbLogin = null;
    target.ivRealname = null;
    target.loginEtRealname = null;
    target.rlRealname = null;
    target.ivID = null;
    target.loginEtID = null;
    target.rlID = null;
    target.cbCheck = null;
    target.llProtocol = null;
    target.tvMark = null;
    target.tvRegisterProtocol = null;
    target.tvRegisterProtocolPricacy = null;

    // Each listener holds the activity through its captured target, so removing it stops the views
    // from referencing the activity. The stored view references are then dropped as well.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    fbForgetCodeView.setOnClickListener(null);
    fbForgetCodeView = null;
    fbRegisterCodeView.setOnClickListener(null);
    fbRegisterCodeView = null;
    fbLoginView.setOnClickListener(null);
    fbLoginView = null;
    llProtocolView.setOnClickListener(null);
    llProtocolView = null;
    tvRegisterProtocolView.setOnClickListener(null);
    tvRegisterProtocolView = null;
    tvRegisterProtocolPricacyView.setOnClickListener(null);
    tvRegisterProtocolPricacyView = null;
  }
}
