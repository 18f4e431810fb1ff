/*
 * Connects LawerDetailActivity's view fields and click handling to its layout. The constructor
 * looks up each required view in the source view and assigns it to the activity's field. Five
 * clickable views get a debouncing listener that forwards each click to target.onViewClicked, and
 * those five views are also kept in this object's own fields. unbind may run only once; it clears
 * the activity's view fields and detaches the listeners.
 */
package com.ellemex.yes.ui.home;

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

/**
 * Binds LawerDetailActivity's views and click handlers, and clears them again in unbind.
 */
public class LawerDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to mark the bindings as cleared.
     */
    private LawerDetailActivity target;

    /**
     * The clickable views are kept here as well as on the activity so unbind can detach their
     * listeners, even for ll_follow, which has no activity field.
     */
    private View rlBackView;

    private View tvRightView;

    private View llAttentionView;

    private View llPayView;

    private View llFollowView;

    @UiThread
    public LawerDetailActivity_ViewBinding(LawerDetailActivity target) {
        // Binds against the activity's decor view, so the content view must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LawerDetailActivity_ViewBinding(final LawerDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent from the source, and the description string
        // names the field in that error.
        target.easyrecycleview = Utils.findRequiredViewAsType(source, R.id.easyrecycleview, "field 'easyrecycleview'", EasyRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
        target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        rlBackView = view;
        // All five listeners call the same onViewClicked, which must tell clicks apart by the view
        // it receives. DebouncingOnClickListener drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_attention, "field 'llAttention' and method 'onViewClicked'");
        target.llAttention = Utils.castView(view, R.id.ll_attention, "field 'llAttention'", LinearLayout.class);
        llAttentionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_pay, "field 'llPay' and method 'onViewClicked'");
        target.llPay = Utils.castView(view, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
        llPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvPayTip = Utils.findRequiredViewAsType(source, R.id.tv_pay_tip, "field 'tvPayTip'", TextView.class);
        // The activity field keeps its own spelling, tv_atention, matching the view id rather than
        // the camel-case names of the other fields.
        target.tv_atention = Utils.findRequiredViewAsType(source, R.id.tv_atention, "field 'tv_atention'", TextView.class);
        // ll_follow is looked up only to attach a click listener; the activity gets no field for
        // it.
        view = Utils.findRequiredView(source, R.id.ll_follow, "method 'onViewClicked'");
        llFollowView = view;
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
        LawerDetailActivity target = this.target;
        // A second unbind throws instead of running again against fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the check above catches any later call.
        this.target = null;

        target.easyrecycleview = null;
        target.rlBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.llAttention = null;
        target.llBottom = null;
        target.llPay = null;
        target.tvPayTip = null;
        target.tv_atention = null;

        // The listeners are removed from the kept views so those views no longer lead back to the
        // activity once it is unbound.
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        llAttentionView.setOnClickListener(null);
        llAttentionView = null;
        llPayView.setOnClickListener(null);
        llPayView = null;
        llFollowView.setOnClickListener(null);
        llFollowView = null;
    }
}
