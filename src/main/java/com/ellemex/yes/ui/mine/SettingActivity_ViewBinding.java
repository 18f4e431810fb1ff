/*
 * Connects SettingActivity's layout to its fields and to its single onViewClicked(View) handler,
 * using ButterKnife's Utils lookups. The constructor finds each view by id and stores it in the
 * activity field where there is one. Every view that gets a listener is also kept in its own field
 * here, so unbind can detach it. unbind reverses this once: it clears the activity's fields, then
 * removes each listener.
 */
package com.ellemex.yes.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellemex.yes.R;

/**
 * Binds SettingActivity's views and click handlers, and clears them again in unbind.
 */
public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind sees that and throws.
     */
    private SettingActivity target;

    private View rlBackView;

    private View rlFeedbackView;

    private View rlClearCacheView;

    private View rlChangePwdView;

    private View tvExitView;

    private View rlProView;

    private View rlConnectView;

    private View rlPrivacyView;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // With only the activity given, the lookup root is its window's decor view, so the content
        // must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException if the id is not in the layout, and
        // castView throws if the view is not a RelativeLayout; both errors quote the field and
        // method text passed here.
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
        target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        rlBackView = view;
        // Every listener here forwards to the same onViewClicked(View), so that method tells the
        // rows apart by the view's id. The debouncing base drops a click that follows another too
        // quickly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views such as the title, version and cache size get a field but no
        // listener.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
        target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_feedback, "field 'rlFeedback' and method 'onViewClicked'");
        target.rlFeedback = Utils.castView(view, R.id.rl_feedback, "field 'rlFeedback'", RelativeLayout.class);
        rlFeedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_clear_cache, "field 'rlClearCache' and method 'onViewClicked'");
        target.rlClearCache = Utils.castView(view, R.id.rl_clear_cache, "field 'rlClearCache'", RelativeLayout.class);
        rlClearCacheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_change_pwd, "field 'rlChangePwd' and method 'onViewClicked'");
        target.rlChangePwd = Utils.castView(view, R.id.rl_change_pwd, "field 'rlChangePwd'", RelativeLayout.class);
        rlChangePwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'onViewClicked'");
        target.tvExit = Utils.castView(view, R.id.tv_exit, "field 'tvExit'", TextView.class);
        tvExitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rl_pro, rl_connect and rl_privacy get a listener but no activity field; their view is
        // held only here so unbind can detach it.
        view = Utils.findRequiredView(source, R.id.rl_pro, "method 'onViewClicked'");
        rlProView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_connect, "method 'onViewClicked'");
        rlConnectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_privacy, "method 'onViewClicked'");
        rlPrivacyView = view;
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
        SettingActivity target = this.target;
        // Guards against unbinding twice, which would otherwise reach a null target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Ten activity fields are cleared here; rl_pro, rl_connect and rl_privacy have none to
        // clear.
        target.rlBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.ivNext = null;
        target.tv_version = null;
        target.rlFeedback = null;
        target.rlClearCache = null;
        target.tvCacheSize = null;
        target.rlChangePwd = null;
        target.tvExit = null;

        // All eight listened views are detached, so a late click cannot reach the released
        // activity.
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        rlFeedbackView.setOnClickListener(null);
        rlFeedbackView = null;
        rlClearCacheView.setOnClickListener(null);
        rlClearCacheView = null;
        rlChangePwdView.setOnClickListener(null);
        rlChangePwdView = null;
        tvExitView.setOnClickListener(null);
        tvExitView = null;
        rlProView.setOnClickListener(null);
        rlProView = null;
        rlConnectView.setOnClickListener(null);
        rlConnectView = null;
        rlPrivacyView.setOnClickListener(null);
        rlPrivacyView = null;
    }
}
