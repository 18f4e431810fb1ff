/*
 * Finds NextStepActivity's header views, step and state rows, time row, content field, photo area
 * and list under a root view and stores them in its fields. Six views (back, next step, next
 * state, time, add photo and submit) send their clicks to the single onViewClicked(View), which
 * receives the clicked view. Each of those six views is also kept in a field here, so unbind can
 * remove its listener after the activity's fields are nulled. unbind may be called only once.
 */
package com.ellemex.yes.ui.home;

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
import com.jude.easyrecyclerview.EasyRecyclerView;

/**
 * Binds NextStepActivity's views and click handlers, and clears them again in unbind.
 */
public class NextStepActivity_ViewBinding implements Unbinder {
    private NextStepActivity target;

    /**
     * Each of these six fields holds one clickable view, read only by unbind to remove that view's
     * listener.
     */
    private View rlBackView;

    private View rlNextStepView;

    private View rlNextStateView;

    private View rlTimeView;

    private View ivAddPhotoView;

    private View tvSubmitView;

    @UiThread
    public NextStepActivity_ViewBinding(NextStepActivity target) {
        // The decor view covers the whole window, so the lookups reach the views of the content
        // layout. Calling this before setContentView makes the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NextStepActivity_ViewBinding(final NextStepActivity target, View source) {
        this.target = target;

        // Reused for each clickable lookup, and copied into the matching view field straight away
        // before the next lookup overwrites it.
        View view;
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
        target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        rlBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passing p0 lets onViewClicked tell the six clickable views apart by the view it
                // receives.
                target.onViewClicked(p0);
            }
        });
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The step row is both a field and a click target, so it is found as a plain View, then
        // cast for the field and kept uncast for unbind.
        view = Utils.findRequiredView(source, R.id.rl_next_step, "field 'rlNextStep' and method 'onViewClicked'");
        target.rlNextStep = Utils.castView(view, R.id.rl_next_step, "field 'rlNextStep'", RelativeLayout.class);
        rlNextStepView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvNextStep = Utils.findRequiredViewAsType(source, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
        target.ivNext1 = Utils.findRequiredViewAsType(source, R.id.iv_next1, "field 'ivNext1'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_next_state, "field 'rlNextState' and method 'onViewClicked'");
        target.rlNextState = Utils.castView(view, R.id.rl_next_state, "field 'rlNextState'", RelativeLayout.class);
        rlNextStateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvNextState = Utils.findRequiredViewAsType(source, R.id.tv_next_state, "field 'tvNextState'", TextView.class);
        target.ivNext2 = Utils.findRequiredViewAsType(source, R.id.iv_next2, "field 'ivNext2'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_time, "field 'rlTime' and method 'onViewClicked'");
        target.rlTime = Utils.castView(view, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
        rlTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        // Bound as a field only, with no click listener.
        target.rlBottomImg = Utils.findRequiredViewAsType(source, R.id.rl_bottom_img, "field 'rlBottomImg'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_add_photo, "field 'ivAddPhoto' and method 'onViewClicked'");
        target.ivAddPhoto = Utils.castView(view, R.id.iv_add_photo, "field 'ivAddPhoto'", ImageView.class);
        ivAddPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.easyrecycleview = Utils.findRequiredViewAsType(source, R.id.easyrecycleview, "field 'easyrecycleview'", EasyRecyclerView.class);
        // tv_submit is bound only for its click and has no field in the activity, so unbind has
        // only its listener to clear.
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
        tvSubmitView = view;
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
        NextStepActivity target = this.target;
        // Bindings clear once, and a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's fields are nulled first. The listeners are then removed through the views
        // kept here, which are still reachable because this object, not the activity, holds them.
        target.rlBack = null;
        target.tvRight = null;
        target.tvTitle = null;
        target.rlNextStep = null;
        target.tvNextStep = null;
        target.ivNext1 = null;
        target.rlNextState = null;
        target.tvNextState = null;
        target.ivNext2 = null;
        target.rlTime = null;
        target.tvTime = null;
        target.etContent = null;
        target.rlBottomImg = null;
        target.ivAddPhoto = null;
        target.easyrecycleview = null;

        rlBackView.setOnClickListener(null);
        rlBackView = null;
        rlNextStepView.setOnClickListener(null);
        rlNextStepView = null;
        rlNextStateView.setOnClickListener(null);
        rlNextStateView = null;
        rlTimeView.setOnClickListener(null);
        rlTimeView = null;
        ivAddPhotoView.setOnClickListener(null);
        ivAddPhotoView = null;
        // Removed even though no activity field refers to this view.
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
    }
}
