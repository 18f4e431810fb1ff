/*
 * Finds the login screen's inputs, buttons and icons from a root view and stores them in the
 * activity's fields. Clicks on the login button, the register button, the forgot-password text and
 * the WeChat-login row all go to the activity's onViewClicked through debouncing listeners. Those
 * four views are kept here so unbind can detach their listeners. unbind nulls every activity field
 * filled here and may run only once.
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

/**
 * Binds LoginActivity's views and click handlers, and clears them again in unbind.
 */
public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value means the bindings are gone and makes a further unbind
     * throw.
     */
    private LoginActivity target;

    private View fbLoginView;

    private View fbRegisterView;

    private View tvForgetPwdView;

    private View llWxLoginView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the decor view as the root, so setContentView must have run before this
        // constructor.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.loginEtPhone = Utils.findRequiredViewAsType(source, R.id.login_et_phone, "field 'loginEtPhone'", EditText.class);
        target.loginEtPwd = Utils.findRequiredViewAsType(source, R.id.login_et_pwd, "field 'loginEtPwd'", EditText.class);
        // Each clickable view is found, cast to its field type and kept, in that order; a missing
        // id or wrong type throws with the field name in the message.
        view = Utils.findRequiredView(source, R.id.fb_login, "field 'fbLogin' and method 'onViewClicked'");
        target.fbLogin = Utils.castView(view, R.id.fb_login, "field 'fbLogin'", FancyButton.class);
        fbLoginView = view;
        // The debouncing listener drops clicks that follow the first until the main thread
        // re-enables them, so one tap on login starts one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four listeners share onViewClicked, which has to branch on the clicked
                // view's id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fb_register, "field 'fbRegister' and method 'onViewClicked'");
        target.fbRegister = Utils.castView(view, R.id.fb_register, "field 'fbRegister'", FancyButton.class);
        fbRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onViewClicked'");
        target.tvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
        tvForgetPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These three views only receive fields; they get no listener and so need no kept
        // reference.
        target.rlPwd = Utils.findRequiredViewAsType(source, R.id.rl_pwd, "field 'rlPwd'", RelativeLayout.class);
        target.ivPwdicon = Utils.findRequiredViewAsType(source, R.id.iv_pwdicon, "field 'ivPwdicon'", ImageView.class);
        target.ivPhoneicon = Utils.findRequiredViewAsType(source, R.id.iv_phoneicon, "field 'ivPhoneicon'", ImageView.class);
        // This view gets no activity field. It is found only for its click listener, so
        // llWxLoginView is the only reference to it.
        view = Utils.findRequiredView(source, R.id.ll_wx_login, "method 'onViewClicked'");
        llWxLoginView = view;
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
        LoginActivity target = this.target;
        // Reading and clearing target first makes a repeated unbind fail instead of nulling fields
        // on a released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the eight activity fields filled in the constructor; the WeChat row had no field,
        // so it does not appear here.
        target.loginEtPhone = null;
        target.loginEtPwd = null;
        target.fbLogin = null;
        target.fbRegister = null;
        target.tvForgetPwd = null;
        target.rlPwd = null;
        target.ivPwdicon = null;
        target.ivPhoneicon = null;

        // Listeners are detached through the kept views, because the activity's fields were just
        // nulled; each listener holds the activity.
        fbLoginView.setOnClickListener(null);
        fbLoginView = null;
        fbRegisterView.setOnClickListener(null);
        fbRegisterView = null;
        tvForgetPwdView.setOnClickListener(null);
        tvForgetPwdView = null;
        llWxLoginView.setOnClickListener(null);
        llWxLoginView = null;
    }
}
