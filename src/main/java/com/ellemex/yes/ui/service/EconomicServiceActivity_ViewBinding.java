/*
 * Connects EconomicServiceActivity's layout to six fields and four click listeners. The back area,
 * tv_add and rl_msg go to onViewClicked(View), while tv_right goes to the no-argument
 * onViewClicked, so the activity needs both overloads. unbind clears the fields and detaches all
 * four listeners, and a second call throws.
 */
package com.ellemex.yes.ui.service;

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

/**
 * Binds EconomicServiceActivity's views and click handlers, and clears them again in unbind.
 */
public class EconomicServiceActivity_ViewBinding implements Unbinder {
    private EconomicServiceActivity target;

    private View rlBackView;

    private View tvAddView;

    private View tvRightView;

    private View rlMsgView;

    @UiThread
    public EconomicServiceActivity_ViewBinding(EconomicServiceActivity target) {
        // Uses the decor view as the lookup root, which needs the activity's content already set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EconomicServiceActivity_ViewBinding(final EconomicServiceActivity target, View source) {
        this.target = target;

        View view;
        target.easyrecycleview = Utils.findRequiredViewAsType(source, R.id.easyrecycleview, "field 'easyrecycleview'", EasyRecyclerView.class);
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
        // rl_msg and tv_right are stored here by type and looked up again below for their
        // listeners. Both lookups use the same id, so the field and the listened view are the same
        // view.
        target.rlMsg = Utils.findRequiredViewAsType(source, R.id.rl_msg, "field 'rlMsg'", RelativeLayout.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
        target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
        tvAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This listener passes no view, so the handler it calls does not receive the tapped view.
        view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_msg, "method 'onViewClicked'");
        rlMsgView = view;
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
        EconomicServiceActivity target = this.target;
        // A second unbind throws instead of clearing a released activity's fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.easyrecycleview = null;
        target.rlBack = null;
        target.tvTitle = null;
        target.rlMsg = null;
        target.tvRight = null;
        target.tvAdd = null;

        // Each of the four listened views is detached, so no late click reaches the activity after
        // unbind.
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        tvAddView.setOnClickListener(null);
        tvAddView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        rlMsgView.setOnClickListener(null);
        rlMsgView = null;
    }
}
