/*
 * Connects SosConnectActivity's layout to six fields, and sends clicks on the back area and on
 * tv_build to its onViewClicked(View). The constructor fills the fields and attaches the two
 * listeners. unbind clears the fields, detaches both listeners and refuses to run twice.
 */
package com.ellemex.yes.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.ellemex.yes.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

/**
 * Binds SosConnectActivity's views and click handlers, and clears them again in unbind.
 */
public class SosConnectActivity_ViewBinding implements Unbinder {
    private SosConnectActivity target;

    private View rlBackView;

    private View tvBuildView;

    @UiThread
    public SosConnectActivity_ViewBinding(SosConnectActivity target) {
        // The decor view is the lookup root, so the activity must have its content set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SosConnectActivity_ViewBinding(final SosConnectActivity target, View source) {
        this.target = target;

        View view;
        // Throws if rl_back is absent or is not a RelativeLayout; the string names the field and
        // method in that error.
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
        view = Utils.findRequiredView(source, R.id.tv_build, "field 'tvBuild' and method 'onViewClicked'");
        target.tvBuild = Utils.castView(view, R.id.tv_build, "field 'tvBuild'", TextView.class);
        tvBuildView = view;
        // Both listeners call the same onViewClicked(View), which has to tell the back area from
        // tv_build by id. Clicks in quick succession are debounced.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These three views are fields only; they take no click listener here.
        target.easyrecycleview = Utils.findRequiredViewAsType(source, R.id.easyrecycleview, "field 'easyrecycleview'", EasyRecyclerView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.swipMenuLayout = Utils.findRequiredViewAsType(source, R.id.swipMenuLayout, "field 'swipMenuLayout'", SwipeMenuListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SosConnectActivity target = this.target;
        // A second unbind throws rather than nulling the fields of a released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlBack = null;
        target.tvTitle = null;
        target.tvBuild = null;
        target.easyrecycleview = null;
        target.tvRight = null;
        target.swipMenuLayout = null;

        // Only these two views were given listeners, so only they need detaching.
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        tvBuildView.setOnClickListener(null);
        tvBuildView = null;
    }
}
