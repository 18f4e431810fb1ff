/*
 * Looks up each view QueryDetailActivity needs by id, casts it to the field's type and stores it
 * on the activity. Clicks on three of them (back, right-hand title text, send) go to the
 * activity's one onViewClicked method. The one-argument constructor searches the window's decor
 * view, so it must run after the activity has set its content view. unbind undoes this: it drops
 * the target first, nulls every view field on the activity, and detaches the three click listeners
 * through its own saved references.
 */
package com.ellemex.yes.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellemex.yes.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

/**
 * Binds QueryDetailActivity's views and click handlers, and clears them again in unbind.
 */
public class QueryDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind; a null here is how a second unbind is
     * detected.
     */
    private QueryDetailActivity target;

    /**
     * Kept only so unbind can take the listener off this view after the activity's own rlBack
     * field has been nulled; the same holds for the two fields below.
     */
    private View rlBackView;

    private View tvRightView;

    private View tvSendView;

    @UiThread
    public QueryDetailActivity_ViewBinding(QueryDetailActivity target) {
        // The decor view is the root of the whole window, so every id below must exist in the
        // activity's layout by now, or findRequiredView throws instead of leaving a null field.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QueryDetailActivity_ViewBinding(final QueryDetailActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
        target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        rlBackView = view;
        // A debouncing listener drops a click that arrives before the previous debounced click has
        // finished posting, so a double tap calls onViewClicked only once.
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
        target.easyrecycleview = Utils.findRequiredViewAsType(source, R.id.easyrecycleview, "field 'easyrecycleview'", EasyRecyclerView.class);
        // view_liew is bound as a plain View, so no cast is needed and any view type with this id
        // is accepted.
        target.view_liew = Utils.findRequiredView(source, R.id.view_liew, "field 'view_liew'");
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
        target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
        tvSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rl_input = Utils.findRequiredViewAsType(source, R.id.rl_input, "field 'rl_input'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QueryDetailActivity target = this.target;
        // Reading the field into a local before nulling it lets the rest of the method use the
        // activity while a repeat call still fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.easyrecycleview = null;
        target.view_liew = null;
        target.etContent = null;
        target.tvSend = null;
        target.rl_input = null;

        // These go through the saved references because the activity's own fields were already set
        // to null above.
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        tvSendView.setOnClickListener(null);
        tvSendView = null;
    }
}
