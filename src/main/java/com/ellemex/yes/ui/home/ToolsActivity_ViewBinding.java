/*
 * Binds ToolsActivity's views from a root view and wires the back button to the activity's
 * onViewClicked. The constructor fills the activity's fields, and unbind clears them, along with
 * the button listener, exactly once.
 */
package com.ellemex.yes.ui.home;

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

public class ToolsActivity_ViewBinding implements Unbinder {
    private ToolsActivity target;

    private View rlBackView;

    @UiThread
    public ToolsActivity_ViewBinding(ToolsActivity target) {
        // Without an explicit root, the window's decor view is searched, so the layout must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ToolsActivity_ViewBinding(final ToolsActivity target, View source) {
        this.target = target;

        View view;
        // The ButterKnife helper throws if rl_back is missing, naming the field and the method in
        // the message.
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
        target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        // Kept so that unbind can remove the click listener it sets.
        rlBackView = view;
        // The debouncing listener drops rapid repeat taps, so finish is not triggered more than
        // once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.easyrecycleview = Utils.findRequiredViewAsType(source, R.id.easyrecycleview, "field 'easyrecycleview'", EasyRecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ToolsActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.easyrecycleview = null;

        // Removing the listener drops the anonymous class that captured target.
        rlBackView.setOnClickListener(null);
        rlBackView = null;
    }
}
