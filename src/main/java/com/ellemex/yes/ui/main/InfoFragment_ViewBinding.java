/*
 * Binds InfoFragment's back container, title and list by id and clears them in unbind. It wires no
 * click listeners, and it has only the two-argument constructor, so the fragment must pass its own
 * inflated root view. A second unbind throws.
 */
package com.ellemex.yes.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellemex.yes.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

/**
 * Binds InfoFragment's views and click handlers, and clears them again in unbind.
 */
public class InfoFragment_ViewBinding implements Unbinder {
    private InfoFragment target;

    @UiThread
    public InfoFragment_ViewBinding(InfoFragment target, View source) {
        this.target = target;

        // rlBack is bound as a field only; no click handler is attached here.
        target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.easyrecycleview = Utils.findRequiredViewAsType(source, R.id.easyrecycleview, "field 'easyrecycleview'", EasyRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InfoFragment target = this.target;
        // target is null after the first unbind, so calling it again fails at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlBack = null;
        target.tvTitle = null;
        target.easyrecycleview = null;
    }
}
