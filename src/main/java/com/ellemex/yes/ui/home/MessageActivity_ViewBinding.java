/*
 * Fills MessageActivity's back button, title and list fields from a root view, and sends
 * back-button clicks to its onViewClicked through a debouncing listener. The back view is also
 * kept in a field here, so unbind can remove its listener after the activity's fields are cleared.
 * unbind may run only once.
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

/**
 * Binds MessageActivity's views and click handlers, and clears them again in unbind.
 */
public class MessageActivity_ViewBinding implements Unbinder {
    private MessageActivity target;

    /**
     * Kept apart from target.rlBack because unbind nulls the activity's fields first and still
     * needs this view to remove its listener.
     */
    private View rlBackView;

    @UiThread
    public MessageActivity_ViewBinding(MessageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageActivity_ViewBinding(final MessageActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted description if the layout lacks rl_back, so the
        // layout must contain that id.
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
        target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        rlBackView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap on back reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.easyrecycleview = Utils.findRequiredViewAsType(source, R.id.easyrecycleview, "field 'easyrecycleview'", EasyRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlBack = null;
        target.tvTitle = null;
        target.easyrecycleview = null;

        // Clearing the listener drops the anonymous class's reference to the activity held by the
        // view.
        rlBackView.setOnClickListener(null);
        rlBackView = null;
    }
}
